/*
 * Keeps, for each page base URL, a set of regular expressions that decide whether a request URL on
 * that page is blocked. loadCache restores the rule list stored under "C_ADBLOCK" while it is
 * fresh, and calls fetchRemoteRules when the entry is missing or expired, or when the "SP_DEBUG"
 * preference is 1. The fetch decrypts the response's "d" field, merges its "list" array through
 * parseRules and rewrites the cache. parseRules only ever adds to domainRules, so cached and
 * fetched rules accumulate. loadCache has to run first, because the fetch callback writes through
 * cacheDao.
 */
package com.daldato.cloneapp.privacyspace.browser.detect.filter;

import com.welrovex.chaos.tools.utils.StringUtils;
import com.welrovex.chaosapp.application.BLYApplication;
import com.welrovex.dkplat.Des3Utils;
import com.welrovex.dkplat.JSONUtils;
import com.welrovex.dkplat.SPUtils;
import com.daldato.cloneapp.entity.UserCache;
import com.daldato.cloneapp.net.JsonCallback;
import com.daldato.cloneapp.privacyspace.browser.db.LocalCacheDao;
import com.daldato.cloneapp.privacyspace.browser.entity.LocalCache;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CAdBlockManager {

    static CAdBlockManager instance;
    /**
     * Keys are the "d" values of rule entries, and isBlocked looks them up as the exact same
     * string, with no normalization.
     */
    Map<String, Set<String>> domainRules = new HashMap<>();
    boolean enabled = true;
    LocalCacheDao cacheDao;

    public static CAdBlockManager getInstance() {
        synchronized (CAdBlockManager.class) {
            if (instance == null) {
                instance = new CAdBlockManager();
            }
            return instance;
        }
    }

    public void loadCache() {
        // The DAO is created here and reused by the fetch callback, so calling fetchRemoteRules
        // before loadCache leaves it without a cacheDao to store through.
        cacheDao = new LocalCacheDao(BLYApplication.getContext());
        LocalCache cache = cacheDao.getByKey("C_ADBLOCK");
        boolean isExp = true;
        if (cache != null) {
            // 缓存有效期 12 小时
            if (cache.time + 1000L * 60L * 60L * 12L > System.currentTimeMillis()) {
                isExp = false;
                try {
                    // If the cached data isn't a JSON array it is silently ignored, yet isExp is
                    // already false, so no fetch follows unless debug is on.
                    parseRules(new JSONArray(cache.data));
                } catch (JSONException ignore) {}
            }
        }
        boolean debug = SPUtils.getInt("SP_DEBUG", 0) == 1;
        if (isExp || debug) {
            fetchRemoteRules();
        }
    }

    public void fetchRemoteRules() {
        String url = "https://server.example/Server?fn=cadb";
        UserCache.getInstance().newGetBuilder(url).build().execute(new JsonCallback() {
            @Override
            public void onSuccess(JSONObject obj, int id) {
                try {
                    String data = JSONUtils.getString(obj, "d");
                    if (StringUtils.isNotEmpty(data)) {
                        data = Des3Utils.decrypt(data);
                        if (data != null) {
                            JSONObject rootObj = new JSONObject(data);
                            JSONArray rulesArray = rootObj.getJSONArray("list");
                            parseRules(rulesArray);
                            // The cache is written only after parsing succeeds. Any exception in
                            // decrypting or parsing leaves the current rules and the old cache
                            // entry unchanged.
                            cacheDao.put("C_ADBLOCK", rulesArray.toString(), System.currentTimeMillis());
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    public boolean isBlocked(String baseUrl, String url) {
        if (!enabled) return false;
        Set<String> rules = domainRules.get(baseUrl);
        if (rules != null) {
            for (String rule : rules) {
                if (url.matches(rule)) {
                    int count = rules.size();
                    return true;
                }
            }
        }

        return false;
    }

    public void parseRules(JSONArray jArray) {
        if (jArray != null) {
            for (int i=0; i<jArray.length(); i++) {
                try {
                    JSONObject obj = jArray.getJSONObject(i);
                    String baseUrl = obj.getString("d");
                    String rulesStr = obj.getString("r");
                    // For example, "r" = "a\n\n b" yields the patterns "a" and "b": empty lines
                    // are dropped and the rest are trimmed. An entry missing "d" or "r" throws,
                    // and only that entry is skipped.
                    String[] rulesArr = rulesStr.split("\n");
                    Set<String> rules = domainRules.get(baseUrl);
                    if (rules == null) {
                        rules = new HashSet<>();
                        domainRules.put(baseUrl, rules);
                    }

                    for (String rule : rulesArr) {
                        if (StringUtils.isNotEmpty(rule)) {
                            rules.add(rule.trim());
                        }
                    }
                } catch (Exception ignore) {}
            }
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


}
