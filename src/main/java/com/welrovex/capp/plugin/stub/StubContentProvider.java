/*
 * Exposes a content provider whose only working entry point is call with the method "initProcess".
 * That call waits on ChaosCore's init condition if one is set. It then unpacks a plugin binder, a
 * uid, process and package names and a plugin flag from the request Bundle and passes them to
 * PluginImpl.initProcess. It replies with PluginImpl's own binder and this process's pid. Query,
 * insert, update, delete and getType return null or 0, so the provider serves only as a call
 * target for exchanging binders. The hundred empty nested subclasses inherit all of this
 * unchanged.
 */
package com.welrovex.capp.plugin.stub;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.IBinder;
import android.util.Log;

import lib.plugin.base.constant.ChaosConstants;
import lib.plugin.base.util.log.Logger;

import com.welrovex.capp.core.ChaosCore;
import com.welrovex.capp.helper.compat.BuildCompat;
import com.welrovex.capp.plugin.PluginImpl;

/**
 * Concrete rather than abstract, so this base class and each nested subclass can be instantiated
 * as a provider.
 */
public class StubContentProvider extends ContentProvider {

    /**
     * Built from the class literal rather than getClass(), so every nested subclass logs under
     * this one base-class tag.
     */
    public final String TAG = StubContentProvider.class.getCanonicalName();

    @Override
    public boolean onCreate() {
        // Reports successful creation without doing any work; all setup happens later, inside
        // call.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Returns null for every query, as do getType and insert below, while delete and update
        // report 0 rows, so no data is ever served or changed.
        return null;
    }

    @Override
    public Bundle call(String method, String arg1, Bundle arg2) {
        // Any method name other than "initProcess", including null, falls through and returns
        // null.
        if ("initProcess".equals(method)) {
            ConditionVariable conditionVariable = ChaosCore.instance.initCondition;
            //确保ChaosCore已经完成初始化
            if (conditionVariable != null) {
                Log.d(TAG, "ChaosCore还没完成初始化操作，先阻塞等待...");
                conditionVariable.block();
                Log.d(TAG, "ChaosCore已经完成初始化操作，阻塞恢复运行...");
            }
            // This path reads from arg2 with no null check, so callers must send a Bundle. Missing
            // keys yield null strings and binder, a uid of 0 and an isPlugin of false.
            IBinder pluginBinder = BuildCompat.getBinder(arg2, ChaosConstants.KEY_PLUGIN_BINDER);
            int pluginUid = arg2.getInt(ChaosConstants.KEY_PLUGIN_UID, 0);
            String processName = arg2.getString(ChaosConstants.KEY_PROCESS_NAME);
            String packageName = arg2.getString(ChaosConstants.KEY_PACKAGE_NAME);
            String process = arg2.getString(ChaosConstants.KEY_PROCESS);
            boolean isPlugin = arg2.getBoolean(ChaosConstants.KEY_IS_PLUGIN, false);
            PluginImpl plugin = PluginImpl.get();
            // initProcess runs before the reply is built. By the time the caller receives the
            // client binder, PluginImpl already holds the caller's binder and identity.
            plugin.initProcess(pluginBinder, packageName, pluginUid, processName, process, isPlugin);
            //创建binder通信
            int pkgPid = android.os.Process.myPid();
            Logger.log(TAG, "实例化一个IPluginService接口，宿主->插件 进程通信 pluginUid = " + pluginUid + ",pkgPid=" + pkgPid + ",processName=" + processName);
            Bundle result = new Bundle();
            // Written through BuildCompat.putBinder, the counterpart of the getBinder used to read
            // the request. The caller reads KEY_CLIENT_BINDER to talk back to PluginImpl.
            BuildCompat.putBinder(result, ChaosConstants.KEY_CLIENT_BINDER, plugin.asBinder());
            result.putInt(ChaosConstants.KEY_PID, pkgPid);
            // A fresh Bundle on each call, holding exactly the two keys KEY_CLIENT_BINDER and
            // KEY_PID.
            return result;
        }
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Reports zero rows affected; update below does the same.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Each nested class below is an empty concrete subclass with the same "initProcess" handling.
     * Android resolves providers by class name, so every distinct subclass can be declared as a
     * separate provider.
     */
    public static class C99 extends StubContentProvider {
    }

    public static class C98 extends StubContentProvider {
    }

    public static class C97 extends StubContentProvider {
    }

    public static class C96 extends StubContentProvider {
    }

    public static class C95 extends StubContentProvider {
    }

    public static class C94 extends StubContentProvider {
    }

    public static class C93 extends StubContentProvider {
    }

    public static class C92 extends StubContentProvider {
    }

    public static class C91 extends StubContentProvider {
    }

    public static class C90 extends StubContentProvider {
    }

    public static class C89 extends StubContentProvider {
    }

    public static class C88 extends StubContentProvider {
    }

    public static class C87 extends StubContentProvider {
    }

    public static class C86 extends StubContentProvider {
    }

    public static class C85 extends StubContentProvider {
    }

    public static class C84 extends StubContentProvider {
    }

    public static class C83 extends StubContentProvider {
    }

    public static class C82 extends StubContentProvider {
    }

    public static class C81 extends StubContentProvider {
    }

    public static class C80 extends StubContentProvider {
    }

    public static class C79 extends StubContentProvider {
    }

    public static class C78 extends StubContentProvider {
    }

    public static class C77 extends StubContentProvider {
    }

    public static class C76 extends StubContentProvider {
    }

    public static class C75 extends StubContentProvider {
    }

    public static class C74 extends StubContentProvider {
    }

    public static class C73 extends StubContentProvider {
    }

    public static class C72 extends StubContentProvider {
    }

    public static class C71 extends StubContentProvider {
    }

    public static class C70 extends StubContentProvider {
    }

    public static class C69 extends StubContentProvider {
    }

    public static class C68 extends StubContentProvider {
    }

    public static class C67 extends StubContentProvider {
    }

    public static class C66 extends StubContentProvider {
    }

    public static class C65 extends StubContentProvider {
    }

    public static class C64 extends StubContentProvider {
    }

    public static class C63 extends StubContentProvider {
    }

    public static class C62 extends StubContentProvider {
    }

    public static class C61 extends StubContentProvider {
    }

    public static class C60 extends StubContentProvider {
    }

    public static class C59 extends StubContentProvider {
    }

    public static class C58 extends StubContentProvider {
    }

    public static class C57 extends StubContentProvider {
    }

    public static class C56 extends StubContentProvider {
    }

    public static class C55 extends StubContentProvider {
    }

    public static class C54 extends StubContentProvider {
    }

    public static class C53 extends StubContentProvider {
    }

    public static class C52 extends StubContentProvider {
    }

    public static class C51 extends StubContentProvider {
    }

    public static class C50 extends StubContentProvider {
    }

    public static class C49 extends StubContentProvider {
    }

    public static class C48 extends StubContentProvider {
    }

    public static class C47 extends StubContentProvider {
    }

    public static class C46 extends StubContentProvider {
    }

    public static class C45 extends StubContentProvider {
    }

    public static class C44 extends StubContentProvider {
    }

    public static class C43 extends StubContentProvider {
    }

    public static class C42 extends StubContentProvider {
    }

    public static class C41 extends StubContentProvider {
    }

    public static class C40 extends StubContentProvider {
    }

    public static class C39 extends StubContentProvider {
    }

    public static class C38 extends StubContentProvider {
    }

    public static class C37 extends StubContentProvider {
    }

    public static class C36 extends StubContentProvider {
    }

    public static class C35 extends StubContentProvider {
    }

    public static class C34 extends StubContentProvider {
    }

    public static class C33 extends StubContentProvider {
    }

    public static class C32 extends StubContentProvider {
    }

    public static class C31 extends StubContentProvider {
    }

    public static class C30 extends StubContentProvider {
    }

    public static class C29 extends StubContentProvider {
    }

    public static class C28 extends StubContentProvider {
    }

    public static class C27 extends StubContentProvider {
    }

    public static class C26 extends StubContentProvider {
    }

    public static class C25 extends StubContentProvider {
    }

    public static class C24 extends StubContentProvider {
    }

    public static class C23 extends StubContentProvider {
    }

    public static class C22 extends StubContentProvider {
    }

    public static class C21 extends StubContentProvider {
    }

    public static class C20 extends StubContentProvider {
    }

    public static class C19 extends StubContentProvider {
    }

    public static class C18 extends StubContentProvider {
    }

    public static class C17 extends StubContentProvider {
    }

    public static class C16 extends StubContentProvider {
    }

    public static class C15 extends StubContentProvider {
    }

    public static class C14 extends StubContentProvider {
    }

    public static class C13 extends StubContentProvider {
    }

    public static class C12 extends StubContentProvider {
    }

    public static class C11 extends StubContentProvider {
    }

    public static class C10 extends StubContentProvider {
    }

    public static class C9 extends StubContentProvider {
    }

    public static class C8 extends StubContentProvider {
    }

    public static class C7 extends StubContentProvider {
    }

    public static class C6 extends StubContentProvider {
    }

    public static class C5 extends StubContentProvider {
    }

    public static class C4 extends StubContentProvider {
    }

    public static class C3 extends StubContentProvider {
    }

    public static class C2 extends StubContentProvider {
    }

    public static class C1 extends StubContentProvider {
    }

    /**
     * The last of the hundred subclasses, from C99 down to C0, none of which overrides anything.
     */
    public static class C0 extends StubContentProvider {
    }
}
