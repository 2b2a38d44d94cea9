/*
 * Wraps a Retrofit instance so callers get service interface implementations through create, which
 * null-checks both the requested type and the returned proxy.
 */
package eu.calbelia.webapp.api.network;

import retrofit2.Retrofit;

public final class AccountServices {

    public static final int $stable = 8;

    private final Retrofit retrofit;

    public AccountServices(Retrofit retrofit) {

        retrofit.getClass();
        this.retrofit = retrofit;
    }

    public final <T> T create(Class<T> type) {

        type.getClass();
        T service = this.retrofit.create(type);
        service.getClass();
        return service;
    }
}
