/*
 * Reads and writes one boolean flag, stored in the shared update DataStore, that records whether
 * the user vetoed the legacy update reminder.
 */
package eu.calbelia.webapp.presentation.main.update

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

internal object AppUpdatePreferences {

  val didVetoLegacyUpdateKey = booleanPreferencesKey("didVetoLegacyUpdate")

  suspend fun didVetoLegacyUpdateFlow(context: Context): Boolean {
    val flow = context.dataStore.data.map { preferences ->
      preferences[didVetoLegacyUpdateKey]
    }
    // Only the first emission is read, and an absent key or an empty flow counts as false.
    return flow.firstOrNull() ?: false
  }

  suspend fun setDidVetoLegacyUpdate(context: Context, value: Boolean) {
    // The edit works on a mutable copy of the current preferences, so other keys are kept.
    context.dataStore.updateData { preferences ->
      preferences.toMutablePreferences().apply {
        set(key = didVetoLegacyUpdateKey, value = value)
      }
    }
  }
}
