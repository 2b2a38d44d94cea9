/*
 * Room DAO that keeps one lastUpdateRequest value per local account id.
 */
package eu.calbelia.webapp.data.dao

import eu.calbelia.webapp.data.LastUpdate

/**
 * Suspend-style access to LastUpdate rows.
 */
interface LastUpdateDao {
    suspend fun insert(lastUpdate: LastUpdate)

    suspend fun delete(lastUpdate: LastUpdate)

    suspend fun update(lastUpdate: Array<LastUpdate>)

    /**
     * instance is matched against localAccountId, and a missing row gives null.
     */
    suspend fun get(instance: String): LastUpdate?
}
