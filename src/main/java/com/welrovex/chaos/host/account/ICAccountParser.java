/*
 * Abstracts how an authenticator service's XML meta-data and its package's Resources are loaded,
 * so callers can choose between the platform lookup and a direct resource-id lookup.
 */
package com.welrovex.chaos.host.account;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

public interface ICAccountParser {
    XmlResourceParser getXmlMetaData(Context context, ServiceInfo matchingInfo, String metaData) throws PackageManager.NameNotFoundException;
    Resources getPackageResources(Context context, ApplicationInfo applicationInfo) throws PackageManager.NameNotFoundException;
}
