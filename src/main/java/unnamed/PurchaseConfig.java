package unnamed;

import android.database.Cursor;

/**
 * A store over cloneapp.db: the VIP screen keeps the database in database and the purchase tokens
 * it has verified, the app lock keeps its AppLock table through db.
 */
public final class PurchaseConfig {
    public Object database;
    public LockDatabase db;
    /** Purchase tokens this screen has already had verified. */
    public final java.util.HashSet<String> tokens = new java.util.HashSet<>();

    public boolean hasToken(String token) {
        return tokens.contains(token);
    }

    /** Records a token whose purchase was verified, so it is not sent again. */
    public void addToken(String token) {
        tokens.add(token);
    }

    /** Whether clone userId of pkg is locked (a row in AppLock). */
    public boolean hasLock(int userId, String pkg) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select pkg from AppLock where pkg=? and uId=?", new String[]{pkg, "" + userId});
            return cursor != null && cursor.moveToFirst();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
