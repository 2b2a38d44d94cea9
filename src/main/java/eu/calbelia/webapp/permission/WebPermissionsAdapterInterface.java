/*
 * Requests web permissions for an origin, coroutine style; the result arrives through the
 * continuation as a list of WebPermission values.
 */
package eu.calbelia.webapp.permission;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface WebPermissionsAdapterInterface {
    Object requestPermissions(String origin, WebPermission[] permissions, Continuation<? super List<? extends WebPermission>> $completion);
}
