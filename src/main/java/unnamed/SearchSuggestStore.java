package unnamed;

import android.content.Context;

import com.daldato.cloneapp.privacyspace.browser.db.SearchKeywordDao;
import com.daldato.cloneapp.privacyspace.browser.db.SearchUrlDao;
import com.daldato.cloneapp.privacyspace.browser.entity.SearchUrl;
import com.welrovex.chaos.os.CRuntime;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Suggestions for the browser's search input: saved search keywords (type 0) and visited sites
 * (type 1, with their url) whose text contains the input, ignoring case, newest first.
 */
public final class SearchSuggestStore {
    private static final SearchSuggestStore instance = new SearchSuggestStore();

    public static SearchSuggestStore getInstance() {
        return instance;
    }

    public ArrayList findMatches(String input) {
        ArrayList matches = new ArrayList();
        Context context = CRuntime.appContext;
        String key = input.toLowerCase(Locale.ROOT);
        for (Object o : new SearchKeywordDao(context).getAllKeywords()) {
            String keyword = ((com.daldato.cloneapp.privacyspace.browser.entity.SearchKeyword) o).keyword;
            if (keyword != null && keyword.toLowerCase(Locale.ROOT).contains(key)) {
                matches.add(new SearchKeyword(0, keyword, null));
            }
        }
        for (Object o : new SearchUrlDao(context).getAllUrls()) {
            SearchUrl site = (SearchUrl) o;
            if (site.url != null && site.url.toLowerCase(Locale.ROOT).contains(key)) {
                matches.add(new SearchKeyword(1, site.domain, site.url));
            }
        }
        return matches;
    }
}
