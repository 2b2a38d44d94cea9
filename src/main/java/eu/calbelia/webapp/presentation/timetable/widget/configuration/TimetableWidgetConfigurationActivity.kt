package eu.calbelia.webapp.presentation.timetable.widget.configuration

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The configuration step of a timetable widget (APPWIDGET_CONFIGURE): the user picks the account
 * and, for a parent, the student. Once saved the widget is confirmed with RESULT_OK; leaving
 * earlier cancels the placement.
 */
class TimetableWidgetConfigurationActivity : AppCompatActivity() {

    private val widgetId by lazy {
        intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
    }

    private val viewModel by viewModel<TimetableWidgetConfigurationViewModel> { parametersOf(widgetId) }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        // Set first, so that backing out leaves the widget unplaced.
        setResult(RESULT_CANCELED, resultIntent())
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        setContent {
            val uiState = viewModel.uiState.collectAsState()

            LaunchedEffect(uiState.value.isConfigured) {
                if (uiState.value.isConfigured) {
                    setResult(RESULT_OK, resultIntent())
                    finish()
                }
            }

            CalbeLiaAppTheme {
                TimetableWidgetConfigurationScreen(uiState.value, viewModel::handleAction)
            }
        }
    }

    private fun resultIntent() = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
}
