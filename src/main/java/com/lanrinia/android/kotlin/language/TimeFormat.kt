/*
 * Immutable holder for fifteen display strings: a singular and plural pair for each of seven time
 * units, plus one for yesterday.
 */
package com.lanrinia.android.kotlin.language

data class TimeFormat(
    val timeFormat_day_txt: String,
    val timeFormat_days_txt: String,
    val timeFormat_hour_txt: String,
    val timeFormat_hours_txt: String,
    val timeFormat_minute_txt: String,
    val timeFormat_minutes_txt: String,
    val timeFormat_month_txt: String,
    val timeFormat_months_txt: String,
    val timeFormat_second_txt: String,
    val timeFormat_seconds_txt: String,
    val timeFormat_week_txt: String,
    val timeFormat_weeks_txt: String,
    val timeFormat_year_txt: String,
    val timeFormat_years_txt: String,
    val timeFormat_yesterday_txt: String
)
