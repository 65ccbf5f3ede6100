/*
 * Reads and writes the device calendars through Android's calendar content provider. Calendars
 * that this class creates, finds or deletes are matched by name under a local account named after
 * the app's package. Those calendar writes go through asSyncAdapter, because the provider only
 * lets a sync adapter create or delete calendars. Events and reminders are plain inserts on
 * whatever calendar id the caller gives. Query cursors are closed by use, and a null cursor reads
 * as no rows.
 */
package calendar

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import org.json.JSONArray
import org.json.JSONObject
import java.util.TimeZone

/** [CalendarAccessor] on Android's calendar provider; calendars the app creates belong to a local account. */
class CalendarAccessorImpl(context: Context) : CalendarAccessor {

    /**
     * parseColor returns DEFAULT_COLOR for null or empty input and for any string that
     * Color.parseColor rejects, so callers never see the exception.
     */
    companion object {
        const val DEFAULT_COLOR = 0xFF1F6FEB.toInt()

        /** "#RRGGBB" or "#AARRGGBB" (and the other forms Color.parseColor takes); anything else gives the default. */
        @JvmStatic
        fun parseColor(color: String?): Int =
            if (color.isNullOrEmpty()) DEFAULT_COLOR
            else try { Color.parseColor(color) } catch (e: IllegalArgumentException) { DEFAULT_COLOR }
    }

    private val resolver = context.contentResolver
    private val accountName = context.packageName

    /**
     * Marks the call as coming from a sync adapter for this app's local account; the account name
     * and type must match the rows being touched.
     */
    private fun asSyncAdapter(uri: Uri): Uri = uri.buildUpon()
        .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
        .appendQueryParameter(Calendars.ACCOUNT_NAME, accountName)
        .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
        .build()

    override fun listCalendars(): JSONArray {
        val result = JSONArray()
        val projection = arrayOf(
            Calendars._ID, Calendars.NAME, Calendars.CALENDAR_DISPLAY_NAME,
            Calendars.ACCOUNT_NAME, Calendars.CALENDAR_COLOR
        )
        // A null cursor leaves the array empty.
        resolver.query(Calendars.CONTENT_URI, projection, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                // Only the low 24 bits of the colour are shown, so alpha is dropped: 0xFF00FF00
                // becomes "#00FF00". Missing text columns become "".
                result.put(
                    JSONObject()
                        .put("id", cursor.getLong(0))
                        .put("name", cursor.getString(1) ?: "")
                        .put("displayName", cursor.getString(2) ?: "")
                        .put("accountName", cursor.getString(3) ?: "")
                        .put("color", String.format("#%06X", cursor.getInt(4) and 0xFFFFFF))
                )
            }
        }
        return result
    }

    override fun insertEvent(
        calendarId: Int,
        title: String?,
        description: String?,
        location: String?,
        dtStart: Long,
        dtEnd: Long,
        allDay: Boolean,
        minutes: IntArray
    ): Long? {
        val values = ContentValues().apply {
            put(Events.CALENDAR_ID, calendarId)
            put(Events.TITLE, title)
            put(Events.DESCRIPTION, description)
            put(Events.EVENT_LOCATION, location)
            put(Events.DTSTART, dtStart)
            put(Events.DTEND, dtEnd)
            put(Events.ALL_DAY, if (allDay) 1 else 0)
            // All-day events are stored in UTC, as the provider expects; timed events take the
            // device's current time zone.
            put(Events.EVENT_TIMEZONE, if (allDay) "UTC" else TimeZone.getDefault().id)
            // HAS_ALARM is 1 only when reminders follow. For example, minutes [10, 60] gives 1 and
            // two reminder rows, while [] gives 0 and none.
            put(Events.HAS_ALARM, if (minutes.isNotEmpty()) 1 else 0)
        }
        val uri = resolver.insert(Events.CONTENT_URI, values) ?: return null
        val eventId = ContentUris.parseId(uri)
        // A failed insert and a negative id both give null, and in that case no reminders are
        // written.
        if (eventId < 0) return null
        // The result of each reminder insert is not checked, so the event id is returned even if a
        // reminder row was not added.
        for (minute in minutes) {
            resolver.insert(Reminders.CONTENT_URI, ContentValues().apply {
                put(Reminders.EVENT_ID, eventId)
                put(Reminders.MINUTES, minute)
                put(Reminders.METHOD, Reminders.METHOD_ALERT)
            })
        }
        return eventId
    }

    override fun createCalendar(name: String, color: String?): String? {
        // An existing calendar with this name on the app's account is reused, so a second call
        // returns the same id instead of creating another calendar.
        findCalendarId(name)?.let { return it.toString() }
        val values = ContentValues().apply {
            put(Calendars.ACCOUNT_NAME, accountName)
            put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            put(Calendars.NAME, name)
            put(Calendars.CALENDAR_DISPLAY_NAME, name)
            put(Calendars.CALENDAR_COLOR, parseColor(color))
            put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER)
            put(Calendars.OWNER_ACCOUNT, accountName)
            put(Calendars.VISIBLE, 1)
            put(Calendars.SYNC_EVENTS, 1)
        }
        val uri = resolver.insert(asSyncAdapter(Calendars.CONTENT_URI), values) ?: return null
        // A negative id counts as failure and gives null.
        return ContentUris.parseId(uri).takeIf { it >= 0 }?.toString()
    }

    override fun deleteCalendar(name: String) {
        // Only calendars with this name under the app's own account are removed. Calendars of the
        // same name in other accounts stay, and when nothing matches the call does nothing.
        resolver.delete(
            asSyncAdapter(Calendars.CONTENT_URI),
            "${Calendars.NAME} = ? AND ${Calendars.ACCOUNT_NAME} = ?",
            arrayOf(name, accountName)
        )
    }

    /**
     * Takes the id of the first matching row, or null when nothing matches or the query returns no
     * cursor.
     */
    private fun findCalendarId(name: String): Long? =
        resolver.query(
            Calendars.CONTENT_URI, arrayOf(Calendars._ID),
            "${Calendars.NAME} = ? AND ${Calendars.ACCOUNT_NAME} = ?", arrayOf(name, accountName), null
        )?.use { cursor -> if (cursor.moveToFirst()) cursor.getLong(0) else null }
}
