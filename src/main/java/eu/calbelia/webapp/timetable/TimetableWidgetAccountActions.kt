/*
 * Declares three suspending widget operations, two scoped by an account's Auth and one,
 * refreshWidgets, taking no arguments.
 */
package eu.calbelia.webapp.timetable

import eu.calbelia.webapp.data.Auth

/**
 * Suspending per-account widget operations.
 */
interface TimetableWidgetAccountActions {
    suspend fun clearConfigurations(auth: Auth)
    suspend fun refreshWidgets()
    suspend fun restoreUpdates(auth: Auth)
}
