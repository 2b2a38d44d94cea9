/*
 * Reports whether a single permission name is granted.
 */
package eu.calbelia.webapp.permission;

public interface PermissionChecker {
    boolean isGranted(String permission);
}
