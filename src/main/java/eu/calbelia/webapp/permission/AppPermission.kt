/*
 * Maps each runtime permission the app may request to title and description string resources and
 * an inclusive API-level range. isRelevant checks the device's SDK_INT against that range, and
 * getMissingPermissions filters every entry through a PermissionChecker.
 */
package eu.calbelia.webapp.permission

import android.Manifest
import android.os.Build
import androidx.annotation.StringRes
import eu.calbelia.webapp.R

enum class AppPermission(
    val permission: String,
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    private val minSdk: Int = 1,
    private val maxSdk: Int = Int.MAX_VALUE
) {
    /**
     * The POST_NOTIFICATIONS runtime permission exists only from API 33, hence minSdk.
     */
    NOTIFICATIONS(
        permission = Manifest.permission.POST_NOTIFICATIONS,
        titleRes = R.string.permission_notifications_title,
        descriptionRes = R.string.permission_notifications_description,
        minSdk = 33
    ),
    CAMERA(
        permission = Manifest.permission.CAMERA,
        titleRes = R.string.permission_camera_title,
        descriptionRes = R.string.permission_camera_description
    ),
    MICROPHONE(
        permission = Manifest.permission.RECORD_AUDIO,
        titleRes = R.string.permission_microphone_title,
        descriptionRes = R.string.permission_microphone_description
    ),
    STORAGE(
        permission = Manifest.permission.WRITE_EXTERNAL_STORAGE,
        titleRes = R.string.permission_storage_title,
        descriptionRes = R.string.permission_storage_description,
        maxSdk = 28 // Only needed below android 10
    );

    /**
     * Both bounds are inclusive, so STORAGE (maxSdk 28) is relevant on API 28 but not on 29. The
     * default bounds cover every level.
     */
    fun isRelevant() = Build.VERSION.SDK_INT in minSdk..maxSdk

    companion object {
        /**
         * Returns a list of permissions that are declared missing from the given [PermissionChecker]
         */
        fun getMissingPermissions(checker: PermissionChecker): List<AppPermission> {
            // The result keeps enum declaration order, with NOTIFICATIONS first.
            return entries.filter { checker.isMissing(it) }
        }
    }
}
