/*
 * Parses dotted version strings with one to three integer parts and orders them by comparing
 * major, then minor, then patch.
 */
package eu.calbelia.webapp.presentation.main.update

data class SemanticVersion(
    val major: Int,
    val minor: Int,
    val patch: Int
) {
    /**
     * Returns the difference of the first field that differs, so callers should rely only on its
     * sign; for example, 2.1.0 compared with 1.9.9 gives 1.
     */
    operator fun compareTo(version: SemanticVersion): Int {
        return when {
            major != version.major -> major - version.major
            minor != version.minor -> minor - version.minor
            else -> patch - version.patch
        }
    }

    companion object {
        fun parse(version: String): SemanticVersion? {
            val components = version.split(".")
            val numbers = components.mapNotNull(String::toIntOrNull)
            val noInvalidComponents =
                components.isNotEmpty() && components.size <= 3 && numbers.size == components.size

            return if (noInvalidComponents) {
                SemanticVersion(
                    major = numbers.first(),
                    minor = numbers.getOrNull(1) ?: 0,
                    patch = numbers.getOrNull(2) ?: 0
                )
            } else null
        }
    }
}
