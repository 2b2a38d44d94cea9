package eu.calbelia.webapp

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import eu.calbelia.webapp.presentation.main.MainActivity
import eu.calbelia.webapp.presentation.timetable.widget.large.TimetableWidgetLargeReceiver
import eu.calbelia.webapp.presentation.timetable.widget.medium.TimetableWidgetMediumReceiver
import eu.calbelia.webapp.presentation.timetable.widget.small.TimetableWidgetSmallReceiver
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.server.PortalServer

/**
 * The start program (README): plays Android's part. It starts the stand-in server, launches the app
 * the way the launcher does, prints what each screen shows, and starts whichever screen the app asks
 * for next. Not a test: surefire runs it only when asked by name (-Dtest=StartApp).
 */
@RunWith(AppTestRunner::class)
class StartApp {
    /** Compose's test clock keeps endless animations (a blinking cursor) from running the looper forever. */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        PortalServer.get()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Android lists the app's widget receivers as installed widget providers.
        listOf(TimetableWidgetSmallReceiver::class.java, TimetableWidgetMediumReceiver::class.java, TimetableWidgetLargeReceiver::class.java)
            .forEach { shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvider(AppWidgetProviderInfo().apply { provider = ComponentName(app, it) }) }
        var intent: Intent? = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, MainActivity::class.java.name)
        var screens = 0
        while (intent != null && screens++ < 6) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val controller = Robolectric.buildActivity(type, intent).setup()
            val activity = controller.get()
            println("=== ${type.simpleName}")
            val first = screenText()
            println(first.prependIndent("  "))
            settle { activity.isFinishing || shadowOf(app).peekNextStartedActivity() != null }
            val later = screenText()
            if (later != first && later.isNotEmpty()) println(later.prependIndent("  "))
            // Android destroys an activity that finished.
            if (activity.isFinishing) controller.pause().stop().destroy()
            intent = shadowOf(app).nextStartedActivity
            println("--> next screen: ${intent?.component?.shortClassName ?: "none"}")
        }
    }

    /** Lets the app run (its background work, its frames) until [done] or 10 s pass. */
    private fun settle(done: () -> Boolean) {
        try {
            compose.waitUntil(10_000) { done() }
        } catch (_: ComposeTimeoutException) {
        }
        compose.waitForIdle()
    }

    /** The texts of every window: Compose semantics and plain text views. */
    private fun screenText(): String =
        WindowManagerGlobal.getInstance().windowViews.flatMap { texts(it) }.joinToString("\n")

    private fun texts(view: View): List<String> = when {
        view is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.isShown }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> {
        val config = node.config
        val own = listOfNotNull(
            config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.let { "(image: $it)" },
            config.getOrNull(SemanticsProperties.EditableText)?.let { "[$it]" },
            config.getOrNull(SemanticsProperties.Text)?.joinToString(" "),
        )
        return own + node.children.flatMap { texts(it) }
    }
}
