package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

/**
 * The history of apps a clone was made of (table LastCreate: pkg, ct), which the app picker shows
 * first; and the show/hide of a view by the browser's download task.
 */
public class ViewHelper {
    public final SQLiteDatabase db;
    public final SQLiteDatabase activity;

    public ViewHelper(Context context) {
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context.getApplicationContext(), "clone_history.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase database) {
                database.execSQL("create table if not exists LastCreate (pkg text primary key, ct integer)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            }
        };
        db = helper.getWritableDatabase();
        activity = db;
    }

    /** Records that a clone of this package was just made. */
    public void markUsed(String packageName) {
        ContentValues values = new ContentValues();
        values.put("pkg", packageName);
        values.put("ct", System.currentTimeMillis());
        db.insertWithOnConflict("LastCreate", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void prepareView(View view, Activity owner) {
        view.setVisibility(View.VISIBLE);
    }

    public static void finishView(View view, Activity owner) {
        view.setVisibility(View.GONE);
    }
}
