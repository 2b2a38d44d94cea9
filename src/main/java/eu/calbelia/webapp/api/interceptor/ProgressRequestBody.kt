package eu.calbelia.webapp.api.interceptor

import eu.calbelia.webapp.api.ProgressListenerInterface

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

/**
 * A wrapper for progress listener for the file transfer
 *
 * @param body the [RequestBody] to track your data
 * @param listener the [ProgressListenerInterface] to notify about the written bytes
 */
internal class ProgressRequestBody(
    private val body: RequestBody,
    private val listener: ProgressListenerInterface
) : RequestBody() {

    private fun sink(sink: Sink): Sink {
        return object : ForwardingSink(sink) {

            var totalBytesWritten = 0L

            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                totalBytesWritten += byteCount
                // Reports the running total across all writes against the full body length, which
                // is -1 when the body's length is unknown.
                listener.update(totalBytesWritten, contentLength())
            }
        }
    }

    override fun contentLength(): Long {
        return body.contentLength()
    }

    override fun contentType(): MediaType? {
        return body.contentType()
    }

    override fun writeTo(sink: BufferedSink) {
        val bufferedSink = sink(sink).buffer()
        body.writeTo(bufferedSink)
        // Flushes the buffer so the last bytes reach the real sink and the listener before writeTo
        // returns.
        bufferedSink.flush()
    }
}
