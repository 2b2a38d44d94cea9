@file:JvmName("AppPermissionKt")

package eu.calbelia.webapp.permission

/**
 * Missing only when the permission is relevant and not granted.
 */
fun PermissionChecker.isMissing(permission: AppPermission): Boolean =
    permission.isRelevant() && !isGranted(permission.permission)
