package eu.calbelia.webapp.time

/**
 * [Clock] on the system's clocks: wall-clock time from [System.currentTimeMillis], elapsed time
 * since boot from [android.os.SystemClock.elapsedRealtime].
 */
class SystemClock : Clock {
    override fun currentTimeMillis(): Long = System.currentTimeMillis()

    override fun elapsedRealtime(): Long = android.os.SystemClock.elapsedRealtime()
}
