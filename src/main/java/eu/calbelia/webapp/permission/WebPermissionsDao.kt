/*
 * Stores per-account, per-origin rows of the web_permissions table through Room. Each grant method
 * runs in one transaction: it inserts a row for the account and origin, then updates that row from
 * a permission object built with true, so both steps commit or roll back together. deleteAccount
 * clears every origin of an account, and the two queries read the allowed column for one account
 * and origin.
 */
package eu.calbelia.webapp.permission

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface WebPermissionsDao {
    /**
     * ABORT makes an insert that breaks a constraint throw and undo the statement.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun create(webPermissions: WebPermissions)

    @Update(onConflict = OnConflictStrategy.ABORT)
    fun updatePermission(cameraPermission: CameraPermission)

    @Update(onConflict = OnConflictStrategy.ABORT)
    fun updatePermission(microphonePermission: MicrophonePermission)

    @Query(
        "DELETE FROM web_permissions " +
                "WHERE account = :account"
    )
    fun deleteAccount(account: String)

    @Transaction
    fun grantCameraPermission(account: String, origin: String) {
        create(WebPermissions(account, origin))
        // Runs after the insert so that the row it updates exists.
        updatePermission(CameraPermission(account, origin, true))
    }

    @Transaction
    fun grantMicrophonePermission(account: String, origin: String) {
        create(WebPermissions(account, origin))
        updatePermission(MicrophonePermission(account, origin, true))
    }

    @Query(
        "SELECT wp.allowed " +
                "FROM web_permissions AS wp " +
                "WHERE wp.account = :account " +
                "AND wp.origin = :origin"
    )
    fun isCameraAllowed(account: String, origin: String): Boolean

    @Query(
        "SELECT wp.allowed " +
                "FROM web_permissions AS wp " +
                "WHERE wp.account = :account " +
                "AND wp.origin = :origin"
    )
    fun isMicrophoneAllowed(account: String, origin: String): Boolean
}
