/*
 * Draws a full-width 12dp strip that fades vertically between transparent and the theme background
 * color.
 */
package eu.calbelia.webapp.ui.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ShadowGradient(modifier: Modifier = Modifier, inverse: Boolean = false) {

    // By default the strip is transparent at the top and solid background at the bottom; inverse
    // puts the solid color on top.
    val colors =
        if (inverse)
            listOf(
                MaterialTheme.colorScheme.background,
                Color.Transparent
            )
        else
            listOf(
                Color.Transparent,
                MaterialTheme.colorScheme.background
            )

    Box(
        modifier = modifier
            .height(12.dp)
            .fillMaxWidth()
            .background(
                Brush.linearGradient(
                    colors = colors,
                    start = Offset(0.0f, 0.0f),
                    end = Offset(0.0f, Float.POSITIVE_INFINITY)
                )
            )
    )
}
