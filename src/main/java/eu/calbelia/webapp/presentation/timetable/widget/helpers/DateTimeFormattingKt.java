/*
 * Formats timetable dates and times for widget text: a localized uppercase weekday-day-month
 * label, a localized numeric day-month-hour-minute stamp from epoch milliseconds, and a plain
 * hour:minute string.
 */
package eu.calbelia.webapp.presentation.timetable.widget.helpers;

import android.text.format.DateFormat;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import kotlin.text.StringsKt;
import kotlin.time.Instant;

import kotlinx.datetime.LocalDate;
import kotlinx.datetime.LocalTime;
import kotlinx.datetime.TimeZone;
import kotlinx.datetime.TimeZone$Companion;

import okio.ByteString$Companion;
import okio.Okio__OkioKt;

public abstract class DateTimeFormattingKt {
    public static final String toDisplayDate(LocalDate localDate, Locale locale) {
        localDate.getClass();
        locale.getClass();
        // getBestDateTimePattern reorders the skeleton fields and adds separators to suit the
        // locale, so the same call yields a different layout for each language.
        String pattern = DateFormat.getBestDateTimePattern(locale, "EEEE d MMMM");
        String string = DateTimeFormatter.ofPattern(pattern, locale).format(localDate.value);
        string.getClass();
        String upperCase = string.toUpperCase(locale);
        upperCase.getClass();
        return upperCase;
    }

    public static final String toDisplayDatetime(long j, Locale locale) {
        locale.getClass();
        Instant instant = Instant.MIN;
        TimeZone.Companion.getClass();
        // Epoch milliseconds are converted in the device's current default time zone, so the same
        // value shows a different clock time after a zone change.
        LocalDateTime localDateTime = Okio__OkioKt.toLocalDateTime(ByteString$Companion.fromEpochMilliseconds(j), TimeZone$Companion.currentSystemDefault()).value;
        String pattern = DateFormat.getBestDateTimePattern(locale, "ddMMHHmm");
        String format = DateTimeFormatter.ofPattern(pattern).format(localDateTime);
        format.getClass();
        return format;
    }

    public static final String toDisplayTime(LocalTime localTime) {
        localTime.getClass();
        java.time.LocalTime localTime2 = localTime.value;
        // This is always 24-hour, since getHour runs from 0 to 23. Seconds are dropped and no
        // locale is consulted; for example, hour 14 and minute 30 give "14:30".
        return StringsKt.padStart(2, String.valueOf(localTime2.getHour())) + ":" + StringsKt.padStart(2, String.valueOf(localTime2.getMinute()));
    }
}
