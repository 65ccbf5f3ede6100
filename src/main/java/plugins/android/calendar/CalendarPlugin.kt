/*
 * Connects web-view commands to the device calendar. execute saves the action, args and callback
 * in fields and checks READ_CALENDAR and WRITE_CALENDAR. If both are held, it dispatches through
 * executeAction straight away. If not, it requests them, and onRequestPermissionResult later
 * replays the saved action with the saved args and callback. Because those fields are shared, a
 * second execute before the result arrives overwrites the pending request. Calendar work goes
 * through a lazily created CalendarAccessorImpl inside executeCommand, while openCalendar launches
 * a calendar view intent on the UI thread.
 */
package plugins.android.calendar

import android.Manifest
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.CalendarContract
import bridge.sdk.ActivityInterface
import bridge.sdk.BridgeWebView
import bridge.sdk.CallbackContext
import bridge.sdk.PermissionHelper
import bridge.sdk.Plugin
import calendar.CalendarAccessor
import calendar.CalendarAccessorImpl
import com.fenlarel.kits.R
import logging.Logger
import logging.createLogger
import logging.info
import logging.warn
import org.json.JSONObject
import permission.PermissionUtils
import storage.KeyValueStore

class CalendarPlugin : Plugin() {

    companion object {
        /**
         * Passed to PermissionHelper and checked in onRequestPermissionResult before the saved
         * action is replayed.
         */
        const val REQUEST_CODE_CALENDAR_FOR_PERMISSION = 100
        /**
         * Request code for the calendar view started by openCalendar; onActivityResult matches it
         * to answer the saved callback.
         */
        const val REQUEST_CODE_OPEN_CALENDAR_FOR_RESULT = 1
    }

    var action: String? = null
    /**
     * lateinit, so onActivityResult or onRequestPermissionResult running before any execute call
     * would throw UninitializedPropertyAccessException.
     */
    lateinit var callback: CallbackContext
    var args: JSONObject? = null

    /**
     * permissions[0] also serves as the KeyValueStore key that records whether a request has been
     * made before.
     */
    private val permissions = arrayOf(
        Manifest.permission.READ_CALENDAR,
        Manifest.permission.WRITE_CALENDAR
    )

    private val log: Logger = createLogger("bridge-${javaClass.simpleName}")

    /**
     * Built lazily so context is first read on the first calendar action rather than while the
     * plugin is being constructed.
     */
    private val calendarAccessor: CalendarAccessor by lazy {
        CalendarAccessorImpl(context)
    }

    /**
     * Ignores resultCode and intent; any return from the calendar view reports success to the
     * callback saved by execute.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == REQUEST_CODE_OPEN_CALENDAR_FOR_RESULT) {
            callback.success()
        }
    }

    private fun listCalendars(callbackContext: CallbackContext) {
        executeCommand {
            val calendars = calendarAccessor.listCalendars()
            callbackContext.success(calendars)
        }
    }

    /**
     * Open the Calendar and go to the specified time
     */
    private fun openCalendar(args: JSONObject?, callbackContext: CallbackContext) {
        // Falls back to 0 when args is null or has no "date"; the value becomes the last path
        // segment, so 1700000000000 gives a URI ending in /time/1700000000000.
        val epoch = args?.optLong("date") ?: 0

        runOnUiThread {
            val builder: Uri.Builder = CalendarContract.CONTENT_URI
                .buildUpon()
                .appendPath("time")
            ContentUris.appendId(builder, epoch)
            bridgeActivity.startActivityForResult(
                this,
                Intent(Intent.ACTION_VIEW).setData(builder.build()),
                REQUEST_CODE_OPEN_CALENDAR_FOR_RESULT
            )
            log.info("Open Calendar Success.")
            callbackContext.success()
        }
    }

    /**
     * Add a new event
     */
    private fun addEvent(args: JSONObject?, callbackContext: CallbackContext) {
        // optString yields an empty string for an absent key, so these are null only when args
        // itself is null.
        val title = args?.optString("dtTitle")
        val description = args?.optString("dtDescription")
        val location = args?.optString("dtLocation")
        val dtStart = args?.optLong("dtStart", 0) ?: 0
        val dtEnd = args?.optLong("dtEnd", 0) ?: 0
        val dtAllDay = args?.optBoolean("dtAllDay", false) ?: false
        // Calendar id 1 is used when none is given.
        val dtCalendarId = args?.optInt("dtCalendarId", 1) ?: 1
        // Each array element is cast to Int, so a non-integer entry throws ClassCastException; a
        // missing array gives an empty reminder list.
        val minutes = args?.optJSONArray("minutes")?.let { IntArray(it.length()) { i -> it[i] as Int } } ?: intArrayOf()
        executeCommand {
            val eventId = calendarAccessor.insertEvent(
                dtCalendarId,
                title,
                description,
                location,
                dtStart,
                dtEnd,
                dtAllDay,
                minutes
            )
            // A null event id from insertEvent is treated as failure and reported as an error.
            eventId?.let {
                log.info("事件创建成功: $it")
                callbackContext.success(it.toString())
            } ?: run {
                log.warn("事件创建失败.")
                callbackContext.error("Fail to create an event")
            }
        }
    }

    /**
     * Create a new calendar
     */
    private fun createCalendar(args: JSONObject?, callbackContext: CallbackContext) {
        val calendarColor = args?.optString("calendarColor")
        val calendarName = args?.optString("calendarName")
        // isNullOrEmpty rejects both null args and an absent key, since optString returns an empty
        // string for the latter.
        if (!calendarName.isNullOrEmpty()) {
            executeCommand {
                val result = calendarAccessor.createCalendar(calendarName, calendarColor)
                // A null result from createCalendar is sent as an empty string rather than as an
                // error.
                callbackContext.success(result ?: "")
            }
        } else {
            log.warn("calendarName is mandatory")
            callbackContext.error("calendarName is mandatory")
        }
    }

    /**
     * Delete a calendar
     */
    private fun deleteCalendar(args: JSONObject?, callbackContext: CallbackContext) {
        val calendarName = args?.optString("calendarName")
        if (!calendarName.isNullOrEmpty()) {
            executeCommand {
                calendarAccessor.deleteCalendar(calendarName)
                callbackContext.success()
            }
        } else {
            log.warn("calendarName is mandatory")
            callbackContext.error("calendarName is mandatory")
        }
    }

    private fun executeAction(
        action: String?,
        args: JSONObject?,
        callbackContext: CallbackContext
    ): Boolean {
        // An unknown or null action returns false so the bridge knows the call was not handled.
        when (action) {
            "listCalendars" -> listCalendars(callbackContext)
            "openCalendar" -> openCalendar(args, callbackContext)
            "addEvent" -> addEvent(args, callbackContext)
            "createCalendar" -> createCalendar(args, callbackContext)
            "deleteCalendar" -> deleteCalendar(args, callbackContext)
            else -> return false
        }
        return true
    }

    private fun hasCalendarPermission(): Boolean {
        // Every listed permission must be held; the first missing one ends the loop with false.
        for (permission in permissions) {
            if (!PermissionHelper.hasPermission(this, permission)) {
                return false
            }
        }
        return true
    }

    override fun execute(
        action: String,
        args: JSONObject,
        callbackContext: CallbackContext
    ): Boolean {
        this.action = action
        this.callback = callbackContext
        this.args = args
        var valid: Boolean
        // check if we have the calendar permissions
        if (!hasCalendarPermission()) {
            // if not request them! callback is executed in the `onRequestPermissionResult` method
            requestCalendarPermissions()
            // Any action reaches this branch, even an unknown one, because the permission check
            // runs before dispatch.
            valid = true // returns true so we wait for execution until the permission callback is invoked
        } else {
            log.info("Permission Granted!")
            // having permissions allows us to execute the relevant action
            valid = executeAction(action, args, callbackContext)
        }
        return valid
    }

    override fun initialize(bridgeActivity: ActivityInterface?, webView: BridgeWebView?) {
        super.initialize(bridgeActivity, webView)
    }

    private fun requestCalendarPermissions() {
        // a stored flag decides between asking directly and showing the explanation dialog first
        val requestedBefore = KeyValueStore.instance().getBoolean(permissions[0], false)
        if (requestedBefore) {
            KeyValueStore.instance().putBoolean(permissions[0], true)
            PermissionHelper.requestPermissions(
                this,
                REQUEST_CODE_CALENDAR_FOR_PERMISSION,
                permissions
            )
        } else {
            KeyValueStore.instance().putBoolean(permissions[0], true)
            PermissionHelper.requestPermissionDialog(
                this,
                getString(R.string.calender_permission_content),
                REQUEST_CODE_CALENDAR_FOR_PERMISSION,
                permissions
            )
        }
    }

    override fun onRequestPermissionResult(
        requestCode: Int,
        permissions: Array<out String>?,
        grantResults: IntArray
    ) {
        // One denied result fails the whole request. An empty grantResults array falls through and
        // is treated as granted.
        for (result in grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                log.warn("Permission Denied!")
                callback.error("Please allow access to the Calendar and try again.")
                // The lambda finishes the activity once the dialog is done with.
                PermissionUtils.showDialog(this, 1, "", null) {
                    finishActivity()
                }
                return
            }
        }
        log.info("Permission Granted!")
        // run the action that was waiting for the permissions
        if (requestCode == REQUEST_CODE_CALENDAR_FOR_PERMISSION) {
            // Replays the action saved by execute and ignores whether it was recognised.
            executeAction(action, args, callback)
        }
    }
}
