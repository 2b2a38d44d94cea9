package eu.calbelia.webapp.di

import eu.calbelia.webapp.permission.AndroidPermissionChecker
import eu.calbelia.webapp.permission.NotificationPermissionRequester
import eu.calbelia.webapp.permission.PermissionChecker
import eu.calbelia.webapp.permission.PermissionsOnAccountChangedListener

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val permissionModule = module {
    singleOf(::NotificationPermissionRequester)
    singleOf(::PermissionsOnAccountChangedListener)

    // Requests for PermissionChecker get this same AndroidPermissionChecker single.
    singleOf(::AndroidPermissionChecker) bind PermissionChecker::class
}
