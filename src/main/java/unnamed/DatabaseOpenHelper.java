package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own databases, opened at start by kind: 2 cloneapp.db (update tips shown per clone,
 * locked clones), 3 independ.db (clones with their own device config), and the browser's
 * privacy.db (version 7) whose tables SharedState creates and upgrades.
 */
public final class DatabaseOpenHelper extends SQLiteOpenHelper {
    public final int kind;

    public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, byte kind) {
        super(context, name, factory, version);
        this.kind = kind;
    }

    public DatabaseOpenHelper(SharedState state, Context context) {
        super(context, "privacy.db", null, 7);
        this.kind = 5;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        switch (kind) {
            case 2:
                db.execSQL("CREATE TABLE IF NOT EXISTS TipUpdate(pkg TEXT,ver INTEGER)");
                db.execSQL("CREATE TABLE IF NOT EXISTS AppLock(pkg TEXT,uId INTEGER)");
                return;
            case 3:
                db.execSQL("CREATE TABLE IF NOT EXISTS DeviceCfg(pkg TEXT,uId INTEGER)");
                return;
            case 5:
                SharedState.upgradeTables(db, 7, 7);
                return;
            default:
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (kind == 5) SharedState.upgradeTables(db, oldVersion, newVersion);
        else onCreate(db);
    }
}
