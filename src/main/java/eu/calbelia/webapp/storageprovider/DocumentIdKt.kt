/*
 * Parses id strings of the form account@server:path back into DocumentIds. The account is either
 * resolved through an AccountManager or supplied as a given Auth, and parent paths are computed
 * here too.
 */
@file:JvmName("DocumentIdKt")

package eu.calbelia.webapp.storageprovider

import androidx.annotation.VisibleForTesting
import eu.calbelia.webapp.api.CalbeLiaPathEncoder
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.Auth

fun String.toDocumentId(accountManager: AccountManager): DocumentId {
    // format is "account@server:path1/path2/..."
    val server = split(":").firstOrNull()
        ?: throw IllegalArgumentException("Invalid account id")
    // For "user@host:docs" the account is "user" and the server is "host". Without an '@', the
    // whole prefix is used for both.
    val auth = accountManager.find(
        account = server.substringBeforeLast('@'),
        server = server.substringAfterLast('@', missingDelimiterValue = server)
    ) ?: throw IllegalArgumentException("Could not find account")

    return this.toDocumentId(auth)
}

@VisibleForTesting
internal fun String.toParentPath() = split('/').let { it.subList(0, it.size - 1).joinToString("/") }

fun String.toDocumentId(auth: Auth): DocumentId =
    DocumentId(
        auth,
        split(":").getOrNull(1).orEmpty().let { CalbeLiaPathEncoder.decodePath(it) }
    )
