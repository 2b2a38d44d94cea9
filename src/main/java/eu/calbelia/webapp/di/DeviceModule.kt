/*
 * Registers device and push classes as Koin singletons, each created on first request with
 * constructor arguments resolved by type.
 */
package eu.calbelia.webapp.di

import eu.calbelia.webapp.device.DeviceProvider
import eu.calbelia.webapp.device.DeviceUpdateManager
import eu.calbelia.webapp.device.DeviceUpdater
import eu.calbelia.webapp.notification.push.PushTokenProvider
import eu.calbelia.webapp.notification.push.VendorPushService
import org.koin.dsl.module

internal val deviceModule = module {
    single { DeviceUpdateManager(get()) }
    single { DeviceProvider(get()) }
    // All four arguments are resolved by type on first request.
    single { DeviceUpdater(get(), get(), get(), get()) }
    single { VendorPushService(get()) }
    single { PushTokenProvider(get()) }
}
