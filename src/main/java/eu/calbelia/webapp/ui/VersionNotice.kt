/*
 * Renders a version line from a string resource with two fixed values filled in, tagged for UI
 * tests.
 */
package eu.calbelia.webapp.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import eu.calbelia.webapp.R
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

/**
 * UI tests look the notice up by this tag.
 */
const val TAG_VERSION_NOTICE = "VersionNotice"

/**
 * Shows the report_version_info text in the secondary body colour and base font.
 */
@Composable
fun VersionNotice(modifier: Modifier = Modifier) {
    // String.format fills the resource's placeholders in order, using the default locale. A
    // placeholder that does not fit its argument throws during composition.
    Text(
        text = String.format(stringResource(R.string.report_version_info), "3.3.0", 6131580),
        modifier = modifier.testTag(TAG_VERSION_NOTICE),
        color = CalbeLiaAppTheme.colors.body.color.secondary,
        style = CalbeLiaAppTheme.fonts.baseMd,
    )
}

@Preview
@Composable
fun VersionNoticePreview() {
    VersionNotice()
}
