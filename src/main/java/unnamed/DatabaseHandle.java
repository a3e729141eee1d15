package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The compression queue's database, one row a task.
 */
public final class DatabaseHandle extends SQLiteOpenHelper {
    /** The parser the secondary service pool (MultiRoleHolder2 kind 2) starts with, as DefaultParsers.standard for the primary. */
    public static final KeyProtoParser defaultFactory = new KeyProtoParser((byte) 1);
    public DatabaseHandle(Context context) {
        super(context, "compress_tasks.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS tasks (id INTEGER PRIMARY KEY, srcPath TEXT, outputPath TEXT, preset INTEGER, srcSize INTEGER, duration INTEGER, srcWidth INTEGER, srcHeight INTEGER, srcBitrate INTEGER, state INTEGER, segTotal INTEGER, segSeconds INTEGER, segDone INTEGER, ct INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
