/*
 * Keeps per-user overrides of System, Secure and Global settings in memory, and falls back to the
 * real values through the ContentResolver when no override exists. Each change schedules a
 * background HandlerThread to save everything to the settings data file 3 seconds after the last
 * change, so a burst of writes costs one save. After a save, the thread stops itself if 30 seconds
 * pass with no new save pending, and the next write starts a fresh one. The maps, the thread and
 * its handler are guarded by the class lock.
 */
package com.welrovex.chaos.host.am;

import android.content.ContentResolver;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.provider.Settings;
import android.text.TextUtils;

import com.welrovex.chaos.os.CEnvironment;
import com.welrovex.chaos.os.CRuntime;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Settings.* 各种值 保存服务.
 **/
public class CSettingsProviderService  {

    static  CSettingsProviderService instance;
    /**
     * Nested maps: user id, then table number (0 System, 1 Secure, 2 Global), then key to value.
     */
    private Map /*<int,Map<int,Map<String,String>>>*/ settings;
    private ContentResolver resolver;
    /**
     * The thread and its handler exist only while saves are pending or recent. Both are null
     * otherwise and are recreated by scheduleSave.
     */
    public HandlerThread saveThread;
    public BackGroundHandler backgroundHandler;

    /**
     * Debounces saves by dropping any queued save message and posting a new one 3000 ms out.
     * Writes at 0 s, 1 s and 2 s therefore lead to a single flush near 5 s.
     */
    private void scheduleSave(){
        synchronized (CSettingsProviderService.class){
            if(saveThread == null) {
                saveThread = new HandlerThread("SettingsProvider_Save");
                saveThread.start();
                backgroundHandler = new BackGroundHandler(saveThread.getLooper());
            }
            backgroundHandler.removeMessages(1);
            backgroundHandler.sendMessageDelayed(backgroundHandler.obtainMessage(1, 0), 3000);
        }
    }

    private class BackGroundHandler extends Handler{

        public BackGroundHandler(Looper loop){
            super(loop);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 writes the file. Message 2 shuts the thread down, but only if no save was
            // queued meanwhile, so a write made just before it still gets saved.
            if(msg.what == 1){
                flush();
            }else if(msg.what == 2){
                synchronized(CSettingsProviderService.class){
                    if(!hasMessages(1)) {
                        removeMessages(2);
                        saveThread.quit();
                        saveThread = null;
                        backgroundHandler = null;
                    }
                }
            }
        }
    }

    public static CSettingsProviderService getInstance(){
        synchronized (CSettingsProviderService.class) {
            if (instance == null) {
                instance = new CSettingsProviderService();
            }
        }
        return instance;
    }

    public CSettingsProviderService(){
        settings = new HashMap();
        resolver = CRuntime.context.getContentResolver();
    }

    /**
     * Writes the entry count, then each key and value as strings. A map {a=1, b=2} becomes 2, "a",
     * "1", "b", "2", and a null map becomes a lone 0.
     */
    private void writeMap(Map map, Parcel p){
        if(map != null){
            p.writeInt(map.size());
            Set<String> keySet = map.keySet();
            for(String key : keySet){
                p.writeString(key);
                p.writeString((String) map.get(key));
            }
        }else{
            p.writeInt(0);
        }
    }

    public void removeSetting(int userId, int table, String key){
        synchronized (CSettingsProviderService.class){
            Map userMap = (Map) settings.get(userId);
            if(userMap != null){
                Map tableMap = (Map) userMap.get(table);
                // 发现内部保存的 keys 中没有指定的数据，原则是则从底层读取原始值，但此时是改变值，故直接舍弃该操作.
                if(tableMap != null && key != null && tableMap.containsKey(key)){
                    // After removal, getSetting for this key falls back to the real system value.
                    tableMap.remove(key);
                    // 安排
                    scheduleSave();
                }
            }
        }
    }

    /**
     * 读某个配置项.
     **/
    public String getSetting(int userId, int table, String key){
        String value = null;
        synchronized (CSettingsProviderService.class) {
            // A stored key wins even when its value is null, because the test is containsKey.
            Map userMap = (Map) settings.get(userId);
            if(userMap != null){
                Map tableMap = (Map) userMap.get(table);
                //发现内部保存的 keys 中没有指定的数据，则从底层读取原始值
                if(tableMap != null && key != null && tableMap.containsKey(key)){
                    return (String) tableMap.get(key);
                }
            }
        }

        // With no override, the real table is read through the resolver outside the lock; table 1
        // reads Settings.Secure, and a table number outside 0 to 2 yields null.
        if(table == 0){
            return Settings.System.getString(resolver,key);
        }else if(table == 1){
            return Settings.Secure.getString(resolver,key);
        }else if(table == 2){
            return Settings.Global.getString(resolver,key);
        }
        return value;
    }

    /**
     * Creates the user and table maps on first use.
     */
    public void putSetting(int userId, int table, String key, String value){
        synchronized (CSettingsProviderService.class){
            Map userMap = (Map) settings.get(userId);
            if(userMap == null){
                userMap = new HashMap();
                settings.put(userId,userMap);
            }
            Map tableMap = (Map) userMap.get(table);
            if(tableMap == null){
                tableMap = new HashMap();
                userMap.put(table,tableMap);
            }

            // Storing the value already present changes nothing and schedules no save;
            // TextUtils.equals treats two nulls as equal.
            if(!TextUtils.equals((String)tableMap.get(key),value)) {
                tableMap.put(key, value);
                // 安排
                scheduleSave();
            }
        }
    }

    /**
     * Serialises the whole map under the lock into a Parcel. It writes format number 1 and the
     * user count, then each user's id and table count, then each table's id and the map from
     * writeMap. The bytes replace the file's contents, errors are printed, and the parcel is
     * always recycled.
     */
    public void flush(){
        Parcel p = Parcel.obtain();
        try{
            p.writeInt(0x1);
            //user
            synchronized (CSettingsProviderService.class) {
                p.writeInt(settings.size());
                Set<Map.Entry<Integer, Map>> userSet = settings.entrySet();
                for (Map.Entry<Integer, Map> userEntry : userSet) {
                    p.writeInt(userEntry.getKey());
                    Map userMap = userEntry.getValue();
                    p.writeInt(userMap.size());

                    Set<Map.Entry<Integer, Map>> tableSet = userMap.entrySet();
                    for (Map.Entry<Integer, Map> tableEntry : tableSet) {
                        p.writeInt(tableEntry.getKey());
                        writeMap(tableEntry.getValue(), p);
                    }
                }
            }

            byte[] bytes = p.marshall();
            if(bytes != null && bytes.length > 0){
                FileOutputStream fos = null;
                try {
                    File f = CEnvironment.getSettingsDataFile();
                    if (!f.exists()) {
                        f.createNewFile();
                    }
                    fos = new FileOutputStream(f);
                    fos.write(bytes);
                } catch (IOException e) {
                    e.printStackTrace();
                }finally {
                    if(fos != null){
                        fos.close();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            p.recycle();
        }

        // 安排
        if(!backgroundHandler.hasMessages(1)){
            // Posted only when no newer save is queued; a write made during the flush leaves its
            // own save pending, and that save repeats this check when it runs.
            backgroundHandler.sendEmptyMessageDelayed(2, 30000);
        }
    }
}
