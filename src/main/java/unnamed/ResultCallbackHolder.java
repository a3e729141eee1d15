package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The measurement store: an SQLite database of raw events, default event parameters, queued
 * upload batches and scheduled backfills. Calls run on the service's worker.
 */
public final class ResultCallbackHolder extends BaseComponent {
    public final BillingManager manager;
    private final SQLiteOpenHelper helper;

    public ResultCallbackHolder(ServiceState state, BillingManager manager) {
        super(state);
        this.manager = manager;
        this.helper = new SQLiteOpenHelper(state.context, "app_measurement.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS raw_events (app_id TEXT NOT NULL, name TEXT NOT NULL, timestamp INTEGER NOT NULL, origin TEXT, data BLOB)");
                db.execSQL("CREATE TABLE IF NOT EXISTS default_event_params (app_id TEXT PRIMARY KEY, parameters BLOB NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS upload_queue (app_id TEXT NOT NULL, url TEXT NOT NULL, params TEXT, payload BLOB NOT NULL, kind INTEGER NOT NULL, creation_timestamp INTEGER NOT NULL, last_upload_millis INTEGER NOT NULL DEFAULT 0, retry_count INTEGER NOT NULL DEFAULT 0)");
                db.execSQL("CREATE TABLE IF NOT EXISTS backfills (app_id TEXT NOT NULL, since INTEGER NOT NULL, origin TEXT, parameters TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    /** The first column of the first row of sql, or defaultValue when there is no row. */
    public long queryLong(long defaultValue, String sql, String[] args) {
        Cursor cursor = getDatabase().rawQuery(sql, args);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : defaultValue;
        } finally {
            cursor.close();
        }
    }

    /**
     * The app's queued upload batches the query accepts, oldest first, at most limit. A row whose
     * payload does not parse is left out.
     */
    public List<MediaEntry> getQueuedBatches(String appId, DataSourceHolder query, int limit) {
        ArrayList<MediaEntry> batches = new ArrayList<>();
        Cursor cursor = getDatabase().rawQuery("SELECT rowid, url, params, payload, kind, creation_timestamp, last_upload_millis, retry_count FROM upload_queue WHERE app_id=? ORDER BY rowid LIMIT ?",
                new String[]{appId, String.valueOf(limit)});
        try {
            while (cursor.moveToNext()) {
                int kind = cursor.getInt(4);
                if (!query.accepts(kind)) {
                    continue;
                }
                MediaEntry entry = new MediaEntry();
                entry.rowId = cursor.getLong(0);
                entry.url = cursor.getString(1);
                entry.params = parseParams(cursor.getString(2));
                entry.payload = new BatchHolder();
                try {
                    entry.payload.mergeFrom(cursor.getBlob(3));
                } catch (ParseException e) {
                    ErrorLog log = ((ServiceState) state).log;
                    log.error.logArgs(ErrorLog.safeAppId(appId), e, "Failed to queue MeasurementBatch for upload_queue. appId");
                    continue;
                }
                entry.kind = new MediaEntry.UploadKind(kind);
                entry.timestamp = cursor.getLong(5);
                entry.lastUploadMillis = cursor.getLong(6);
                entry.retryCount = cursor.getInt(7);
                batches.add(entry);
            }
        } finally {
            cursor.close();
        }
        return batches;
    }

    private static HashMap parseParams(String json) {
        HashMap map = new HashMap();
        if (json == null) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.getString(key));
            }
        } catch (JSONException e) {
            map.clear();
        }
        return map;
    }

    /** Keeps an event of the app. */
    public void insertRawEvent(String appId, EventHolder event) {
        ContentValues values = new ContentValues();
        values.put("app_id", appId);
        values.put("name", event.name);
        values.put("timestamp", event.timeMillis);
        values.put("origin", event.origin);
        values.put("data", manager.util.toMessage(new ParamsHolder((ServiceState) state, event.origin, appId, event.name, event.timeMillis, 0L, event.params)).toBytes());
        getDatabase().insert("raw_events", null, values);
    }

    /** Notes that the app's events since since are to get the default params (origin may be null). */
    public void scheduleBackfill(String appId, long since, String origin, Bundle params) {
        JSONObject json = new JSONObject();
        for (String key : params.keySet()) {
            try {
                json.put(key, String.valueOf(params.get(key)));
            } catch (JSONException e) {
                // a key that can't be put is left out
            }
        }
        ContentValues values = new ContentValues();
        values.put("app_id", appId);
        values.put("since", since);
        values.put("origin", origin);
        values.put("parameters", json.toString());
        getDatabase().insert("backfills", null, values);
    }
}
