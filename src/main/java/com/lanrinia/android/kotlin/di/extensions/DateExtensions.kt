/*
 * String date helpers built on SimpleDateFormat. dateFormatUtil reparses a string from one pattern
 * into another. getDate turns a "yyyy-MM-dd HH:mm:ss" timestamp into a relative phrase for the
 * last day, and hands older ones to convertDateData for an absolute form. Failures are swallowed:
 * getDate then returns its input, and dateFormatUtil returns its unset result.
 */
package com.lanrinia.android.kotlin.di.extensions

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The same locale drives both the parse and the output, so month and day names are read and
 * written in that locale.
 */
fun String.dateFormatUtil(currentFormat: String, reqFormat: String, local: Locale? = Locale.US): String {
    var finalFormat = ""
    try {
        val simpleDateFormat = SimpleDateFormat(currentFormat, local)
        val date = simpleDateFormat.parse(this)
        val dateFormat = SimpleDateFormat(reqFormat, local)
        finalFormat = dateFormat.format(date)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return finalFormat
}

fun getDate(myDate: String?): String? {

    return try {
        // With no locale argument, this uses the device default locale and time zone, and elapsed
        // time is measured against the device clock.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            val date = simpleDateFormat.parse(myDate)
            val today = Date()
            // Each unit is the whole elapsed span truncated, not a remainder: 90 minutes gives
            // minutes 90 and hours 1, so the hours branch reports "1 hour ago".
            val different = maxOf(0L, today.time - date.time)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(different)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(different)
            val hours = TimeUnit.MILLISECONDS.toHours(different)
            val days = TimeUnit.MILLISECONDS.toDays(different)
            // A future timestamp is counted as no time elapsed and lands here, giving "0 second
            // ago".
            if (seconds < 60) {
                // The singular word is used for 0 and 1 and the plural from 2 up, so 45 seconds
                // gives "45 seconds ago".
                if (seconds > 1) seconds.toString() + " seconds ago" else seconds.toString() + " second ago"
            } else {
                if (minutes < 60) {
                    if (minutes > 1) minutes.toString() + " minutes ago" else minutes.toString() + " minute ago"
                } else {
                    if (hours < 24) {
                        if (hours > 1) hours.toString() + " hours ago" else hours.toString() + " hour ago"
                    } else {
                        // At 24 hours or more, the relative phrase gives way to an absolute date.
                        convertDateData(myDate)
                    }
                }
            }
        } catch (e: IllegalArgumentException) {
            myDate
        } catch (e: ParseException) {
            myDate
        }
    } catch (e: Exception) {
        myDate
    }

}

fun convertDateData(myDate: String?): String {
    var date: Date?
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    try {
        date = simpleDateFormat.parse(myDate)
    } catch (e: ParseException) {
        date = null
        e.printStackTrace()
    }
    // The output has a two-digit year and a 12-hour clock with an AM/PM marker, separated by two
    // spaces.
    val dateFormat = SimpleDateFormat("dd MMM yy  hh:mm a")
    return dateFormat.format(date)
}
