package app.main

import android.content.Context
import android.graphics.ColorFilter
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import app.ui.handlers.DialogHostActivity
import com.garnetix.app.android.highlighttodo.R
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Locale

/*
    java.time 기본
    Instant
        > 시간의 한 지점

    LocalTime
        > 로컬 시간 클래스.24시간제. 12시간제 없음. 오전오후 구분 없음.
        LocalTime.now()를 하면 현재시간의 로컬 시간을 받을 수 있다
        LocalTime.of(hour,minute)를 하면 시간이나 분으로 로컬 시간을 만든다

   LocalDate
        > 로컬 날짜 클래스 (년-일)
        LocalDate.now()를 하면 오늘날짜를 받는다.
        LocalDate.of(year,month,day)를 하면 년,월,일로 만들수 있다.

    LocalDateTime
        > 로컬 날짜 시간 클래스. LocalDate에 LocalTime을 합친것
        LocalDateTime.now() 하면 현재 날짜+시간이 나온다.
        LocalDateTime.of(year,month,day,hour,minute) 하면 년,월,일,시,분으로 만들 수 있다.
 */

val toDateLong = fun LocalDate?.(): Long =
    this!!.format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong()

/**
 * Dates are stored as year*10000 + month*100 + day, so month 3, day 5 ends in 0305; a value with
 * fewer than eight digits fails to parse.
 */
val parseDate: (Long) -> LocalDate =
    fun(date: Long): LocalDate {
        return LocalDate.parse(
            date.toString(), DateTimeFormatter.ofPattern("yyyyMMdd")
        )
    }

/**
 * Parses the same yyyyMMdd number and renders it in the device locale's style.
 */
val formatDate: (Long, formatStyle: FormatStyle) -> String =
    fun(date: Long, formatStyle: FormatStyle): String {
        return LocalDate.parse(
            date.toString(),
            DateTimeFormatter.ofPattern("yyyyMMdd")
        ).format(DateTimeFormatter.ofLocalizedDate(formatStyle))
    }

/**
 * The day name follows Locale.getDefault(), so the text changes with the device language.
 */
val dayOfWeekName: (date: Long, textStyle: TextStyle) -> String =
    fun(date: Long, textStyle: TextStyle): String {
        return LocalDate.parse(
            date.toString(), DateTimeFormatter.ofPattern("yyyyMMdd")
        ).dayOfWeek.getDisplayName(textStyle, Locale.getDefault())
    }

/**
 * millis is an epoch timestamp, rendered as a localized long date, a space, then a short time,
 * both in the system time zone.
 */
val formatDateTime: (Long) -> String = fun(millis: Long): String {
    return Calendar.getInstance().run {
        timeInMillis = millis
        time.toInstant()
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
            .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))
            .plus(" ")
            .plus(
                time.toInstant()
                    .atZone(ZoneId.systemDefault())
                    .toLocalTime()
                    .format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
            )
    }
}

val setIconEnabled = fun(imageView: ImageView, context: DialogHostActivity, isEnable: Boolean) {
    // Returns early when the state already matches, so the filter is not rebuilt.
    if (imageView.isEnabled == isEnable) return

    imageView.isEnabled = isEnable
    // Enabled icons are tinted colorIcon and disabled ones colorInactive.
    imageView.colorFilter = createIconFilter(
        (if (isEnable) R.color.colorIcon else R.color.colorInactive), context
    )
}

val createIconFilter = fun(colorId: Int, context: Context): ColorFilter? {
    // SRC_ATOP keeps the icon's alpha shape and replaces only its color.
    return BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
        ContextCompat.getColor(context, colorId),
        BlendModeCompat.SRC_ATOP
    )
}

// alpha is a percentage (0-100); the result is "#AA" followed by the color without its leading '#'.
val withAlpha = fun(alpha: Int, color: String): String {
    // Alpha 50 gives 127.5, which rounds to 128 and becomes "80"; alpha 100 gives "FF".
    val hexAlpha: String = String.format("%02X", Math.round(alpha / 100.0 * 255).toInt())
    return "#$hexAlpha${color.removePrefix("#")}"
}
