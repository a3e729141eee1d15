/*
 * Lazily created singleton that stores feature flags and per-day markers as ints in a SpStore, and
 * passes first-time create and start events for each package through the two DAOs. The first new
 * package on a given day writes that day's number plus an OK flag of 1. isCreateOkToday and
 * isStartedOkToday report that flag only while the stored day still equals DateUtils.getToday().
 * Each enable setter only ever moves its flag from 0 to 1.
 */
package com.daldato.cloneapp.jifen;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.dkplat.DateUtils;
import unnamed.PendingIntentRegistry;
import unnamed.SpStore;

public class JiFenSPUtil {
    static JiFenSPUtil instance = null;
    SpStore prefs = PendingIntentRegistry.getInstance().spStore;

    /**
     * Both DAOs are built when getInstance first constructs the singleton, using CRuntime.context
     * as it is at that moment.
     */
    JiFenPluginCreatedDao createdDao = new JiFenPluginCreatedDao(CRuntime.context);
    JiFenPluginStartedDao startedDao = new JiFenPluginStartedDao(CRuntime.context);

    public static JiFenSPUtil getInstance() {
        // The class lock makes sure that threads calling at the same time share a single instance.
        synchronized (JiFenSPUtil.class) {
            if (instance == null)
                instance = new JiFenSPUtil();
        }
        return instance;
    }

    public void onPluginCreated(String pkg){
        // This outer check keeps the day stamping below from running for a package that is already
        // recorded.
        if (!createdDao.hasCreatedPackage(pkg)) {
            createdDao.addCreatedPackage(pkg);
            // Example: stored day 100, today 101, so the day becomes 101 and OK becomes 1; another
            // new package on day 101 skips this block.
            int lastDay = prefs.getInt("SP_TODAY_CREATE_DATE", -1);
            int currDay = DateUtils.getToday();
            if (currDay != lastDay) {
                // SpStore.putInt takes the value first and the key second.
                prefs.putInt(currDay, "SP_TODAY_CREATE_DATE");
                prefs.putInt(1, "SP_TODAY_CREATE_OK");
            }
        }
    }

    public void onPluginStarted(String pkg){
        if (!startedDao.hasStartedPackage(pkg)) {
            startedDao.addStartedPackage(pkg);
            // A missing start date reads as 0, whereas the creation date defaults to -1.
            int lastDay = prefs.getInt("SP_TODAY_STARTED_DATE", 0);
            int currDay = DateUtils.getToday();
            if (currDay != lastDay) {
                prefs.putInt(currDay, "SP_TODAY_STARTED_DATE");
                prefs.putInt(1, "SP_TODAY_STARTED_OK");
            }
        }
    }

    public boolean isAppLockEnabled() {
        return prefs.getInt("SP_APP_LOCK", 0) == 1;
    }

    public boolean isDownloadVideoEnabled() {
        return prefs.getInt("SP_DOWNLOAD_VIDEO", 0) == 1;
    }

    public boolean isOneKeyEnabled() {
        return prefs.getInt("SP_ONE_KEY", 0) == 1;
    }

    public boolean isPluginFixEnabled() {
        return prefs.getInt("SP_PLUGIN_FIX", 0) == 1;
    }

    public boolean isShareEnabled() {
        return prefs.getInt("SP_SHARE", 0) == 1;
    }

    public boolean isShareToday(){
        int lastDay = prefs.getInt("SP_SHARE_DAY", 0);
        int currDay = DateUtils.getToday();
        // True only when sharing was recorded on exactly today's day number and the share flag is
        // set.
        return currDay == lastDay && isShareEnabled();
    }

    public boolean isCreateOkToday() {
        int currDay = DateUtils.getToday();
        int lastDay = prefs.getInt("SP_TODAY_CREATE_DATE", -1);
        // The stored OK flag counts only when it was stamped today.
        if (currDay == lastDay) {
            return prefs.getInt("SP_TODAY_CREATE_OK", 0) == 1;
        }
        // On any other day this method returns false whatever the flag holds; the write here only
        // stores 1 when the flag is already nonzero.
        if (prefs.getInt("SP_TODAY_CREATE_OK", 0) != 0)
            prefs.putInt(1, "SP_TODAY_CREATE_OK");
        return false;
    }

    public boolean isStartedOkToday() {
        int currDay = DateUtils.getToday();
        int lastDay = prefs.getInt("SP_TODAY_STARTED_DATE", 0);
        if (currDay == lastDay) {
            return prefs.getInt("SP_TODAY_STARTED_OK", 0) == 1;
        }
        // Same stale-day handling as isCreateOkToday, for the started flag.
        if(prefs.getInt("SP_TODAY_STARTED_OK", 0)!=0)
            prefs.putInt(1, "SP_TODAY_STARTED_OK");
        return false;
    }

    /**
     * Setting is one-way: nothing in this class writes 0 back.
     */
    public void setAppLockEnabled() {
        if (prefs.getInt("SP_APP_LOCK", 0) == 0)
            prefs.putInt(1, "SP_APP_LOCK");
    }

    public void setDownloadVideoEnabled() {
        if (prefs.getInt("SP_DOWNLOAD_VIDEO", 0) == 0) {
            prefs.putInt(1, "SP_DOWNLOAD_VIDEO");
        }
    }

    public void setHideEnabled() {
        if (prefs.getInt("SP_HIDE", 0) == 0) {
            prefs.putInt(1, "SP_HIDE");
        }
    }

    public void setOneKeyEnabled() {
        if (prefs.getInt("SP_ONE_KEY", 0) == 0) {
            prefs.putInt(1, "SP_ONE_KEY");
        }
    }

    public void setShareEnabled() {
        if (prefs.getInt("SP_SHARE", 0) == 0) {
            prefs.putInt(1, "SP_SHARE");
        }
        // Always stamps today's day, so isShareToday stays true for the rest of that day.
        int currDay = DateUtils.getToday();
        int lastDay = prefs.getInt("SP_SHARE_DAY", 0);
        if(lastDay!=currDay)
            prefs.putInt(currDay, "SP_SHARE_DAY");
    }
}
