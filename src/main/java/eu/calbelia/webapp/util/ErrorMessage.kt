package eu.calbelia.webapp.util

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

sealed interface ErrorMessage {
    data class Raw(val message: String) : ErrorMessage
    data class Resource(@StringRes val resource: Int) : ErrorMessage

    /**
     * Resource text is looked up during composition, so only call this from composable code.
     */
    @Composable
    fun getText(): String = when (this) {
        is Raw -> message
        is Resource -> stringResource(resource)
    }
}
