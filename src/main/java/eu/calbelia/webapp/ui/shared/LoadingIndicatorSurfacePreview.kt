/*
 * Renders LoadingIndicator with its default arguments inside a Surface for the IDE preview.
 */
package eu.calbelia.webapp.ui.shared

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
fun LoadingIndicatorSurfacePreview() {
    Surface {
        LoadingIndicator()
    }
}
