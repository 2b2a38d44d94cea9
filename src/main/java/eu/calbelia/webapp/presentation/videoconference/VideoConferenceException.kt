package eu.calbelia.webapp.presentation.videoconference

/**
 * Cause comes first here, the reverse of Throwable(message, cause), and both arguments are
 * optional.
 */
class VideoConferenceException(cause: Throwable? = null, message: String? = null) : Throwable(message, cause)
