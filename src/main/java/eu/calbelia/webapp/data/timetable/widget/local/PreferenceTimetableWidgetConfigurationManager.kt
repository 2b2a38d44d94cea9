/*
 * Keeps each timetable widget's configuration in a Preferences DataStore, under string keys made
 * from a prefix plus the widget id. get reads one snapshot and falls back to the older
 * account-token key, then copies that value to the current key. setConfiguration and
 * updateFilterByIfAccountMatches write the current key and drop the legacy one. deleteForWidget
 * clears all three keys for the widget.
 */
package eu.calbelia.webapp.data.timetable.widget.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import eu.calbelia.webapp.data.timetable.widget.TimetableWidgetConfiguration
import eu.calbelia.webapp.data.timetable.widget.TimetableWidgetConfigurationManager
import kotlinx.coroutines.flow.first

internal class PreferenceTimetableWidgetConfigurationManager(
	private val dataStore: DataStore<Preferences>
) : TimetableWidgetConfigurationManager {
	/**
	 * The legacy key is removed too, so a later get cannot find an old value to migrate back.
	 */
	override suspend fun deleteForWidget(widgetId: Int) {
		dataStore.edit { prefs ->
			prefs.remove(localAccountIdKey(widgetId))
			prefs.remove(legacyAccountTokenKey(widgetId))
			prefs.remove(filterByKey(widgetId))
		}
	}

	override suspend fun get(widgetId: Int): TimetableWidgetConfiguration? {
		val prefs = dataStore.data.first()
		val accountIdKey = localAccountIdKey(widgetId)
		val legacyAccountTokenKey = legacyAccountTokenKey(widgetId)
		// The current key wins over the legacy one; with neither present, the widget counts as
		// unconfigured.
		val localAccountId = prefs[accountIdKey] ?: prefs[legacyAccountTokenKey] ?: return null

		// Migrate a value stored under the legacy key to the current key
		if (prefs[accountIdKey] == null) {
			// This write happens after the snapshot was read, so the returned values still come
			// from that snapshot.
			dataStore.edit {
				it[accountIdKey] = localAccountId
				it.remove(legacyAccountTokenKey)
			}
		}

		val filterBy = prefs[filterByKey(widgetId)]

		return TimetableWidgetConfiguration(
			localAccountId = localAccountId,
			filterBy = filterBy
		)
	}

	override suspend fun setConfiguration(
		widgetId: Int,
		configuration: TimetableWidgetConfiguration
	) {
		dataStore.edit { prefs ->
			prefs[localAccountIdKey(widgetId)] = configuration.localAccountId
			prefs.remove(legacyAccountTokenKey(widgetId))
			// A null filter removes the key, so a later get returns null rather than an old
			// filter.
			if (configuration.filterBy == null) {
				prefs.remove(filterByKey(widgetId))
			} else {
				prefs[filterByKey(widgetId)] = configuration.filterBy
			}
		}
	}

	override suspend fun updateFilterByIfAccountMatches(
		widgetId: Int,
		localAccountId: String,
		filterBy: String
	): Boolean {
		// This flag is set inside the edit lambda. It stays false when the account differs, and
		// then nothing is written.
		var updated = false
		dataStore.edit { prefs ->
			val accountIdKey = localAccountIdKey(widgetId)
			val legacyAccountTokenKey = legacyAccountTokenKey(widgetId)
			// The account may sit under either key. For example, widget 5 stored only as
			// account_token_5 still matches here and is moved to local_account_id_5.
			val currentLocalAccountId = prefs[accountIdKey] ?: prefs[legacyAccountTokenKey]
			if (currentLocalAccountId != localAccountId) {
				return@edit
			}

			prefs[accountIdKey] = localAccountId
			prefs.remove(legacyAccountTokenKey)
			prefs[filterByKey(widgetId)] = filterBy
			updated = true
		}
		return updated
	}

	/**
	 * For example, widget 7 gives the key "local_account_id_7".
	 */
	private fun localAccountIdKey(widgetId: Int) =
		stringPreferencesKey("${LOCAL_ACCOUNT_ID_KEY_PREFIX}_$widgetId")

	private fun legacyAccountTokenKey(widgetId: Int) =
		stringPreferencesKey("${LEGACY_ACCOUNT_TOKEN_KEY_PREFIX}_$widgetId")

	private fun filterByKey(widgetId: Int) = stringPreferencesKey("${FILTER_BY_KEY_PREFIX}_$widgetId")
}

private const val DATA_STORE_NAME = "timetable_widget_configuration"
private const val LOCAL_ACCOUNT_ID_KEY_PREFIX = "local_account_id"
private const val LEGACY_ACCOUNT_TOKEN_KEY_PREFIX = "account_token"
private const val FILTER_BY_KEY_PREFIX = "filter_by"

/**
 * The top-level delegate gives one DataStore for this file name, shared by every access through a
 * Context.
 */
internal val Context.timetableWidgetConfigurationDataStore by preferencesDataStore(name = DATA_STORE_NAME)
