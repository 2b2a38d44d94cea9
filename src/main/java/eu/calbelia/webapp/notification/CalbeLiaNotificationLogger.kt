/*
 * Writes one semicolon-separated line per notification event (push received, fetch scheduled,
 * started or finished, displayed, display cancelled) to a file in the app's cache directory
 * through java.util.logging. getInstance lazily creates a single shared instance, so all callers
 * write through one Logger and one FileHandler. If the file cannot be opened, the named Logger is
 * returned without a file handler and the failure goes to its default handlers. flush forces
 * buffered records of every attached handler out.
 */
package eu.calbelia.webapp.notification

import android.content.Context
import java.util.logging.FileHandler
import java.util.logging.Level
import java.util.logging.Logger

class CalbeLiaNotificationLogger private constructor(val logPattern: String) :
    CalbeLiaNotificationLoggerInterface {
    private val logger: Logger = initLogger(logPattern)

    private fun initLogger(logPattern: String): Logger {
        val handler = try {
            // A limit of 10_000_000 bytes with a count of 1 keeps a single file, and append=true
            // keeps earlier lines across process restarts.
            FileHandler(logPattern, 10_000_000, 1, true)
        } catch (e: Throwable) {
            // This return leaves initLogger early, so the file formatter and the handler setup
            // below are skipped.
            return Logger.getLogger(NAME).apply {
                log(Level.SEVERE, "Failed to open notification.log: $e")
            }
        }
        return handler.apply {
            formatter = CalbeLiaNotificationLogFormatter()
        }.let { fileHandler ->
            Logger.getLogger(NAME).apply {
                addHandler(fileHandler)
                // Stops event lines from also reaching the parent handlers, so they go only to the
                // file.
                useParentHandlers = false
            }
        }
    }

    override fun flush() {
        val handlers = logger.handlers
        for (h in handlers) {
            h.flush()
        }
    }

    override fun logNotificationDisplayCancelled(accountId: String, notificationId: String) {
        logger.info("display_cancelled;$accountId;$notificationId")
    }

    override fun logNotificationDisplayed(accountId: String, notificationId: String) {
        logger.info("displayed;$accountId;$notificationId")
    }

    override fun logNotificationFetchFinishedFailure(accountId: String, error: String) {
        logger.info("fetch_failure;$accountId;$error")
    }

    override fun logNotificationFetchFinishedSuccess(
        accountId: String,
        notificationIds: List<String>
    ) {
        // Ids ["a","b"] give "fetch_success;acc;a,b", and an empty list leaves a trailing empty
        // field.
        logger.info("fetch_success;$accountId;${notificationIds.joinToString(",")}")
    }

    override fun logNotificationFetchScheduled(accountId: String) {
        logger.info("fetch_scheduled;$accountId")
    }

    override fun logNotificationFetchStarted(accountId: String) {
        logger.info("fetch_started;$accountId")
    }

    override fun logPushReceived(
        accountId: String,
        notificationId: String,
        type: CalbeLiaNotificationType
    ) {
        logger.info("push;$accountId;$notificationId;${type.string}")
    }

    companion object {
        private const val CALBELIA_NOTIFICATION_LOG = "notification.log"
        private const val NAME: String = "CALBELIA_NOTIFICATION_LOGGER"

        private fun getLogPattern(application: Context): String {
            application.applicationContext.apply {
                return cacheDir.absolutePath + "/$CALBELIA_NOTIFICATION_LOG"
            }
        }

        @Volatile
        private var INSTANCE: CalbeLiaNotificationLogger? = null
        fun getInstance(application: Context): CalbeLiaNotificationLogger {
            // Double-checked locking: @Volatile makes a finished instance visible to other
            // threads, and once it exists the application argument is ignored.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: CalbeLiaNotificationLogger(getLogPattern(application)).also { INSTANCE = it }
            }
        }
    }
}
