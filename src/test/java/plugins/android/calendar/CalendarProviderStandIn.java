package plugins.android.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The device's calendar provider (com.android.calendar) for tests: calendars, events and reminders
 * tables in memory, addressed as content://com.android.calendar/<table>.
 */
public class CalendarProviderStandIn extends ContentProvider {
    /**
     * Set in onCreate and used by every data method, so any call before onCreate fails on a null
     * database.
     */
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // Passing null gives a database with no backing file, so each provider instance starts
        // with empty tables and loses its rows when it goes away.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, name TEXT, calendar_displayName TEXT,"
                + " account_name TEXT, account_type TEXT, calendar_color INTEGER, calendar_access_level INTEGER,"
                + " ownerAccount TEXT, visible INTEGER, sync_events INTEGER)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, title TEXT, description TEXT,"
                + " eventLocation TEXT, dtstart INTEGER, dtend INTEGER, allDay INTEGER, eventTimezone TEXT, hasAlarm INTEGER)");
        db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id INTEGER, minutes INTEGER, method INTEGER)");
        return true;
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query(table(uri), projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only the calendars table needs the caller_is_syncadapter query parameter, with any
        // value; inserts into events and reminders are never refused here.
        if ("calendars".equals(table(uri)) && uri.getQueryParameter("caller_is_syncadapter") == null) {
            throw new IllegalArgumentException("only a sync adapter may add calendars");
        }
        long id = db.insert(table(uri), null, values);
        // db.insert returns -1 on failure, which becomes null; otherwise the query is dropped and
        // the row id appended, e.g. calendars?caller_is_syncadapter=true with id 3 gives
        // .../calendars/3.
        return id < 0 ? null : ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete(table(uri), selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(table(uri), values, selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
