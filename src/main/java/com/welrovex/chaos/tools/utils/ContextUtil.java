package com.welrovex.chaos.tools.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.text.TextUtils;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.tools.compat.BuildCompat;

import ref.android.app.ContextImpl;
import ref.android.content.ContentResolverJBMR2;

public class ContextUtil {
    /**
     * Reports the host package as the base and op package. On S and later, the attribution source
     * is refreshed to match.
     */
    public static void fixPackageName(Context context,String name){
        ContextImpl.mBasePackageName.set(context,CRuntime.hostPackageName);
        ContextImpl.mOpPackageName.set(context,CRuntime.hostPackageName);
        ContentResolver resolver=context.getContentResolver();
        // For that package the resolver also uses the host package; all other contexts get name.
        if(TextUtils.equals("com.google.android.gsf",context.getPackageName())){
            ContentResolverJBMR2.mPackageName.set(resolver,CRuntime.hostPackageName);
        }else{
            ContentResolverJBMR2.mPackageName.set(resolver,name);
        }
        if (BuildCompat.isS()) {
            AttributionSourceUtil.updateAttributionSource(context);
        }
    }

}
