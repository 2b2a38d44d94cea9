package eu.calbelia.webapp.presentation.webview

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

/**
 * What the page shows around the web view. progress runs from 0 to 100; it starts at 0, so the
 * loading bar is shown until the first page has loaded.
 */
@Stable
class CalbeLiaWebViewHostState {
    var progress by mutableIntStateOf(0)
        private set

    fun onProgress(progress: Int) {
        this.progress = progress
    }
}
