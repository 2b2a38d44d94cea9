/*
 * Asks Android for a list of permissions and hands the permission names and grant codes to a
 * callback.
 */
package eu.calbelia.webapp.permission;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface AndroidPermissionRequesterInterface {
    void requestAndroidResources(List<String> resources, Function2<String [], int [], Unit> callback);
}
