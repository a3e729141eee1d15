package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldato.cloneapp.privacyspace.browser.SearchActivity;

import java.util.ArrayList;

/** Shows the hot-search list (HotSearchLoader) on the search screen through SearchHotAdapter. */
public final class SearchHotCallback implements MediaListCallback {
    public final SearchActivity activity;

    public SearchHotCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ArrayList items) {
        if (activity.isFinishing()) {
            return;
        }
        SearchBinding binding = activity.binding;
        if (items.isEmpty()) {
            binding.llHot.setVisibility(View.GONE);
            return;
        }
        binding.llHot.setVisibility(View.VISIBLE);
        binding.llHotData.removeAllViews();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new SearchHotAdapter(activity, items));
        binding.llHotData.addView(recyclerView);
    }
}
