package unnamed;

import com.daldato.cloneapp.jifen.JiFenPluginCreatedDao;
import com.daldato.cloneapp.jifen.JiFenPluginStartedDao;
import com.welrovex.chaos.os.CRuntime;

/**
 * Records for the points page's tasks (the current form of the old JiFenSPUtil): which apps
 * have been cloned / started (JiFen DB tables PluginCreated / PluginStarted) and the day flags
 * in the points store ({@link #store}: the "jifen_sp" preferences, the same file as
 * PendingIntentRegistry's SpStore).
 */
public final class PopularSitesManager {
    private static PopularSitesManager instance;

    public final NamedLock store;
    private final JiFenPluginCreatedDao createdDao;
    private final JiFenPluginStartedDao startedDao;

    private PopularSitesManager() {
        store = new NamedLock("jifen_sp");
        createdDao = new JiFenPluginCreatedDao(CRuntime.appContext);
        startedDao = new JiFenPluginStartedDao(CRuntime.appContext);
    }

    public static synchronized PopularSitesManager getInstance() {
        if (instance == null) {
            instance = new PopularSitesManager();
        }
        return instance;
    }

    /**
     * A clone of {@code pkg} was created. Only a package not seen before counts; the first new
     * one of a day sets SP_TODAY_CREATE_DATE (yyyyMMdd) and SP_TODAY_CREATE_OK = 1.
     */
    public void add(String pkg) {
        if (pkg == null || createdDao.hasCreatedPackage(pkg)) return;
        createdDao.addCreatedPackage(pkg);
        int today = Preconditions2.currentDay();
        if (store.getInt("SP_TODAY_CREATE_DATE", -1) != today) {
            store.putInt(today, "SP_TODAY_CREATE_DATE");
            store.putInt(1, "SP_TODAY_CREATE_OK");
        }
    }

    /** Hide mode was turned on: SP_HIDE is raised to 1 (the old JiFenSPUtil.setHideEnabled). */
    public void setHideEnabled() {
        if (store.getInt("SP_HIDE", 0) == 0) {
            store.putInt(1, "SP_HIDE");
        }
    }

    /** A clone of {@code pkg} was started; same rule with SP_TODAY_STARTED_DATE / _OK. */
    public void started(String pkg) {
        if (pkg == null || startedDao.hasStartedPackage(pkg)) return;
        startedDao.addStartedPackage(pkg);
        int today = Preconditions2.currentDay();
        if (store.getInt("SP_TODAY_STARTED_DATE", 0) != today) {
            store.putInt(today, "SP_TODAY_STARTED_DATE");
            store.putInt(1, "SP_TODAY_STARTED_OK");
        }
    }
}
