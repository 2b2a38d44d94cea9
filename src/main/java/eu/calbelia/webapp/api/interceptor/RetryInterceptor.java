/*
 * Retries a request up to maxRetries times until a response with a 2xx code arrives, sleeping a
 * linear, capped delay between attempts. An IOException on the last attempt is rethrown as it is,
 * while running out of attempts through unsuccessful responses ends in a new IOException. The
 * checked InterruptedException from the sleep escapes through sneakyThrow.
 */
package eu.calbelia.webapp.api.interceptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Interceptor.Chain;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public final class RetryInterceptor implements Interceptor {

    /**
     * With zero or a negative value the loop never runs and intercept throws at once.
     */
    private final int maxRetries;

    public RetryInterceptor(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    private final void throwExceptionIfMaxRetriesExceeded(int attempt, IOException e) throws IOException {
        // Only the last attempt, index maxRetries - 1, rethrows; earlier failures return here, and
        // the loop then sleeps and tries again.
        if (attempt == maxRetries - 1) {
            final String message = "Failed to execute request after " + maxRetries + " retries";
            Timber.Forest.e(message);

            throw e;
        }
    }

    // linear backoff of 3 seconds per attempt, capped at 5 minutes
    private long calculateWaitTime(int attempt) {
        final long attemptTime = TimeUnit.SECONDS.toMillis(3);
        final long maxTime = TimeUnit.MINUTES.toMillis(5);
        // Attempt 0 gives 3000 ms; the cap of 300000 ms is first reached at attempt 99.
        final long actualTime = attemptTime * (attempt + 1);

        return actualTime > maxTime ? maxTime : actualTime;
    }

    @Nullable
    @Override
    public Response intercept(@NonNull final Chain chain) throws IOException {
        Response response = null;
        Request request = chain.request();

        for (int attempt = 0; attempt < maxRetries; attempt++) {
            try {
                response = chain.proceed(request);
            } catch (final IOException e) {
                throwExceptionIfMaxRetriesExceeded(attempt, e);
            }

            if (response != null && response.isSuccessful()) {
                // attempt is zero-based, so success on the first try logs "0. try".
                Timber.Forest.d("Request was successful on the " + attempt + ". try.");
                return response;
            } else {
                Timber.Forest.d("Retry the " + attempt + ". time.");
            }

            try {
                // The first wait is 3 s, then 6 s, 9 s.
                Thread.sleep(calculateWaitTime(attempt));
            } catch (final InterruptedException e) {
                throw sneakyThrow(e);
            }

            if (response != null) {
                // Closing releases the failed response's body before the next proceed.
                response.close();
            }

            request = request.newBuilder().build();
        }

        final String message = "Failed to execute request after " + maxRetries + " retries";
        Timber.Forest.e(message);

        throw new IOException(message);
    }

    // rethrows checked exceptions that the interceptor interface does not declare
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
