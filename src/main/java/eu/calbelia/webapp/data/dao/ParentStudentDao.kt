/*
 * Room access to the parent_students table, keyed by localAccountId. replaceForAccount is built
 * from the delete and the insert, so the insert's REPLACE strategy only matters for duplicate keys
 * within one list.
 */
package eu.calbelia.webapp.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import eu.calbelia.webapp.data.timetable.local.entities.ParentStudentEntity

@Dao
interface ParentStudentDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(students: List<ParentStudentEntity>)

    @Query(
        """
            SELECT * FROM parent_students
            WHERE localAccountId = :localAccountId
            ORDER BY displayName COLLATE NOCASE
        """
    )
    suspend fun getForAccount(localAccountId: String): List<ParentStudentEntity>

    @Query("DELETE FROM parent_students WHERE localAccountId = :localAccountId")
    suspend fun deleteForAccount(localAccountId: String)

    /**
     * Replaces the stored students of an account in one transaction: students no longer in the
     * list are removed.
     */
    @Transaction
    suspend fun replaceForAccount(localAccountId: String, students: List<ParentStudentEntity>) {
        // Deleting first means students absent from the new list disappear. @Transaction runs both
        // steps as one unit, so no reader sees the account empty in between.
        deleteForAccount(localAccountId)
        insertAll(students)
    }
}
