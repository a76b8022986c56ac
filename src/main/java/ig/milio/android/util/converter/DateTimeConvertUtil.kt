/*
 * Turns timestamps into display text: relative phrases like "2 hours ago", labels like "Today at
 * 03:45 PM" or a weekday name within the past week, and otherwise formatted dates. getCreatedTime
 * takes epoch seconds or milliseconds and hands times a week or older to showDate unless weeks are
 * requested. transactionDateConverter parses UTC date-time text, and monetizeDateTimeConverter
 * takes epoch-second text. Every "today", "yesterday" or same-year check compares against getDate,
 * which formats the current date shifted by whole days in the device's time zone.
 */
package ig.milio.android.util.converter

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.math.abs

object DateTimeConvertUtil {
    private const val second = 1000
    /**
     * The units from here on are in seconds: an hour is 3600 and a day 86400. A month is a flat 30
     * days, and a year 12 such months, or 360 days.
     */
    private const val minute = 60
    private const val hour = 60 * minute
    private const val day = 24 * hour
    private const val week = 7 * day
    private const val month = 30 * day
    private const val year = 12 * month

    private const val secAgo = "Just now"
    private const val secsAgo = "seconds ago"
    private const val minAgo = "a minute ago"
    private const val minsAgo = "minutes ago"
    private const val hourAgo = "an hour ago"
    private const val hoursAgo = "hours ago"
    private const val dayAgo = "Yesterday"
    private const val daysAgo = "days ago"
    private const val weekAgo = "a week ago"
    private const val weeksAgo = "weeks ago"
    private const val monthAgo = "a month ago"
    private const val monthsAgo = "months ago"
    private const val yearAgo = "a year ago"
    private const val yearsAgo = "years ago"

    /**
     * Returns null for a future or non-positive time. Otherwise the thresholds are checked from
     * smallest up, and a count of at most one uses the singular phrase. For example, a diff of
     * 7200 seconds gives diffHours 2 and diffDays 0, which yields "2 hours ago".
     */
    fun getCreatedTime(
        givenTime : Long,
        isShowingWeek : Boolean? = false
    ): String? {
        var timestamp = givenTime
        val now = System.currentTimeMillis()
        // Values below 10^12 are taken as seconds and converted to milliseconds
        if (timestamp < 1000000000000L) {
            timestamp *= 1000
        }

        if (timestamp > now || timestamp <= 0) {
            return null
        }

        // Elapsed whole seconds; the fraction of a second is dropped.
        val diff = abs((now - timestamp) / 1000).toInt()
        val diffMinutes = diff / minute
        val diffHours = diff / hour
        val diffDays = diff / day
        val diffWeeks = diff / week
        val diffMonth = diff / month
        val diffYears = diff / year

        if (diff < minute) {
            // Differences of 0 or 1 second both read "Just now".
            return if (diff <= 1) "$secAgo" else "$diff $secsAgo"
        }

        if (diffHours < 1) {
            return if (diffMinutes <= 1) "$minAgo" else "$diffMinutes $minsAgo"
        }

        if (diffDays < 1) {
            return if (diffHours <= 1) "$hourAgo" else "$diffHours $hoursAgo"
        }

        if (diffWeeks < 1) {
            return if (diffDays <= 1) "$dayAgo" else "$diffDays $daysAgo"
        }

        // At a week or more, the default false gives an absolute date and true gives weeks, months
        // or years; a null isShowingWeek throws here. For example, 20 days gives "2 weeks ago" and
        // 40 days gives diffMonth 1, which reads "a month ago".
        return when {
            isShowingWeek!!.not() -> {
                showDate(timestamp.toString())
            }
            diffMonth < 1 -> {
                if (diffWeeks <= 1) "$weekAgo" else "$diffWeeks $weeksAgo"
            }
            diffYears < 1 -> {
                if (diffMonth <= 1) "$monthAgo" else "$diffMonth $monthsAgo"
            }
            else -> {
                if (diffYears == 1) "$yearAgo" else "$diffYears $yearsAgo"
            }
        }
    }

    /**
     * Takes a millisecond timestamp as text, and its first ten digits become epoch seconds:
     * "1700000000123" is read as 1700000000. Dates from earlier years get "MMM dd, yyyy", others
     * "MMM dd", both followed by the time. Any exception comes back as its own text instead of a
     * date.
     */
    private fun showDate(timeStamp: String): String {
        return try {
            val timeStamp_ = timeStamp.substring(0,10)
            val outputSdf = SimpleDateFormat("yyyy")
            val outputSdfDayMonth = SimpleDateFormat("MMM dd")
            val outputSdfDayMonthYear = SimpleDateFormat("MMM dd, yyyy")
            val timeSdf = SimpleDateFormat("hh:mm a")
            val timeData = Date(timeStamp_.toLong() * 1000)
            val getYear = outputSdf.format(timeData)

            val formattedDate = when {
                // Four-digit years compare as strings the same way they compare as numbers.
                getYear < getDate(isYearFormat = true) -> "${outputSdfDayMonthYear.format(timeData)} at ${timeSdf.format(timeData)}"
                else -> "${outputSdfDayMonth.format(timeData)} at ${timeSdf.format(timeData)}"
            }
            return formattedDate
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" text and formats it as "dd-MMM-yyyy hh:mm a" in the device
     * zone. Today, yesterday and two to six days back replace the date part with a label. Text
     * that does not parse makes SimpleDateFormat throw a ParseException.
     */
    fun transactionDateConverter(date : String): String {

        val minutes = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        minutes.timeZone = TimeZone.getTimeZone("UTC")

        val outputSdfDayMonth = SimpleDateFormat("dd-MMM-yyyy hh:mm a")
        outputSdfDayMonth.timeZone = TimeZone.getTimeZone(TimeZone.getDefault().id)

        val outputSdf = SimpleDateFormat("yyyy-MM-dd")
        val outputSdf1 = SimpleDateFormat("EEE")

        var timeData = minutes.parse(date)
        var formattedDate = outputSdfDayMonth.format(timeData!!)

        // The text is read as UTC, so the day compared below is the calendar day in the device's
        // time zone.
        timeData = minutes.parse(date)
        val outputDate: String = outputSdf.format(timeData!!)
        if (outputDate == getDate()) {
            // The last eight characters of the formatted date are the time, such as "03:45 PM".
            formattedDate = "Today at ${formattedDate.substring(formattedDate.length - 8)}"
        } else if (outputDate == getDate(-1)) {
            formattedDate = "Yesterday at ${formattedDate.substring(formattedDate.length - 8)}"
        } else if (outputDate == getDate(-2) ||
            outputDate == getDate(-3) ||
            outputDate == getDate(-4) ||
            outputDate == getDate(-5) ||
            outputDate == getDate(-6)
        ) {
            // Uses the abbreviated weekday, for example "Mon at 03:45 PM".
            if (outputDate != getDate(-7)) formattedDate = "${outputSdf1.format(timeData)} at ${formattedDate.substring(formattedDate.length - 8)}"
        }

        return formattedDate
    }

    /**
     * Same labelling as transactionDateConverter, but the input is epoch seconds as text, weekdays
     * are spelled in full and the fallback date is numeric "dd-MM-yyyy hh:mm a". Non-numeric input
     * returns the exception's text.
     */
    fun monetizeDateTimeConverter(timeStamp: String): String {
        return try {
            val outputSdf = SimpleDateFormat("yyyy-MM-dd")
            val outputSdfDayMonth = SimpleDateFormat("dd-MM-yyyy hh:mm a")
            val outputSdfDay = SimpleDateFormat("EEEE")

            val timeData = Date(timeStamp.toLong() * 1000)

            val outputDate = outputSdf.format(timeData)
            var formattedDate = outputSdfDayMonth.format(timeData)

            when {
                outputDate == getDate(0) -> {
                    formattedDate = "Today at ${formattedDate.substring(formattedDate.length - 8)}"
                }
                outputDate == getDate(-1) -> {
                    formattedDate = "Yesterday at ${formattedDate.substring(formattedDate.length - 8)}"
                }
                outputDate == getDate(-2) -> {
                    formattedDate = "${outputSdfDay.format(timeData)} at ${formattedDate.substring(formattedDate.length - 8)}"
                }
                outputDate == getDate(-3) -> {
                    formattedDate = "${outputSdfDay.format(timeData)} at ${formattedDate.substring(formattedDate.length - 8)}"
                }
                outputDate == getDate(-4) -> {
                    formattedDate = "${outputSdfDay.format(timeData)} at ${formattedDate.substring(formattedDate.length - 8)}"
                }
                outputDate == getDate(-5) -> {
                    formattedDate = "${outputSdfDay.format(timeData)} at ${formattedDate.substring(formattedDate.length - 8)}"
                }
                outputDate == getDate(-6) -> {
                    formattedDate = "${outputSdfDay.format(timeData)} at ${formattedDate.substring(formattedDate.length - 8)}"
                }
                // Seven or more days back keep the full date and time.
                outputDate == getDate(-7) -> {}
                else -> {}
            }
            return formattedDate
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * Adds the day offset to the current date, and Calendar carries the change across months and
     * years, so -1 on 1 January gives the previous 31 December. Returns "yyyy-MM-dd", or just
     * "yyyy" when isYearFormat is true; a null argument throws.
     */
    private fun getDate(date: Int? = 0, isYearFormat: Boolean? = false): String {
        val dateFormat = when {
           isYearFormat!! -> SimpleDateFormat("yyyy")
           else -> SimpleDateFormat("yyyy-MM-dd")
        }
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, date!!)
        return dateFormat.format(calendar.time)
    }
}
