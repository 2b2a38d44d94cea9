/*
 * Wraps a response body so that each read through its source reports running progress to a
 * listener; length and content type pass straight through to the wrapped body, and only the byte
 * stream is intercepted. The counting source is created on the first source() call and then
 * cached, so all reads share one running total.
 */
package eu.calbelia.webapp.api.interceptor;

import androidx.annotation.Nullable;

import eu.calbelia.webapp.api.ProgressListenerInterface;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

final class ProgressResponseBody extends ResponseBody {
    final ResponseBody body;
    final ProgressListenerInterface listener;

    @Nullable
    private BufferedSource bufferedSource;

    public ProgressResponseBody(final ResponseBody body, final ProgressListenerInterface listener) {
        super();
        this.body = body;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        return this.body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return this.body.contentType();
    }

    @Override
    public BufferedSource source() {
        BufferedSource bufferedSrc = this.bufferedSource;
        // Reusing the cached source keeps one counter; building a second wrapper would restart the
        // total at zero.
        if (bufferedSrc == null) {
            bufferedSrc = Okio.buffer(this.source(this.body.source()));
            this.bufferedSource = bufferedSrc;
        }

        return bufferedSrc;
    }

    private final Source source(Source source) {
        return new ForwardingSource(source) {

            private long totalBytesRead;

            public final long getTotalBytesRead() {
                return this.totalBytesRead;
            }

            public final void setTotalBytesRead(long totalBytesRead) {
                this.totalBytesRead = totalBytesRead;
            }

            // End of stream returns -1, which adds nothing to the total but is still reported with
            // done set to true; reads of 8192, 1808 and then -1 on a 10000-byte body give updates
            // (8192, 10000, false), (10000, 10000, false) and (10000, 10000, true). contentLength
            // is -1 when the length is unknown.
            public long read(Buffer sink, long byteCount) throws IOException {
                final long bytesRead = super.read(sink, byteCount);
                this.totalBytesRead += bytesRead != -1L ? bytesRead : 0L;
                ProgressResponseBody.this.listener.update(this.totalBytesRead, ProgressResponseBody.this.body.contentLength(), bytesRead == -1L);
                return bytesRead;
            }
        };
    }
}
