package com.daldato.cloneapp.privacyspace.browser;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.daldato.cloneapp.R;
import com.daldato.cloneapp.privacyspace.browser.db.SearchHistoryDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job: a search made from the browser is kept in the history the search screen lists. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryJobTest {

    @Test
    public void searchIsKeptInHistory() {
        com.daldato.cloneapp.StartApp.bindDaemon();
        new SearchHistoryDao(RuntimeEnvironment.getApplication()).clear();
        DownloadVideoActivity browser = Robolectric.buildActivity(DownloadVideoActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Intent result = new Intent()
                .putExtra("searchKey", "cats")
                .putExtra("url", "http://localhost:1/search?q=cats")
                .putExtra("type", 0);
        browser.webFragment.onActivityResult(22, Activity.RESULT_OK, result);

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TextView first = search.binding.llHistoryData.getChildAt(0).findViewById(R.id.tv_0);
        assertEquals("cats", first.getText().toString());
    }
}
