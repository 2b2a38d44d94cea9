/*
 * Prints a WebView's content through the Android print framework and then follows the resulting
 * job. postPrintVisible defers printVisible to the view's queue. printVisible injects A4-sized
 * print CSS, hands the view's adapter to PrintManager, and starts a main-thread coroutine. That
 * coroutine polls the job state every 100 ms until it reaches an end state, then shows a toast and
 * reloads the original URL.
 */
package eu.calbelia.webapp.print

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintJob
import android.print.PrintJobInfo
import android.print.PrintManager
import android.webkit.WebView
import android.widget.Toast

import eu.calbelia.webapp.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.time.Duration.Companion.milliseconds

import timber.log.Timber

class WebPrintHelper(private val view: WebView) {

    /**
     * Used only for log text; any state outside the seven constants logs as INVALID_STATE.
     */
    private fun getPrintStateString(printJobState: Int): String = when (printJobState) {
        PrintJobInfo.STATE_CREATED -> "STATE_CREATED"
        PrintJobInfo.STATE_QUEUED -> "STATE_QUEUED"
        PrintJobInfo.STATE_STARTED -> "STATE_STARTED"
        PrintJobInfo.STATE_BLOCKED -> "STATE_BLOCKED"
        PrintJobInfo.STATE_COMPLETED -> "STATE_COMPLETED"
        PrintJobInfo.STATE_FAILED -> "STATE_FAILED"
        PrintJobInfo.STATE_CANCELED -> "STATE_CANCELED"
        else -> "INVALID_STATE"
    }

    private fun handleEndOfObservation(lastState: Int) {
        when (lastState) {
            // A completed job ends observation without a toast, but it still triggers the reload
            // below.
            PrintJobInfo.STATE_QUEUED, PrintJobInfo.STATE_STARTED ->
                showToast(R.string.printjob_started)

            PrintJobInfo.STATE_CANCELED ->
                showToast(R.string.printjob_canceled)
        }
        returnToOriginalUrl()
    }

    /**
     * Queued and started count as end states, so polling stops once the job reaches the spooler;
     * blocked and failed keep the loop running.
     */
    private fun isTerminalState(state: Int): Boolean = listOf(
        PrintJobInfo.STATE_COMPLETED,
        PrintJobInfo.STATE_CANCELED,
        PrintJobInfo.STATE_QUEUED,
        PrintJobInfo.STATE_STARTED
    ).contains(state)

    private fun logPrintState(state: Int) {
        Timber.d("Print job ${getPrintStateString(state)}.")
    }

    private suspend fun observePrintStatus(job: PrintJob) {
        // The state is read once before looping, so a job that is already queued skips polling
        // entirely.
        var lastState = job.info.state
        logPrintState(lastState)

        while (!isTerminalState(lastState)) {
            // delay suspends instead of blocking, so the main thread stays responsive while
            // polling.
            delay(100.milliseconds)

            val currentState = job.info.state
            // Only transitions are logged, not every tick.
            if (currentState != lastState) {
                logPrintState(currentState)
                lastState = currentState
            }

        }
        handleEndOfObservation(lastState)
    }

    private fun printVisible(jobName: String = "CalbeLia Document") {
        // Aborts with a toast before the page is touched if the print service is not a
        // PrintManager.
        val pm = view.context.getSystemService(Context.PRINT_SERVICE) as? PrintManager ?: run {
            showToast(R.string.printjob_not_found)
            return
        }

        // Create an adapter that prints the WebView's content,
        // using the WebView as the print target.
        val adapter = view.createPrintDocumentAdapter(jobName)

        // Set print options to comply with DIN A4 format and optimize settings
        val attributes = PrintAttributes.Builder()
            .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
            .setMediaSize(PrintAttributes.MediaSize.ISO_A4)  // Use DIN A4 (ISO 216) standard
            .setMinMargins(PrintAttributes.Margins.NO_MARGINS)  // Remove margins to avoid empty space
            .build()

        // Inject CSS to prevent empty pages
        val preventEmptyPagesCSS = PrintMarginFixerJs.getJs(attributes.mediaSize)
        // The callback is null, so script errors surface only through the script's own
        // console.log.
        view.evaluateJavascript(preventEmptyPagesCSS, null)

        val job = pm.print(jobName, adapter, attributes)

        // Running on the main dispatcher keeps the later toast and loadUrl on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            observePrintStatus(job)
        }
    }

    private fun returnToOriginalUrl() {
        // Restore the original URL
        view.loadUrl(view.originalUrl.toString())
    }

    private fun showToast(stringResource: Int) {
        Toast.makeText(view.context, view.context.getString(stringResource), Toast.LENGTH_LONG).show()
    }

    fun applyWindowPrintHook() {
        view.evaluateJavascript(WindowPrintJsHook.hookWindowPrint, null)
    }

    fun postPrintVisible() {
        // post runs printVisible on the view's UI thread, so this can be called from any thread.
        view.post {
            printVisible()
        }
    }
}
