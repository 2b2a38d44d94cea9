/*
 * Keeps one coroutine Mutex per local account id. Work guarded by that mutex runs one call at a
 * time for the same account, while different accounts proceed independently.
 */
package eu.calbelia.webapp.appauth;

import eu.calbelia.webapp.data.Auth;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

final class AccessTokenRefreshMutexStore {

    private final Map<String, Mutex> mutexes = new LinkedHashMap<>();

    public AccessTokenRefreshMutexStore() {
    }

    /**
     * synchronized makes the lookup and the lazy insert one atomic step, so two threads asking for
     * the same account get the same Mutex. This class never removes entries.
     */
    public final synchronized Mutex getMutexForAccount(Auth auth) {

        auth.getClass();
        String localAccountId = auth.getLocalAccountId();
        Mutex mutexForAccount = this.mutexes.get(localAccountId);
        if (mutexForAccount == null) {
            mutexForAccount = MutexKt.Mutex(false);
            this.mutexes.put(localAccountId, mutexForAccount);
        }
        return mutexForAccount;
    }
}
