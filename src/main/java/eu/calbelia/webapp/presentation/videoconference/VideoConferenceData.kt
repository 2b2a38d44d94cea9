package eu.calbelia.webapp.presentation.videoconference

import android.net.Uri

import eu.calbelia.webapp.data.Auth

/**
 * Pairs the account with the conference URI it opens.
 */
data class VideoConferenceData(val account: Auth, val conferenceUri: Uri)
