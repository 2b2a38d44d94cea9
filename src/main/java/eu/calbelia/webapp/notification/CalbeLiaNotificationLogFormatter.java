/*
 * Formats each log record as one line: its time in milliseconds, a semicolon and the raw message.
 * A null record yields an empty string.
 */
package eu.calbelia.webapp.notification;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

final class CalbeLiaNotificationLogFormatter extends Formatter {
    public CalbeLiaNotificationLogFormatter() {
        super();
    }

    @Override
    public String format(LogRecord record) {
        if (record == null) {
            return "";
        }

        return record.getMillis() + ";" + record.getMessage() + "\n";
    }
}
