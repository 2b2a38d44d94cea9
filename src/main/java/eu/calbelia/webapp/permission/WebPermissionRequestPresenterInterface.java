/*
 * Asks the user whether an origin may use a permission, coroutine style, with a Boolean result
 * through the continuation.
 */
package eu.calbelia.webapp.permission;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface WebPermissionRequestPresenterInterface {

    Object queryWebPermission(@NotNull String origin, @NotNull WebPermission permission, @NotNull Continuation<? super Boolean> $completion);
}
