@file:JvmName("CalbeLiaActivityActionKt")

package eu.calbelia.webapp.presentation.calbelia

/**
 * Returns a one-argument callback that maps its input through mapper and passes the result on to
 * this handler.
 */
fun <T> CalbeLiaActivityActionHandler.subHandler(mapper: (T) -> CalbeLiaActivityAction): (T) -> Unit =
    { handle(mapper(it)) }

/**
 * Returns a no-argument callback that forwards the same fixed action on every call.
 */
fun CalbeLiaActivityActionHandler.subHandler(action: CalbeLiaActivityAction): () -> Unit =
    { handle(action) }
