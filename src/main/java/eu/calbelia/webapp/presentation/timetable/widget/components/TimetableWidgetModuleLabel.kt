/*
 * Draws the timetable module tag: a small dot in the theme's info color, an 8dp gap, then the
 * upper-cased module name on one line, all in a single row. The string and locale come from the
 * Glance LocalContext on each composition, and the primary lesson header places this tag first in
 * its row.
 */
package eu.calbelia.webapp.presentation.timetable.widget.components

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.width
import androidx.glance.text.Text
import eu.calbelia.webapp.R
import eu.calbelia.webapp.ui.theme.widget.CalbeLiaGlanceTheme

@Composable
fun TimetableWidgetModuleLabel() {
    val context = LocalContext.current
    // Uppercasing with the first configured locale follows that language's case rules rather than
    // the device default, for example the Turkish dotted i.
    val locale = context.resources.configuration.locales[0]

    @SuppressLint("LocalContextGetResourceValueCall")
    val moduleName = context.getString(R.string.module_timetable).uppercase(locale)

    Row {
        // A 6dp square with a 3dp corner radius, half its side, is drawn as a round dot.
        Box(
            modifier = GlanceModifier
                .width(6.dp)
                .height(6.dp)
                .cornerRadius(3.dp)
                .background(CalbeLiaGlanceTheme.colors.info.bg.primary),
        ) {}
        Spacer(modifier = GlanceModifier.width(8.dp))
        Text(
            text = moduleName,
            style = CalbeLiaGlanceTheme.run {
                fonts.baseXsThick.copy(
                    color = colors.body.color.secondary,
                )
            },
            maxLines = 1,
        )
    }
}
