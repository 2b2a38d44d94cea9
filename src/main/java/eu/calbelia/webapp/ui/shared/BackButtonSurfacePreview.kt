/*
 * Renders BackButton inside a Surface for the IDE preview, with an empty onBack so taps do
 * nothing.
 */
package eu.calbelia.webapp.ui.shared

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
fun BackButtonSurfacePreview() {
    Surface {
        BackButton(onBack = {})
    }
}
