package com.daldato.cloneapp.privacyspace.browser.utils;

import com.daldato.cloneapp.privacyspace.browser.db.DownloadSiteDao;
import com.daldato.cloneapp.privacyspace.browser.entity.DownloadSite;
import com.welrovex.chaosapp.application.BLYApplication;

import java.util.List;

/**
 * The recent download sites (hosts videos were downloaded from), newest first, as stored by
 * DownloadSiteDao. The store keeps only the host, so each site's url is its https root page.
 */
public class DownloadSiteUtil {
    private static DownloadSiteUtil instance;

    public static synchronized DownloadSiteUtil getInstance() {
        if (instance == null) {
            instance = new DownloadSiteUtil();
        }
        return instance;
    }

    /** Null if the store could not be read. */
    public List<DownloadSite> getSites() {
        List<DownloadSite> sites = new DownloadSiteDao(BLYApplication.instance).getRecent();
        if (sites != null) {
            for (DownloadSite site : sites) {
                site.url = "https://" + site.domain;
            }
        }
        return sites;
    }
}
