/*
 * Contract for running a Retrofit call asynchronously, yielding a coroutine Deferred.
 */
package eu.calbelia.webapp.api.performer;

import kotlinx.coroutines.Deferred;

import retrofit2.Call;

public interface Performer {
    <T> Deferred performAsync(Call<T> call);
}
