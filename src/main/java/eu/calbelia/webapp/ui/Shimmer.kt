/*
 * Draws a loading placeholder by sweeping a gradient band across a clipped box. A float animating
 * from 0 to 1 every 1500 ms drives the sweep. ShimmerGroup shares one such float through
 * LocalShimmerProgress so shimmers inside it move together, while a shimmer outside a group
 * creates its own.
 */
package eu.calbelia.webapp.ui

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

/**
 * Null means no enclosing ShimmerGroup, and shimmerEffect then falls back to its own animation.
 */
val LocalShimmerProgress = staticCompositionLocalOf<State<Float>?> { null }

@Composable
fun ShimmerBox(
    modifier: Modifier,
    shape: Shape = RoundedCornerShape(4.dp)
) {
    // Clipping before the effect keeps the gradient background inside the shape's corners.
    Box(modifier = modifier.clip(shape).shimmerEffect())
}

@Composable
@PreviewLightDark
fun ShimmerBoxPreview() = CalbeLiaAppTheme {
    ShimmerBox(
        modifier = Modifier.fillMaxWidth().height(20.dp)
    )
}

/**
 * Wraps a group of [ShimmerBox]es so they animate in sync.
 */
@Composable
fun ShimmerGroup(content: @Composable () -> Unit) {
    val progress = rememberShimmerProgress()
    CompositionLocalProvider(LocalShimmerProgress provides progress) {
        content()
    }
}

@Composable
fun rememberShimmerProgress(): State<Float> = rememberInfiniteTransition()
    .animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(animation = tween(durationMillis = 1500))
    )

fun Modifier.shimmerEffect(): Modifier = composed {
    val colorTertiary = CalbeLiaAppTheme.colors.body.color.tertiary
    val bgTertiary = CalbeLiaAppTheme.colors.body.bg.tertiary
    // The highlight colour sits only in the middle stop, and the gradient's default clamping
    // spreads the outer colour over the rest of the box.
    val colors = listOf(
        colorTertiary,
        bgTertiary,
        colorTertiary
    )

    // Reading transition.value below re-runs this block on each animation frame.
    val transition = LocalShimmerProgress.current ?: rememberShimmerProgress()

    var size by remember { mutableStateOf(IntSize.Zero) }

    // Before the first measurement the size is zero, so a 500 px width is used.
    val width = size.width.takeIf { it > 0 }?.toFloat() ?: 500f

    // For width 200, progress 0, 0.5 and 1 give startX −200, 100 and 400, so the band moves from
    // fully left of the box to fully right.
    val startX = width * -1 + (width * 3) * transition.value

    onSizeChanged {
        size = it
    }.background(Brush.linearGradient(
        colors = colors,
        start = Offset(
            x = startX - width / 2,
            y = 0f
        ),
        end = Offset(
            x = startX + width / 2,
            y = 0f
        )
    ))
}
