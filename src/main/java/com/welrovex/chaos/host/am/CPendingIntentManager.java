/*
 * Keeps a registry of PendingIntent wrappers keyed by their binder, guarded by locking the map
 * itself. Adding to an empty map starts a sweep on the main looper five minutes later; each sweep
 * drops entries whose PendingIntent could not be rebuilt or no longer reports a target package,
 * and re-arms itself only while entries remain.
 */
package com.welrovex.chaos.host.am;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * PendingIntent 管理器.
 **/
public class CPendingIntentManager {

    public Handler handler = new Handler(Looper.getMainLooper());
    public Map<IBinder, CPendingIntent> pendingIntents = new HashMap<>();
    private Runnable refreshTask = new RefreshRunnable();

    public void putPendingIntent(int userId,IBinder binder,String packageName,int flags){
        synchronized (pendingIntents){
            // Checked before the insert so the sweep is scheduled only on the move from empty;
            // once a sweep leaves the map empty it stops, and the next put starts it again.
            if(pendingIntents.size() == 0){
                handler.postDelayed(refreshTask,300000);
            }
            CPendingIntent pendingIntent = pendingIntents.get(binder);
            if(pendingIntent == null){
                pendingIntents.put(binder,new CPendingIntent(userId,packageName,binder,flags));
            }else {
                pendingIntent.update(userId, packageName, flags);
            }
        }
    }

    public CPendingIntent getPendingIntent(IBinder binder){
        synchronized (pendingIntents){
            return pendingIntents.get(binder);
        }
    }

    class RefreshRunnable implements Runnable{
        @Override
        public void run() {
            synchronized (pendingIntents){
                Iterator<Map.Entry<IBinder,CPendingIntent>> iterator = pendingIntents.entrySet().iterator();
                while(iterator.hasNext()){
                    Map.Entry<IBinder,CPendingIntent> entry = iterator.next();
                    if(entry.getValue().pendingIntent == null || entry.getValue().pendingIntent.getTargetPackage() == null){
                        // 清理已失效的 PendingIntent.
                        iterator.remove();
                    }
                }
            }
            if(pendingIntents.size() > 0){
                handler.postDelayed(this,300000);
            }
        }
    }
}
