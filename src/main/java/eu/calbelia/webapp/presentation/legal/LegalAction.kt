/*
 * Actions of the legal page: licenses, imprint, privacy notice and log export.
 */
package eu.calbelia.webapp.presentation.legal

interface LegalAction {
    data object OpenLicenses : LegalAction

    data object OpenImprint : LegalAction

    data object OpenPrivacy : LegalAction

    data object ExportLogs : LegalAction
}
