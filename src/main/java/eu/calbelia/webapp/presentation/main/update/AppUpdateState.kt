/*
 * Builds the state that drives the update sheet from an AppUpdateResponse. create picks one
 * UpdateType, and a legacy OS takes priority over a forced update. It then decides whether the
 * sheet should show, and isVersionIgnored only counts in the legacy OS case. The composable
 * getters turn the chosen type into the title and description text. For the legacy OS case, the
 * description also gets a styled link.
 */
package eu.calbelia.webapp.presentation.main.update

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import eu.calbelia.webapp.R
import eu.calbelia.webapp.api.data.AppUpdateResponse
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

/**
 * The appearance of the update sheet depends on this state info.
 */
data class AppUpdateState(
    val shouldShowUpdateSheet: Boolean = false,
    val latestVersion: String,
    val minOSVersion: String,
    val updateType: UpdateType,
    val isReminderVetoChecked: Boolean = false
) {
    /**
     * These flags are declared in the class body, so equals and toString leave them out, but
     * copy() computes them again from updateType.
     */
    val isForcedUpdate: Boolean = updateType == UpdateType.FORCED
    val isLegacyOS: Boolean = updateType == UpdateType.LEGACY_OS

    @Composable
    private fun getDescription() = when (updateType) {
        // The default and forced texts use the latest app version as their argument, while the
        // legacy text uses the minimum OS version.
        UpdateType.DEFAULT -> stringResource(R.string.update_default_description, latestVersion)
        UpdateType.FORCED -> stringResource(R.string.update_forced_description, latestVersion)
        UpdateType.LEGACY_OS -> stringResource(R.string.update_legacy_description, minOSVersion)
    }

    @Composable
    fun getAnnotatedDescription(): AnnotatedString {
        return buildAnnotatedString {
            append(getDescription())
            // Only the legacy OS text gets the link, and the space keeps it apart from the
            // sentence before it.
            if (updateType == UpdateType.LEGACY_OS) {
                append(" ")
                withLink(
                    LinkAnnotation.Url(
                        url = stringResource(R.string.url_calbelia_mobileDevices),
                        styles = TextLinkStyles(
                            style = SpanStyle(
                                color = CalbeLiaAppTheme.colors.brand.color.primary
                            )
                        )
                    )
                ) {
                    append(stringResource(R.string.update_moreInfo_link))
                }
            }
        }
    }

    @Composable
    fun getTitle() = when (updateType) {
        UpdateType.DEFAULT -> stringResource(R.string.update_default_title)
        UpdateType.FORCED -> stringResource(R.string.update_forced_title)
        UpdateType.LEGACY_OS -> stringResource(R.string.update_legacy_title)
    }

    companion object {
        /**
         * If a response is both legacy and forced, it becomes LEGACY_OS, so the sheet stays hidden
         * when isVersionIgnored is true, even though a forced update would otherwise always show
         * it.
         */
        fun create(status: AppUpdateResponse, isVersionIgnored: Boolean): AppUpdateState {
            val updateType = when {
                status.isOSLegacy() -> UpdateType.LEGACY_OS
                status.needsForcedUpdate -> UpdateType.FORCED
                else -> UpdateType.DEFAULT
            }

            val shouldShowUpdateSheet = when (updateType) {
                // A default update shows only when both checks on the response pass.
                UpdateType.DEFAULT -> status.isAppOutdated() && status.isLatestVersionDue()
                UpdateType.FORCED -> true
                UpdateType.LEGACY_OS -> !isVersionIgnored
            }

            // isReminderVetoChecked is not passed here, so it keeps its default of false.
            return AppUpdateState(
                shouldShowUpdateSheet = shouldShowUpdateSheet,
                latestVersion = status.latestVersion,
                minOSVersion = status.minOSVersion,
                updateType = updateType
            )
        }
    }

    enum class UpdateType {
        DEFAULT,
        FORCED,
        LEGACY_OS
    }
}
