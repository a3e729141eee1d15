/*
 * Lazily loads and lists ChaosPlugInfo items in a RecyclerView with multi-selection. Selection is
 * held as a set of item keys apart from the `items` list, and both isAllSelected and
 * getSelectedItems scan `items` against that set. The adapter, the select-all listener and the
 * loading task each receive the fragment itself, which lets them reach these shared fields.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldato.cloneapp.R;
import com.daldato.cloneapp.widget.LegacyLazyFragment;

import java.util.ArrayList;
import java.util.HashSet;

public class TransferAppFragment extends LegacyLazyFragment {
    public static final int DEFAULT_FLAG = 0;
    public LinearLayout emptyLayout;
    public LinearLayout loadingLayout;
    public MultiListAdapter adapter;
    public RecyclerView recyclerView;
    public ImageView selectAllButton;
    public ImageView loadingImage;
    /**
     * Holds ChaosPlugInfo keys, not positions; a key matching no current item is ignored by both
     * scans below.
     */
    public final HashSet selectedKeys = new HashSet();
    public ArrayList items = new ArrayList();

    @Override
    protected final void onLazyLoad() {
        // The load work runs on a new background thread rather than on the UI thread.
        new Thread(new TaskRunnable3(this, (byte) 26)).start();
    }

    /**
     * An empty `items` list counts as all selected, because the loop never runs.
     */
    public final boolean isAllSelected() {
        ArrayList items = this.items;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (!this.selectedKeys.contains(((ChaosPlugInfo) items.get(i)).getKey())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_transfer_app, container, false);
        this.loadingLayout = (LinearLayout) inflate.findViewById(R.id.ll_loading);
        this.loadingImage = (ImageView) inflate.findViewById(R.id.iv_loading);
        this.emptyLayout = (LinearLayout) inflate.findViewById(R.id.ll_empty);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_btn_selecte_all);
        this.selectAllButton = imageView;
        imageView.setOnClickListener(new ActionClickListener2(this, (byte) 10));
        // The loading animation starts right away, so it plays until other code changes the
        // layouts.
        AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.load_cycler);
        this.loadingImage.setImageDrawable(animationDrawable);
        animationDrawable.start();
        getActivity();
        new LinearLayoutManager(getActivity());
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recycler_view);
        getActivity();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the fragment so it can read `items` and `selectedKeys`.
        MultiListAdapter adapter = new MultiListAdapter(this, (byte) 6);
        this.adapter = adapter;
        this.recyclerView.setAdapter(adapter);
        return inflate;
    }

    /**
     * Keeps the order of `items`, not the order of selection. For example, items A, B and C with
     * keys a, b and c and selected keys {c, a} give [A, C].
     */
    public final ArrayList getSelectedItems() {
        ArrayList arrayList = new ArrayList();
        ArrayList items = this.items;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            ChaosPlugInfo chaosPlugInfo = (ChaosPlugInfo) items.get(i);
            if (this.selectedKeys.contains(chaosPlugInfo.getKey())) {
                arrayList.add(chaosPlugInfo);
            }
        }
        return arrayList;
    }
}
