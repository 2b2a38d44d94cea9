/*
 * Renders the home-screen timetable widget with Glance. provideGlance resolves the widget's
 * variant, its stored configuration and account, and a tap action that opens that account's
 * timetable page, then delegates data loading to TimetableWidgetStateLoader. Loading reruns
 * whenever the integer under REFRESH_VERSION_KEY in the widget's preferences state changes, so
 * refresh and refreshAll increment it before calling update. onDelete cancels scheduled updates
 * and removes the stored configuration, guarding each step separately so one failure does not skip
 * the other.
 */
package eu.calbelia.webapp.presentation.timetable.widget

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.action.mutableActionParametersOf
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.currentState
import androidx.glance.state.PreferencesGlanceStateDefinition
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.timetable.widget.TimetableWidgetConfigurationManager
import eu.calbelia.webapp.data.timetable.widget.TimetableWidgetDataRepositoryProvider
import eu.calbelia.webapp.presentation.calbelia.CalbeLiaActivity
import eu.calbelia.webapp.presentation.timetable.widget.helpers.timetableWidgetVariant
import eu.calbelia.webapp.presentation.timetable.widget.models.TimetableWidgetVariant
import eu.calbelia.webapp.timetable.TimetableWidgetUpdater
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.util.concurrent.CancellationException

/**
 * When providerVariant is set it fixes the variant for every widget; otherwise the variant is
 * looked up per widget id. Previews require it to be set.
 */
class TimetableWidget(
    private val providerVariant: TimetableWidgetVariant? = null,
) : GlanceAppWidget(), KoinComponent {
    private val accountManager: AccountManager by inject()
    private val configurationManager: TimetableWidgetConfigurationManager by inject()
    private val repositoryProvider: TimetableWidgetDataRepositoryProvider by inject()
    private val timetableWidgetUpdater: TimetableWidgetUpdater by inject()

    override val sizeMode = SizeMode.Exact
    /**
     * Preferences-backed state gives each widget its own store, which holds the refresh version
     * read in provideContent and written by refresh.
     */
    override val stateDefinition = PreferencesGlanceStateDefinition

    override suspend fun onDelete(context: Context, id: GlanceId) {
        val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)
        try {
            timetableWidgetUpdater.cancelUpdates(appWidgetId)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Timber.e(exception, "Failed to cancel updates for timetable widget $appWidgetId")
        }

        // Runs even when cancelling updates failed, so the configuration is still removed.
        try {
            configurationManager.deleteForWidget(appWidgetId)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Timber.e(exception, "Failed to delete configuration for timetable widget $appWidgetId")
        }
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)
        val variant = providerVariant ?: timetableWidgetVariant(context, appWidgetId)

        val configuration = configurationManager.get(appWidgetId)
        // A missing configuration or an unknown account leaves auth null, so the widget renders
        // with no tap action.
        val auth = configuration?.let { accountManager.find(it.localAccountId) }

        val action = auth?.let { auth ->
            val destination = Uri.parse("${auth.calbeliaBaseUrl()}/dsa-timetable/timetable")

            CalbeLiaActivity.createAccountUrlIntent(context, destination, auth.localAccountId)
                .apply {
                    // A per-widget category makes these intents differ under Intent.filterEquals,
                    // so the activity-start actions of different widgets are not merged.
                    addCategory("eu.calbelia.webapp.category.TIMETABLE_WIDGET_$appWidgetId")
                }
                .let {
                    actionStartActivity(it, mutableActionParametersOf())
                }
        }

        // Created once per session and reused by every reload triggered below.
        val loader =
            TimetableWidgetStateLoader(accountManager, configurationManager, repositoryProvider::get)

        provideContent {
            val currentState = currentState<Preferences>()
            // An absent key counts as 0, the same default refresh uses, so the first refresh
            // writes 1 and changes the produceState key.
            val refreshVersion = currentState[REFRESH_VERSION_KEY] ?: 0
            // A changed key restarts the producer, but the previous value stays displayed until
            // the new load assigns its result; Loading is shown only on first composition.
            val state by produceState<TimetableWidgetUiState>(TimetableWidgetUiState.Loading, refreshVersion) {
                value = loader.load(appWidgetId)
            }
            TimetableWidgetContent(state, variant, action)
        }
    }

    override suspend fun providePreview(context: Context, widgetCategory: Int) {
        // Previews have no widget id to look a variant up from, so a missing providerVariant
        // throws IllegalArgumentException.
        val variant = requireNotNull(providerVariant) {
            "Timetable widget variant is required for preview"
        }
        provideContent {
            TimetableWidgetContent(
                state = timetableWidgetPreviewState(variant),
                variant = variant
            )
        }
    }

    suspend fun refresh(context: Context, id: GlanceId) {
        // Bumping the refresh version restarts the state loading in provideGlance
        updateAppWidgetState(context, id) { preferences ->
            val nextVersion =
                (preferences[REFRESH_VERSION_KEY] ?: 0) + 1
            // For example, a stored 3 becomes 4; an absent value becomes 1.
            preferences[REFRESH_VERSION_KEY] = nextVersion
        }

        // update pushes the changed state to the running session so provideContent observes the
        // new version.
        update(context, id)
    }

    suspend fun refreshAll(context: Context) {
        val manager = GlanceAppWidgetManager(context)
        // Widgets are refreshed one after another; if one refresh throws, the remaining widgets
        // are not refreshed.
        manager.getGlanceIds(TimetableWidget::class.java).forEach { glanceId ->
            refresh(context, glanceId)
        }
    }

    companion object {
        val REFRESH_VERSION_KEY = intPreferencesKey("refresh_version")
    }
}
