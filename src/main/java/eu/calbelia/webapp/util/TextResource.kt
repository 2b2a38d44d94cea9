/*
 * Text that is either a literal message or a string resource id, turned into a String by asString,
 * which needs composition to look up resources.
 */
package eu.calbelia.webapp.util

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

sealed interface TextResource {
    data class Raw(val message: String) : TextResource
    data class Resource(@StringRes val resource: Int) : TextResource

    @Composable
    fun asString(): String = when (this) {
        is Raw -> message
        is Resource -> stringResource(resource)
    }
}
