/*
 * Helpers for comparing days in the device's default time zone and for building local
 * start-of-day, start-of-month and start-of-year timestamps. It also offers null-tolerant infix
 * helpers and wrappers around the default EventBus singleton. The register and unregister wrappers
 * check isRegistered first and swallow exceptions, so calling them twice does no harm.
 */
package obsaro.pc.bralelia.common.presentation.extensions

import java.util.Calendar
import org.greenrobot.eventbus.EventBus

/**
 * True for any instant that falls on the current local calendar day, not only within the last 24
 * hours.
 */
val Long.isToday: Boolean
    get() {
        val today = Calendar.getInstance()
        val yetAnother = Calendar.getInstance().also { it.timeInMillis = this }
        return today.isTheSameDayAs(yetAnother)
    }

val Calendar.isToday: Boolean
    get() {
        return this.timeInMillis.isToday
    }

/**
 * Returns today's local midnight multiplied by howManyYear; the default of 1 leaves the timestamp
 * unchanged.
 */
fun beginningOfThisDay(howManyYear: Int = 1): Long {
    val today = Calendar.getInstance()
    // getInstance starts at the current moment, so the time fields must be zeroed to reach
    // 00:00:00.000.
    val beginningOfDay = Calendar.getInstance().apply {
        this[Calendar.YEAR] = today[Calendar.YEAR]
        this[Calendar.MONTH] = today[Calendar.MONTH]
        this[Calendar.DAY_OF_MONTH] = today[Calendar.DAY_OF_MONTH]
        this[Calendar.HOUR_OF_DAY] = 0
        this[Calendar.MINUTE] = 0
        this[Calendar.SECOND] = 0
        this[Calendar.MILLISECOND] = 0
    }
    return beginningOfDay.timeInMillis * howManyYear
}

fun beginningOfThisMonth(howManyYear: Int = 1): Long {
    val today = Calendar.getInstance()
    val beginningOfDay = Calendar.getInstance().apply {
        this[Calendar.YEAR] = today[Calendar.YEAR]
        this[Calendar.MONTH] = today[Calendar.MONTH]
        this[Calendar.DAY_OF_MONTH] = 1
        this[Calendar.HOUR_OF_DAY] = 0
        this[Calendar.MINUTE] = 0
        this[Calendar.SECOND] = 0
        this[Calendar.MILLISECOND] = 0
    }
    return beginningOfDay.timeInMillis * howManyYear
}

fun beginningOfThisYear(howManyYear: Int = 1): Long {
    val today = Calendar.getInstance()
    val beginningOfDay = Calendar.getInstance().apply {
        this[Calendar.YEAR] = today[Calendar.YEAR]
        this[Calendar.MONTH] = 0
        this[Calendar.DAY_OF_MONTH] = 1
        this[Calendar.HOUR_OF_DAY] = 0
        this[Calendar.MINUTE] = 0
        this[Calendar.SECOND] = 0
        this[Calendar.MILLISECOND] = 0
    }
    return beginningOfDay.timeInMillis * howManyYear
}

/**
 * Compares only DAY_OF_YEAR and YEAR, each read in its own calendar's zone.
 */
infix fun Calendar.isTheSameDayAs(anotherCalendar: Calendar): Boolean =
        this.get(Calendar.DAY_OF_YEAR) == anotherCalendar.get(Calendar.DAY_OF_YEAR) &&
                this.get(Calendar.YEAR) == anotherCalendar.get(Calendar.YEAR)

infix fun <T> T?.thisOr(another: T) = this ?: another

/**
 * True when both values are null, or when both are non-null and equal; exactly one null gives
 * false.
 */
infix fun <T> T?.safeEquals(another: T?) =
        (this != null && another != null && this == another) ||
                (this == null && another == null)

/**
 * With postSticky, EventBus keeps the last event of each type and delivers it to subscribers that
 * register later.
 */
fun <T> T.postToBus(sticky: Boolean = false) =
        if (sticky) EventBus.getDefault().postSticky(this)
        else EventBus.getDefault().post(this)

/**
 * Only Exception is caught, so Errors still propagate; the fallback value is evaluated before
 * block runs.
 */
fun <T> tryOrReturn(returnObject: T, block: () -> T): T = try {
    block.invoke()
} catch (e: Exception) {
    returnObject
}

fun Any.safeRegisterEventBus() {
    try {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    } catch (ignored: Exception) {
    }
}

fun Any.safeUnRegisterEvenBus() {
    try {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    } catch (ignored: Exception) {
    }
}
