package calendar

import org.json.JSONArray

/** The device calendar, as the calendar plugin uses it. */
interface CalendarAccessor {
    /** Every calendar: [{id, name, displayName, accountName, color}]. */
    fun listCalendars(): JSONArray

    /** The new event's id, or null when the provider refused it. One reminder per entry of [minutes]. */
    fun insertEvent(
        calendarId: Int,
        title: String?,
        description: String?,
        location: String?,
        dtStart: Long,
        dtEnd: Long,
        allDay: Boolean,
        minutes: IntArray
    ): Long?

    /** The id of the calendar named [name] (an existing one is reused), or null on failure. */
    fun createCalendar(name: String, color: String?): String?

    fun deleteCalendar(name: String)
}
