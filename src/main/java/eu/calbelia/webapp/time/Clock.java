/*
 * Exposes two time readings behind one interface: wall-clock milliseconds and a separate
 * elapsed-realtime count.
 */
package eu.calbelia.webapp.time;

public interface Clock {
   long currentTimeMillis();
   long elapsedRealtime();
}
