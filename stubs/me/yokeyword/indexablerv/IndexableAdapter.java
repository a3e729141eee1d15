// Stand-in for me.yokeyword:indexablerecyclerview (not served by Maven Central): the adapter of an
// IndexableLayout. It holds the entities; the layout groups them under their index letters.
package me.yokeyword.indexablerv;

import android.database.DataSetObservable;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableAdapter<T> {
    public List<T> items = new ArrayList<>();
    public final DataSetObservable observable = new DataSetObservable();

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /** The text an entity is indexed by. */
    public String indexTextOf(T entity) {
        return entity instanceof IndexableEntity ? ((IndexableEntity) entity).c() : String.valueOf(entity);
    }

    public void setDatas(List<T> datas) {
        items = datas == null ? new ArrayList<>() : datas;
        observable.notifyChanged();
    }
}
