/*
 * Keeps the server's asset-pack configuration in memory and compares it with installed apps and
 * with per-package local pack files. refreshConfig, on a pool thread, either reuses the JSON
 * cached in LocalCacheDao or calls fetchServerConfig, and both paths feed parseServerPacks, which
 * fills serverPacks keyed by package name. getPackState combines a server entry, the installed
 * app's versionCode and the local cfg file from readLocalPack into a numeric state. saveLocalPack
 * writes that file as marshalled Parcel bytes, which readLocalPack unmarshals.
 */
package com.daldato.cloneapp.assetpacks;

import android.content.pm.PackageInfo;
import android.os.Parcel;

import com.welrovex.chaos.os.CEnvironment;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.ipc.CPluginManager;
import com.welrovex.chaos.tools.utils.StringUtils;
import com.welrovex.dkplat.JSONUtils;
import com.daldato.cloneapp.entity.UserCache;
import com.daldato.cloneapp.net.JsonCallback;
import com.daldato.cloneapp.privacyspace.browser.utils.FirebaseRemote;
import com.daldato.cloneapp.privacyspace.browser.utils.ThreadPoolFactory;
import com.daldato.cloneapp.privacyspace.browser.db.LocalCacheDao;
import com.daldato.cloneapp.privacyspace.browser.entity.LocalCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 资源包配置管理:服务端配置的获取与缓存,本地资源包配置的读取与保存
 * @see FirebaseRemote
 */
public class AssetPacksManager {
    static AssetPacksManager instance;
    public static AssetPacksManager getInstance(){
        synchronized (AssetPacksManager.class){
            if(instance == null){
                instance = new AssetPacksManager();
            }
            return instance;
        }
    }

    /**
     * Built from CRuntime.appContext in the constructor, so that context must be set before the
     * first getInstance call.
     */
    LocalCacheDao cacheDb = null;
    /**
     * Maps package name to ServerAssetPacks; parsing only adds or replaces entries, so a package
     * left out of a newer config keeps its old entry.
     */
    Map serverPacks = Collections.synchronizedMap(new HashMap());
    public AssetPacksManager(){
        cacheDb = new LocalCacheDao(CRuntime.appContext);
    }

    /**
     * 解析服务端资源包配置
     */
    private void parseServerPacks(String json) {
        try {
            // Expects a JSON array of objects with keys n, pv, sv, u, t and sz. Any bad element
            // silently ends the loop, so earlier elements stay stored and later ones are skipped;
            // if the third object lacks sz, only the first two are put.
            JSONArray arr = new JSONArray(json);
            int i = 0;
            while (i < arr.length()) {
                JSONObject object = arr.getJSONObject(i);

                String name = object.getString("n");

                // In getPackState, pv is compared with the installed versionCode and sv with the
                // local pack's getFileSize().
                int ver = object.getInt("pv");
                int serverVer = object.getInt("sv");

                String url = object.getString("u");
                int type =  object.getInt("t");

                long size = object.getLong("sz");

                ServerAssetPacks serverPack = new ServerAssetPacks();
                serverPack.packageName = name;
                serverPack.packageVersion = ver;
                serverPack.serverVersion = serverVer;
                serverPack.type = type;
                serverPack.url = url;
                serverPack.size = size;

                serverPacks.put(name,serverPack);

                i++;
            }

        }catch (Exception e){

        }
    }

    /**
     * 查询服务端配置
     */
    private void fetchServerConfig() {
        UserCache httpClient = UserCache.getInstance();

        httpClient.newGetBuilder("https://server.example/Server?fn=rps").build().execute(new JsonCallback(){
            @Override
            public void onError(Call call, Exception e, int i) {

                super.onError(call, e, i);
            }

            @Override
            public void onSuccess(JSONObject response, int i) {
                try {
                    // The default of -1 means a response with no s field counts as failure, so
                    // only an explicit 0 is accepted.
                    int status = JSONUtils.getInt(response, "s", -1);
                    if(status == 0) {
                        String json = JSONUtils.getString(response, "data");
                        parseServerPacks(json);

                        // refreshConfig measures its 30-minute freshness against this timestamp,
                        // and uses the version stored next to detect a newer FirebaseRemote
                        // resource version.
                        cacheDb.put("AssetPacks", json, System.currentTimeMillis());
                        cacheDb.put("ResourceConfigVer", String.valueOf(FirebaseRemote.getResourceConfigVersion()), System.currentTimeMillis());

                        CPluginManager.getInstance().release();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * 获取APP资源包的状态
     * @param packName APP包名
     */
    public int getPackState(String packName){
        // Results as assigned below: 0 for no server entry, an app that is not installed, a
        // versionCode below pv, or a type other than 0 or 1. Type 0 gives 3 when the local pack
        // matches sv and is complete, else 1. Type 1 gives 12 in the same case, else 4.
        int state = 0;

        try {
            ServerAssetPacks server = (ServerAssetPacks) serverPacks.get(packName);
            if(server == null)
                return state;

            // getPackageInfo throws when the package is not installed; the outer catch then
            // returns 0.
            PackageInfo packageInfo = CRuntime.appContext.getPackageManager().getPackageInfo(packName, 0);
            // Example: with pv 120 and an installed versionCode of 118, the result is 0 before any
            // local file is read.
            if(packageInfo.versionCode<server.packageVersion)
                return state;


            if(server.type == 0){
                try {
                    LocalAssetPackas local = readLocalPack(packName);
                    // An exception inside this block is swallowed and falls through to state 1.
                    if(local != null && local.getFileSize()==server.serverVersion){
                        if(local.complete)
                            return 3;  //不需要下载
                    }
                }catch (Exception e){

                }
                state = 1;  //需要下载

            }else if(server.type ==1){
                // Set before the local pack is read, so an exception on this branch reaches the
                // outer catch and still returns 4.
                state = 4;

                LocalAssetPackas local = readLocalPack(packName);
                if(local != null) {
                    if(local.getFileSize()==server.serverVersion) {
                        if(local.complete) {
                           state = 12;    //可以直接使用
                        }
                    }
                }



            }
        }catch (Exception e){

        }

        return state;
    }

    public ServerAssetPacks getServerPacks(String packName){
        return (ServerAssetPacks) serverPacks.get(packName);
    }


    //读取本地缓存的服务端配置
    public void loadCachedConfig(){
        // Reads the database on the calling thread and fills serverPacks without any network
        // request.
        LocalCache cache = cacheDb.getByKey("AssetPacks");
        if(cache != null){
            if(StringUtils.isNotEmpty(cache.data)){
                String s = cache.data;
                parseServerPacks(cache.data);
            }
        }
    }

    public void refreshConfig(){
        ThreadPoolFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                LocalCache cache = cacheDb.getByKey("AssetPacks");
                if(cache != null && !StringUtils.isEmpty(cache.data)){
                    // A cache younger than 1,800,000 ms (30 minutes) is refetched only if the
                    // remote version has grown. Example: a cache written 20 minutes ago is
                    // 1,200,000 ms old and so counts as fresh, yet a stored version of 3 against a
                    // remote version of 4 still fetches.
                    if(cache.time+1800000>=System.currentTimeMillis()){
                        LocalCache cacheVer = cacheDb.getByKey("ResourceConfigVer");
                        String s = cacheVer.data;
                        int ver=0;
                        try {
                            // An unparsable stored version leaves ver at 0, so any positive remote
                            // version triggers a fetch.
                            ver  = Integer.parseInt(cacheVer.data);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        if(FirebaseRemote.getResourceConfigVersion()>ver) {
                            fetchServerConfig();
                        }
                    }else{
                        fetchServerConfig();
                    }
                }else{
                    fetchServerConfig();
                }
                // The cached copy is parsed whether or not a fetch was started; a successful fetch
                // parses its own data into the same map.
                if(cache != null)
                    AssetPacksManager.this.parseServerPacks(cache.data);

            }
        });
    }

    public LocalAssetPackas readLocalPack(String packName){
        File dir = CEnvironment.getAssetPackDir(packName);
        File file = new File(dir,"cfg");
        if(!file.exists()){
            file.getAbsolutePath();
            return null;
        }

        FileInputStream inputStream = null;
        try {
            // A missing file, a read of zero or fewer bytes, or any read or unmarshalling error
            // all yield null.
            inputStream = new FileInputStream(file);

            byte[] data = new byte[(int) file.length()];
            int l = inputStream.read(data);
            if(l>0){
                Parcel parcel = Parcel.obtain();
                parcel.unmarshall(data, 0, l);
                // Rewinds to the start of the unmarshalled bytes so that CREATOR reads the fields
                // in the order saveLocalPack wrote them.
                parcel.setDataPosition(0);
                LocalAssetPackas ret = LocalAssetPackas.CREATOR.createFromParcel(parcel);
                parcel.recycle();

                return ret;
            }
        } catch (Exception e) {

        } finally {
            if(inputStream!=null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }

        return null;
    }

    /**
     * 保存本地资源包配置
     */
    public boolean saveLocalPack(LocalAssetPackas pack){
        // Returns true only when the rename into cfg succeeds; a null pack, a null directory or a
        // failure to create the directory returns false.
        if(pack == null)
            return false;

        String packName = pack.getPackName();
        File dir = CEnvironment.getAssetPackDir(packName);
        if(dir == null)
            return false;

        if(!dir.exists())
            if(!dir.mkdirs())
                return false;
        File file = new File(dir,"cfg");
        // Writing to cfg.tmp first means that a failed write leaves the existing cfg untouched.
        File tmp = new File(dir,"cfg.tmp");

        FileOutputStream outStream = null;
        boolean result = false;
        try {
            Parcel parcel = Parcel.obtain();
            pack.writeToParcel(parcel,0);
            byte[] data = parcel.marshall();
            parcel.recycle();

            outStream = new FileOutputStream(tmp);
            outStream.write(data);
            outStream.flush();

            // Closing before the rename completes the file, and nulling the stream keeps the
            // finally block from closing it twice.
            outStream.close();
            outStream = null;

            // The old cfg is deleted so the temp file can be renamed onto its name.
            if(file.exists()){
                file.delete();
            }
            result = tmp.renameTo(file);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(outStream != null){
                try {
                    outStream.close();
                } catch (IOException e) {
                }
            }

            // Removes a cfg.tmp left by a failed write or rename; after a successful rename it no
            // longer exists.
            if(tmp.exists()){
                tmp.delete();
            }
        }

        return result;
    }
}
