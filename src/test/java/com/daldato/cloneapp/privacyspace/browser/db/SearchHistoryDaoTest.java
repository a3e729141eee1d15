package com.daldato.cloneapp.privacyspace.browser.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.daldato.cloneapp.privacyspace.browser.entity.SearchHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchHistoryDaoTest {

    private static SearchHistory entry(String url, String key, long ct) {
        SearchHistory h = new SearchHistory();
        h.url = url;
        h.searchKey = key;
        h.ct = ct;
        return h;
    }

    @Test
    public void oneRowPerUrlNewestFirstAndOnly200Kept() {
        SearchHistoryDao dao = new SearchHistoryDao(RuntimeEnvironment.getApplication());
        dao.clear();
        dao.save(entry("u1", "cats", 1));
        dao.save(entry("u2", "dogs", 2));
        dao.save(entry("u1", "cats", 3));
        List<SearchHistory> recent = dao.getRecent(10);
        assertEquals(2, recent.size());
        assertEquals("u1", recent.get(0).url);
        assertEquals(3L, recent.get(0).ct);
        assertEquals(1, dao.searchByPrefix("do", 10).size());
        for (int i = 10; i < 215; i++) {
            dao.save(entry("x" + i, "k" + i, i));
        }
        assertEquals(200, dao.getRecent(1000).size());
        assertEquals("x214", dao.getAtOffset(0).url);
    }
}
