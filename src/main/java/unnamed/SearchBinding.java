/*
 * Holds the views of the search screen, handed in already found: the root layout, the text input,
 * the delete and enter icons, the history and hot-search containers, the how-it-works row, a
 * result list and two text buttons. It only stores these references and returns the root as the
 * binding's view.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_search: the input, its buttons and the history and hot-search lists.
 */
public final class SearchBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText etInput;
    public final ImageView ivBtnDel;
    public final ImageView ivEnter;
    public final LinearLayout llEdit;
    public final LinearLayout llHistory;
    public final LinearLayout llHistoryData;
    public final LinearLayout llHot;
    public final LinearLayout llHotData;
    public final LinearLayout llHowItWorks;
    public final RecyclerView recyclerViewSearch;
    public final TextView tvBtnDelAll;
    public final TextView tvBtnOk;

    /**
     * The numeric suffix of each parameter gives its position. Callers must pass the views in
     * exactly this order, because several share a type and a swap would still compile.
     */
    public SearchBinding(LinearLayout rootView0, EditText etInput1, ImageView ivBtnDel2, ImageView ivEnter3, LinearLayout llEdit4, LinearLayout llHistory5, LinearLayout llHistoryData6, LinearLayout llHot7, LinearLayout llHotData8, LinearLayout llHowItWorks9, RecyclerView recyclerViewSearch10, TextView tvBtnDelAll11, TextView tvBtnOk12) {
        this.rootView = rootView0;
        this.etInput = etInput1;
        this.ivBtnDel = ivBtnDel2;
        this.ivEnter = ivEnter3;
        this.llEdit = llEdit4;
        this.llHistory = llHistory5;
        this.llHistoryData = llHistoryData6;
        this.llHot = llHot7;
        this.llHotData = llHotData8;
        this.llHowItWorks = llHowItWorks9;
        this.recyclerViewSearch = recyclerViewSearch10;
        this.tvBtnDelAll = tvBtnDelAll11;
        this.tvBtnOk = tvBtnOk12;
    }

    @Override
    public View getRoot() {
        // The root is the LinearLayout passed first to the constructor.
        return rootView;
    }
}
