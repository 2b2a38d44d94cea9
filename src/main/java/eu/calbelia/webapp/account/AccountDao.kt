/*
 * Declares the Room queries over the Account table. The generated implementation runs each one on
 * a blocking connection, except observeAccounts, whose Flow runs its query again whenever the
 * table changes. Every write targets one row by localAccountId, and an id that matches no row
 * changes nothing.
 */
package eu.calbelia.webapp.account

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import java.util.Date

import kotlinx.coroutines.flow.Flow

/**
 * Blocking access to the Account table; the accounts are keyed by localAccountId and unique by
 * (account, server).
 */
@Dao
interface AccountDao {
    @Query("SELECT * FROM Account")
    fun load(): List<Account>

    @Query("SELECT * FROM Account")
    fun observeAccounts(): Flow<List<Account>>

    /**
     * Null when no row has this id.
     */
    @Query("SELECT * FROM Account WHERE localAccountId = :localAccountId")
    fun find(localAccountId: String): Account?

    @Query("SELECT * FROM Account WHERE account = :account AND server = :server")
    fun find(account: String, server: String): Account?

    @Insert
    fun insert(account: Account)

    @Query("DELETE FROM Account WHERE localAccountId = :localAccountId")
    fun delete(localAccountId: String)

    @Query("UPDATE Account SET isActive = 1, authState = :authState WHERE localAccountId = :localAccountId")
    fun activate(localAccountId: String, authState: String)

    @Query("UPDATE Account SET isActive = 0 WHERE localAccountId = :localAccountId")
    fun deactivate(localAccountId: String)

    @Query("UPDATE Account SET uuid = :uuid WHERE localAccountId = :localAccountId")
    fun updateUuid(localAccountId: String, uuid: String?)

    /**
     * Null both when the row is missing and when its authState is null.
     */
    @Query("SELECT authState FROM Account WHERE localAccountId = :localAccountId")
    fun getAuthState(localAccountId: String): String?

    @Query("SELECT cookies FROM Account WHERE localAccountId = :localAccountId")
    fun getCookies(localAccountId: String): String?

    @Query("UPDATE Account SET cookies = :cookies WHERE localAccountId = :localAccountId")
    fun updateCookies(localAccountId: String, cookies: String)

    /**
     * Writes '{}' rather than null, because the cookies column is bound and read as non-null text.
     */
    @Query("UPDATE Account SET cookies = '{}' WHERE localAccountId = :localAccountId")
    fun deleteCookies(localAccountId: String)

    /**
     * The date is stored as a Long through Converters.fromDate.
     */
    @Query("UPDATE Account SET lastUsedDate = :lastUsedDate WHERE localAccountId = :localAccountId")
    fun updateLastUsedDate(localAccountId: String, lastUsedDate: Date)
}
