package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** Moves a database from one version to the next. */
public abstract class DbMigration {
    public final int startVersion;
    public final int endVersion;

    public DbMigration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    public abstract void migrate(SQLiteDatabase database);
}
