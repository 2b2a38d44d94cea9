package eu.calbelia.webapp.api.data

import eu.calbelia.webapp.presentation.main.update.SemanticVersion
import eu.calbelia.webapp.util.BuildConfigWrapper
import java.time.OffsetDateTime

data class AppUpdateResponse(
    val latestVersion: String,
    val latestVersionDate: OffsetDateTime?,
    val minVersion: String,
    val minApiLevel: Int? = null,
    val minOSVersion: String
) {

    // Only the part of the version name before the first '-' is compared
    private val appVersionSemantic: SemanticVersion? get() = SemanticVersion.parse(BuildConfigWrapper.VERSION_NAME.substringBefore('-'))
    private val latestVersionSemantic: SemanticVersion? get() = SemanticVersion.parse(latestVersion)
    private val minVersionSemantic: SemanticVersion? get() = SemanticVersion.parse(minVersion)

    /**
     * If either the minimum or the app version fails to parse, this is false, so a malformed
     * version never forces an update. Only a strictly greater minimum does.
     */
    val needsForcedUpdate: Boolean
        get() = minVersionSemantic?.let { min -> appVersionSemantic?.let { app -> min > app } } ?: false

    fun isAppOutdated(): Boolean = latestVersionSemantic?.let { lat -> appVersionSemantic?.let { app -> lat > app } } ?: false

    // True once the latest version has been out for more than seven days
    fun isLatestVersionDue(): Boolean = if (latestVersionDate != null) latestVersionDate.plusDays(7).isBefore(OffsetDateTime.now()) else false
    /**
     * A missing minApiLevel never marks the OS as legacy. A device on exactly the minimum API
     * level still counts as supported.
     */
    fun isOSLegacy(): Boolean = minApiLevel != null && minApiLevel > BuildConfigWrapper.SDK_INT
}
