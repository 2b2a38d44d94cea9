@file:JvmName("AppPermissionKt")

package eu.calbelia.webapp.permission

import android.content.pm.PackageManager

/**
 * Missing only when the permission is relevant and not granted.
 */
fun PermissionChecker.isMissing(permission: AppPermission): Boolean =
    permission.isRelevant() && !isGranted(permission.permission)

/**
 * Hands the results of a multiple-permissions request on as the parallel arrays that
 * [AndroidPermissionRequesterInterface]'s callback takes. Keys and values of the same map iterate
 * in matching order, so grantResults[i] belongs to permissions[i].
 */
fun Map<String, Boolean>.deliverPermissionResults(callback: (Array<String>, IntArray) -> Unit) =
    callback(keys.toTypedArray(), values.map { if (it) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }.toIntArray())
