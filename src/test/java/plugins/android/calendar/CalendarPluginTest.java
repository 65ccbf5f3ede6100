/*
 * Runs the app's calendar bridge plugin inside a BridgeHost, with CalendarProviderStandIn
 * registered for the calendar authority so that events and reminders can be read back. The call
 * helper sends an action as a page would, waits for the JavaScript answer to that callback id and
 * returns its JSON payload. The tests cover creating, reusing, listing and deleting calendars,
 * adding an event with reminders, opening the calendar at a time, the mandatory name, the
 * permission flow with its explanation dialog and request code 100, and colour parsing.
 */
package plugins.android.calendar;

import static com.fenlarel.wl.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.provider.CalendarContract;

import calendar.CalendarAccessorImpl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import plugins.android.BridgeHost;
import storage.KeyValueStore;

@RunWith(RobolectricTestRunner.class)
public class CalendarPluginTest {
    /**
     * PERMISSIONS[0] also serves as the stored key recording that the explanation was shown, so
     * later requests skip the explanation.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    private BridgeHost host;

    @Before
    public void setUp() {
        // The provider is registered before the host is built, so the plugin's content resolver
        // calls reach it.
        Robolectric.setupContentProvider(CalendarProviderStandIn.class, CalendarContract.AUTHORITY);
        host = new BridgeHost();
    }

    private void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    /** Runs an action and returns the JSON payload of its answer (ok must match). */
    private String call(String action, String id, String args, boolean ok) {
        host.exec(BridgeHost.CALENDAR, action, id, args);
        // Example: for id c1 and ok true, an answer of window.bridge &&
        // bridge.callbackFromNative('c1', true, 5) yields the payload 5, the text between this
        // prefix and the final parenthesis.
        String prefix = "window.bridge && bridge.callbackFromNative('" + id + "', " + ok + ", ";
        assertTrue(action + " answered " + ok, waitFor(() -> host.lastJs() != null && host.lastJs().startsWith(prefix)));
        String js = host.lastJs();
        return js.substring(prefix.length(), js.length() - 1);
    }

    @Test
    public void createAddListAndDeleteACalendar() throws Exception {
        grant();
        // Wrapping the payload as {"v":...} lets JSONObject parse it whether it is a number or a
        // quoted string, and getString returns it as text.
        String calendarId = new JSONObject("{\"v\":" + call("createCalendar", "c1",
                "{\"calendarName\":\"Team\",\"calendarColor\":\"#00FF00\"}", true) + "}").getString("v");
        assertEquals("an existing calendar is reused", calendarId, new JSONObject("{\"v\":"
                + call("createCalendar", "c2", "{\"calendarName\":\"Team\"}", true) + "}").getString("v"));

        // The two reminder minutes, 10 and 30, should become two rows in the reminders table for
        // the new event.
        String eventId = new JSONObject("{\"v\":" + call("addEvent", "e1", "{\"dtTitle\":\"Review\",\"dtCalendarId\":"
                + calendarId + ",\"dtStart\":1000,\"dtEnd\":2000,\"minutes\":[10,30]}", true) + "}").getString("v");
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(CalendarContract.Reminders.CONTENT_URI,
                new String[]{"minutes"}, "event_id = ?", new String[]{eventId}, "minutes")) {
            assertEquals(2, c.getCount());
        }

        JSONArray calendars = new JSONArray(call("listCalendars", "l1", "{}", true));
        assertEquals(1, calendars.length());
        assertEquals("Team", calendars.getJSONObject(0).getString("name"));
        assertEquals("#00FF00", calendars.getJSONObject(0).getString("color"));

        // Deleting by name removes the calendar, so the list that follows is empty.
        call("deleteCalendar", "d1", "{\"calendarName\":\"Team\"}", true);
        assertEquals(0, new JSONArray(call("listCalendars", "l2", "{}", true)).length());

        call("openCalendar", "o1", "{\"date\":1700000000000}", true);
        Intent view = shadowOf(host.activity).getNextStartedActivityForResult().intent;
        assertEquals("content://com.android.calendar/time/1700000000000", view.getData().toString());
    }

    @Test
    public void anEmptyCalendarNameIsRefused() {
        grant();
        // The error payload is the message as a JSON string, so it keeps its quotes; an empty name
        // counts as missing.
        assertEquals("\"calendarName is mandatory\"", call("createCalendar", "c3", "{\"calendarColor\":\"#00FF00\"}", false));
        assertEquals("\"calendarName is mandatory\"", call("deleteCalendar", "d2", "{\"calendarName\":\"\"}", false));
    }

    @Test
    public void permissionsAreAskedFirstAndTheCallRunsOnGrant() throws Exception {
        // No permission has been granted yet, so the call waits behind the explanation dialog and
        // the system request.
        host.exec(BridgeHost.CALENDAR, "createCalendar", "p1", "{\"calendarName\":\"Trips\"}");
        // first time: the explanation, then the system request (code 100)
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(100, shadowOf(host.activity).getLastRequestedPermission().requestCode);
        assertTrue("the next time asks directly", KeyValueStore.instance().getBoolean(PERMISSIONS[0], false));

        grant();
        // 0 is PERMISSION_GRANTED for both permissions, so the waiting createCalendar call runs
        // and answers p1.
        host.activityInterface.onRequestPermissionResult(100, PERMISSIONS, new int[]{0, 0});
        assertTrue(waitFor(() -> host.lastJs() != null && host.lastJs().contains("'p1', true")));

        host.exec(BridgeHost.CALENDAR, "deleteCalendar", "p2", "{\"calendarName\":\"Trips\"}");
        assertTrue(waitFor(() -> host.lastJs().contains("'p2', true")));
    }

    @Test
    public void aRefusedPermissionAnswersAnError() throws Exception {
        // Marks the explanation as already shown, so the request goes straight to the system.
        KeyValueStore.instance().putBoolean(PERMISSIONS[0], true);
        host.exec(BridgeHost.CALENDAR, "listCalendars", "r1", "{}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(100, shadowOf(host.activity).getLastRequestedPermission().requestCode);
        // -1 is PERMISSION_DENIED for the write permission, and that one refusal is enough to
        // answer the page with an error.
        host.activityInterface.onRequestPermissionResult(100, PERMISSIONS, new int[]{0, -1});
        assertTrue(waitFor(() -> ("window.bridge && bridge.callbackFromNative('r1', false, "
                + JSONObject.quote("Please allow access to the Calendar and try again.") + ")").equals(host.lastJs())));
    }

    @Test
    public void calendarColoursParse() {
        assertEquals(Color.GREEN, CalendarAccessorImpl.parseColor("#00FF00"));
        assertEquals(0x8000FF00, CalendarAccessorImpl.parseColor("#8000FF00"));
        // A value without the leading # falls back to DEFAULT_COLOR, and so does an empty one,
        // instead of failing.
        assertEquals(CalendarAccessorImpl.DEFAULT_COLOR, CalendarAccessorImpl.parseColor("00FF00"));
        assertEquals(CalendarAccessorImpl.DEFAULT_COLOR, CalendarAccessorImpl.parseColor(""));
    }
}
