package eu.calbelia.webapp.di

import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.permission.AndroidPermissionChecker
import eu.calbelia.webapp.permission.NotificationPermissionRequester
import eu.calbelia.webapp.permission.PermissionChecker
import eu.calbelia.webapp.permission.PermissionsOnAccountChangedListener

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val permissionModule = module {
    singleOf(::NotificationPermissionRequester)
    // The listener registers itself with the shared AccountManager when it is created, so a removed
    // account's web permissions are deleted. Nothing else asks for it, so it is created at start.
    single(createdAtStart = true) {
        PermissionsOnAccountChangedListener(get()).apply {
            get<AccountManager>().addOnAccountChangedListener(this)
        }
    }

    // Requests for PermissionChecker get this same AndroidPermissionChecker single.
    singleOf(::AndroidPermissionChecker) bind PermissionChecker::class
}
