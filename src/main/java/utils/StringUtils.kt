package utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object StringUtils {
    /** [value], or [def] when it is null or empty. */
    @JvmStatic
    fun orDefault(value: String?, def: String): String = if (value.isNullOrEmpty()) def else value

    @JvmStatic
    fun defaultIfEmpty(value: String?, def: String): String = orDefault(value, def)

    /** A date as "yyyy-MM-dd": from epoch milliseconds or from a text that starts with the date; "--" when absent. */
    @JvmStatic
    fun formatDate(value: Any?): String {
        val text = value?.toString()?.trim()
        if (text.isNullOrEmpty()) return "--"
        val millis = text.toLongOrNull()
        if (millis != null) return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(millis))
        return if (text.length >= 10) text.substring(0, 10) else text
    }
}
