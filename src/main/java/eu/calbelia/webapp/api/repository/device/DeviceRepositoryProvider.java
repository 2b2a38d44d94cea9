/*
 * Hands out a DeviceRepository bound to the given account's Auth.
 */
package eu.calbelia.webapp.api.repository.device;

import eu.calbelia.webapp.data.Auth;

public interface DeviceRepositoryProvider {

    DeviceRepository get(Auth auth);
}
