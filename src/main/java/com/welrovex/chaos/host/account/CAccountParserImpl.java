/*
 * Resolves a service's meta-data key to an XML parser by reading the resource id from the
 * meta-data Bundle and opening it in the owning application's Resources, obtained through the
 * package manager.
 */
package com.welrovex.chaos.host.account;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

public class CAccountParserImpl implements ICAccountParser {


    @Override
    public XmlResourceParser getXmlMetaData(Context context, ServiceInfo serviceInfo, String metaKey) throws PackageManager.NameNotFoundException {
        if (serviceInfo.metaData != null) {
            int resId = serviceInfo.metaData.getInt(metaKey);
            // Bundle.getInt returns 0 for a missing or non-int key, and 0 is never a valid
            // resource id, so both cases return null.
            if (resId != 0) {
                Resources resources = getPackageResources(context, serviceInfo.applicationInfo);
                return resources.getXml(resId);
            }
        }
        return null;
    }

    @Override
    public Resources getPackageResources(Context context, ApplicationInfo applicationInfo) throws PackageManager.NameNotFoundException {
        PackageManager manager = context.getPackageManager();
        return manager.getResourcesForApplication(applicationInfo);
    }
}
