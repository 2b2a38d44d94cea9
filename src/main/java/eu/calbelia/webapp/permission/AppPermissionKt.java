/*
 * A permission counts as missing only when it is relevant and the checker reports it as not
 * granted.
 */
package eu.calbelia.webapp.permission;

public abstract class AppPermissionKt {
    public static boolean isMissing(PermissionChecker manifestChecker, AppPermission permission) {
        return permission.isRelevant() && !manifestChecker.isGranted(permission.getPermission());
    }
}
