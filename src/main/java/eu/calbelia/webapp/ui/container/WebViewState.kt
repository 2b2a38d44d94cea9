/*
 * Holds the web view screen state: a loading flag that starts true, and an optional dialog whose
 * only kind is Error.
 */
package eu.calbelia.webapp.ui.container

data class WebViewState(
    val isLoading: Boolean = true,
    val dialog: Dialog? = null,
){
    sealed interface Dialog {
        object Error: Dialog
    }
}
