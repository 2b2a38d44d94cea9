/*
 * Declares a suspending request for several web permissions of one origin.
 */
package eu.calbelia.webapp.permission

interface WebPermissionsAdapterInterface {
    suspend fun requestPermissions(origin: String, permissions: Array<WebPermission>): List<WebPermission>
}
