/*
 * Previews CalbeLiaLogo at a small fixed size in the IDE.
 */
package eu.calbelia.webapp.ui.shared

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview(showBackground = true)
@Composable
fun CalbeLiaLogoSmallPreview() {
    // Both dp values fill CalbeLiaLogo's positional size parameters in their declared order.
    CalbeLiaLogo(Modifier, 120.dp, 42.dp)
}
