package com.daldato.cloneapp.privacyspace.browser.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.daldato.cloneapp.privacyspace.browser.download.DownloadInfo;
import com.daldato.cloneapp.privacyspace.browser.entity.BrowserHistory;
import com.daldato.cloneapp.privacyspace.browser.entity.DownloadSite;
import com.daldato.cloneapp.privacyspace.browser.entity.Favourite;
import com.daldato.cloneapp.privacyspace.browser.entity.LocalCache;
import com.daldato.cloneapp.privacyspace.browser.entity.LocalMedia;
import com.daldato.cloneapp.privacyspace.browser.entity.SearchKeyword;
import com.daldato.cloneapp.privacyspace.browser.entity.SearchUrl;
import com.daldato.cloneapp.privacyspace.browser.tabs.BrowserTabInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The private browser's tables, each through its DAO on the "privacy.db" that CBrowserDBManager opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowserDaosTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void favouritesKeepUrlsUniqueNewestFirstAndEditById() {
        FavouriteDao dao = new FavouriteDao(ctx);
        for (Object o : dao.getAll()) dao.deleteById(((Favourite) o).id);
        Favourite a = new Favourite(); a.url = "https://a.test/"; a.title = "A"; a.ct = 1;
        Favourite b = new Favourite(); b.url = "https://b.test/"; b.title = "B"; b.ct = 2;
        assertTrue(dao.add(a));
        assertTrue(dao.add(b));
        assertFalse(dao.add(a));
        List<Favourite> all = dao.getAll();
        assertEquals(2, dao.getCount());
        assertEquals("B", all.get(0).title);
        assertEquals(1, dao.getRecent(1).size());
        dao.updateTitleAndUrl(all.get(1).id, "A2", "https://a2.test/");
        assertFalse(dao.containsUrl("https://a.test/"));
        dao.deleteByUrl("https://a2.test/");
        assertEquals(1, dao.getCount());
    }

    @Test
    public void downloadInfoInsertsOncePerIdAndUpdatesByMap() {
        DownloadInfoDao dao = new DownloadInfoDao(ctx);
        for (DownloadInfo d : dao.getAll()) dao.deleteById(d.getId());
        DownloadInfo d = new DownloadInfo();
        d.setId("v1"); d.setUrl("https://v.test/1.mp4"); d.setStatus(1); d.setCreateTime(10);
        assertTrue(dao.insert(d));
        assertFalse(dao.insert(d));
        DownloadInfo e = new DownloadInfo();
        e.setId("v2"); e.setUrl("https://v.test/2.mp4"); e.setCreateTime(20);
        dao.insert(e);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 2);
        m.put("ft", 99L);
        dao.update("v1", m);
        List<DownloadInfo> all = dao.getAll();
        assertEquals(2, all.size());
        assertEquals("v1", all.get(0).getId());
        assertEquals(2, all.get(0).getStatus());
        assertEquals(99L, all.get(0).getFinishTime());
        dao.deleteById("v1");
        assertFalse(dao.exists("v1"));
    }

    @Test
    public void historyRefreshesAnExistingUrlAndKeeps200Rows() {
        BrowserHistoryDao dao = new BrowserHistoryDao(ctx);
        dao.deleteAll();
        for (int i = 0; i < 205; i++) {
            BrowserHistory h = new BrowserHistory(); h.url = "https://h.test/" + i; h.title = "t" + i; h.ct = i;
            assertTrue(dao.save(h));
        }
        BrowserHistory again = new BrowserHistory(); again.url = "https://h.test/204"; again.title = "new"; again.ct = 500;
        dao.save(again);
        List<BrowserHistory> all = dao.getAll();
        assertTrue(all.size() <= 201 && all.size() >= 200);
        assertEquals("new", all.get(0).title);
        assertFalse(dao.exists("https://h.test/0"));
        assertEquals("https://h.test/203", dao.getHistoryAt(1).url);
    }

    @Test
    public void tabsSaveOnlyNewIdsAndUpdateReorders() {
        BrowserTabInfoDao dao = new BrowserTabInfoDao(ctx);
        dao.deleteAll();
        for (int id = 1; id <= 2; id++) {
            BrowserTabInfo t = new BrowserTabInfo();
            t.setId(id); t.setLastUrl("https://t.test/" + id); t.setCreateTime(id); t.setLastUpdateTime(id);
            assertTrue(dao.save(t));
            assertFalse(dao.save(t));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("lastTitle", "one");
        m.put("lastUpdateTime", 50L);
        dao.updateTab(1, m);
        List<BrowserTabInfo> all = dao.getAll();
        assertEquals(1, all.get(0).getId());
        assertEquals("one", all.get(0).getLastTitle());
        dao.deleteTab(1);
        assertEquals(1, dao.getAll().size());
    }

    @Test
    public void searchKeywordsAndUrlsAreKeyedAndRefreshed() {
        SearchKeywordDao kw = new SearchKeywordDao(ctx);
        kw.deleteAll();
        SearchKeyword k = new SearchKeyword(); k.keyword = "cats"; k.engine = 1; k.ct = 1;
        assertTrue(kw.saveKeyword(k));
        k.engine = 2; k.ct = 9;
        assertTrue(kw.saveKeyword(k));
        List<SearchKeyword> all = kw.getAllKeywords();
        assertEquals(1, all.size());
        assertEquals(2, all.get(0).engine);
        assertEquals(9L, all.get(0).ct);
        assertTrue(kw.hasKeyword("cats"));
        SearchUrlDao urls = new SearchUrlDao(ctx);
        urls.deleteAll();
        SearchUrl u = new SearchUrl(); u.domain = "a.test"; u.url = "https://a.test/1"; u.ct = 1;
        urls.saveUrl(u);
        u.url = "https://a.test/2"; u.ct = 2;
        urls.saveUrl(u);
        assertEquals(1, urls.getAllUrls().size());
        assertTrue(urls.hasDomain("a.test"));
    }

    @Test
    public void localMediaIsKeyedByPathAndKeepsItsThumbnail() {
        LocalMediaDao dao = new LocalMediaDao(ctx);
        LocalMedia m = new LocalMedia();
        m.path = "/data/v.mp4"; m.type = 1; m.fileSize = 100; m.ct = 1;
        m.thumbnail = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        assertTrue(dao.save(m));
        m.url = "https://v.test/v.mp4"; m.ct = 2;
        assertTrue(dao.save(m));
        assertEquals(1, dao.getAll().size());
        LocalMedia got = dao.getByPathAndSize("/data/v.mp4", 100);
        assertEquals("https://v.test/v.mp4", got.url);
        assertNotNull(got.thumbnail);
        assertNull(dao.getByPathAndSize("/data/v.mp4", 101));
        dao.deleteByPath("/data/v.mp4");
        assertFalse(dao.containsPath("/data/v.mp4"));
    }

    @Test
    public void downloadSitesKeepFiveNewestAndTheFirstTitle() {
        DownloadSiteDao dao = new DownloadSiteDao(ctx);
        dao.deleteBefore(Long.MAX_VALUE);
        for (int i = 1; i <= 7; i++) assertTrue(dao.saveSite("s" + i + ".test", "S" + i, i));
        dao.saveSite("s3.test", "renamed", 100);
        List<DownloadSite> recent = dao.getRecent();
        assertEquals(5, dao.count());
        assertEquals("s3.test", recent.get(0).domain);
        assertEquals("S3", recent.get(0).title);
        assertFalse(dao.exists("s2.test"));
    }

    @Test
    public void localCacheRewritesDataUnderOneKey() {
        LocalCacheDao dao = new LocalCacheDao(ctx);
        dao.deleteByKey("k");
        assertNull(dao.getByKey("k"));
        assertTrue(dao.put("k", "one", 1));
        assertTrue(dao.put("k", "two", 2));
        LocalCache c = dao.getByKey("k");
        assertEquals("two", c.data);
        assertEquals(2L, c.time);
    }
}
