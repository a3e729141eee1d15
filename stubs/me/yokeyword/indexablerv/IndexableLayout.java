// Stand-in for me.yokeyword:indexablerecyclerview (not served by Maven Central): a list whose
// entries are sorted by their index letter (A-Z, then "#") with a title row before each letter,
// under the library's shipped (shortened) member names.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class IndexableLayout extends FrameLayout {
    /** The context the overlay views are made with. */
    public Context a;
    /** The big letter shown in the middle while the index bar is touched. */
    public TextView n;
    /** The overlay's current letter source (none). */
    public Object o;
    public final RecyclerView recyclerView;
    private IndexableAdapter adapter;
    private final List<Object> rows = new ArrayList<>();

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        a = context;
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Only the list is added to the layout; unlike the library, this stub adds no side index
        // bar, so nothing here shows or fills the overlay letter n.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** "A".."Z" for a text starting with that letter (any case), "#" for anything else. */
    public static String indexLetter(String text) {
        if (text == null || text.isEmpty()) {
            return "#";
        }
        // Only the first character's letter counts, so Chinese text falls under "#" here, whereas
        // the library indexes it by its pinyin; IndexableEntity.b is never called.
        char c = Character.toUpperCase(text.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    public <T> void setAdapter(final IndexableAdapter<T> indexableAdapter) {
        adapter = indexableAdapter;
        final RecyclerView.Adapter<RecyclerView.ViewHolder> inner = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                return rows.get(position) instanceof String ? 0 : 1;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return viewType == 0 ? indexableAdapter.onCreateTitleViewHolder(parent)
                        : indexableAdapter.onCreateContentViewHolder(parent);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                Object row = rows.get(position);
                if (row instanceof String) {
                    indexableAdapter.onBindTitleViewHolder(holder, (String) row);
                } else {
                    indexableAdapter.onBindContentViewHolder(holder, (T) ((Object[]) row)[0]);
                }
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        };
        indexableAdapter.observable.registerObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                rebuild();
                inner.notifyDataSetChanged();
            }
        });
        rebuild();
        recyclerView.setAdapter(inner);
    }

    private <T> void rebuild() {
        rows.clear();
        if (adapter == null) {
            return;
        }
        List<Object[]> sorted = new ArrayList<>();
        for (Object item : adapter.items) {
            String text = adapter.indexTextOf(item);
            String letter = indexLetter(text);
            if (item instanceof IndexableEntity) {
                ((IndexableEntity) item).a(letter);
            }
            sorted.add(new Object[]{item, letter, text == null ? "" : text.toLowerCase(Locale.ROOT)});
        }
        Collections.sort(sorted, (x, y) -> {
            String lx = (String) x[1];
            String ly = (String) y[1];
            if (!lx.equals(ly)) {
                return lx.equals("#") ? 1 : ly.equals("#") ? -1 : lx.compareTo(ly);
            }
            return ((String) x[2]).compareTo((String) y[2]);
        });
        String last = null;
        for (Object[] entry : sorted) {
            if (!entry[1].equals(last)) {
                last = (String) entry[1];
                rows.add(last);
            }
            rows.add(new Object[]{entry[0]});
        }
    }

    /** Called while the list scrolls: the overlay letter is only shown while the bar is touched. */
    public void d() {
        if (n != null) {
            n.setVisibility(INVISIBLE);
        }
    }
}
