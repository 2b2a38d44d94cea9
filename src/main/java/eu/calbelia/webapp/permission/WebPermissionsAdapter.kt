/*
 * Decides which requested web permissions an origin receives for the current local account. Each
 * permission is first checked against stored grants. If it is not stored, the user is asked
 * through the presenter, and an accepted answer is written back to the store. All store reads and
 * writes run on the IO dispatcher.
 */
package eu.calbelia.webapp.permission

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WebPermissionsAdapter(private val requestPresenter: WebPermissionRequestPresenterInterface,
                            private val webPermissions: WebPermissionsDao,
                            private val localAccountIdProvider: () -> String?) : WebPermissionsAdapterInterface {

  private suspend fun grantPermission(account: String, origin: String, permission: WebPermission) {
    // Store writes run on the IO dispatcher, off the caller's thread.
    withContext(Dispatchers.IO) {
      when (permission) {
        WebPermission.VIDEO -> webPermissions.grantCameraPermission(account, origin)
        WebPermission.AUDIO -> webPermissions.grantMicrophonePermission(account, origin)
      }
    }
  }

  private suspend fun isAllowed(account: String, permission: WebPermission, origin: String) =
      withContext(Dispatchers.IO) {
        when (permission) {
          WebPermission.AUDIO -> webPermissions.isMicrophoneAllowed(account, origin)
          WebPermission.VIDEO -> webPermissions.isCameraAllowed(account, origin)
        }
      }

  private suspend fun showPermissionRationale(account: String, origin: String, permission: WebPermission): Boolean {
    // A declined answer returns false and leaves the store unchanged.
    val allowed = requestPresenter.queryWebPermission(origin, permission)
    if (allowed) {
      grantPermission(account, origin, permission)
    }
    return allowed
  }

  override suspend fun requestPermissions(origin: String,
                                          permissions: Array<WebPermission>): List<WebPermission> {
    // Without a local account id, nothing is checked, asked or stored, and no permission is
    // returned.
    val account = localAccountIdProvider() ?: return emptyList()
    // Permissions are handled one at a time in array order, so a prompt for the second waits on
    // the first. For example, with [AUDIO, VIDEO], audio already stored and video declined, the
    // result is [AUDIO].
    return permissions.mapNotNull { permission ->
      if (isAllowed(account, permission, origin)) {
        permission
      } else if (showPermissionRationale(account, origin, permission)) {
        permission
      } else {
        null
      }
    }
  }
}
