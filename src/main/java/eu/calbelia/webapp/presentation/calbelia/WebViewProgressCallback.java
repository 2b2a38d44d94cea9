/*
 * Single-method callback that receives an integer progress value.
 */
package eu.calbelia.webapp.presentation.calbelia;

public interface WebViewProgressCallback {
    void onProgress(int progress);
}
