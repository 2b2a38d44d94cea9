/*
 * Declares a suspending Boolean decision on one web permission for an origin.
 */
package eu.calbelia.webapp.permission

interface WebPermissionRequestPresenterInterface {

    suspend fun queryWebPermission(origin: String, permission: WebPermission): Boolean
}
