package unnamed;

import android.widget.LinearLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.daldato.cloneapp.R;

/** The views of LinkOpenerActivity (layout activity_link_opener). */
public final class ActivityLinkOpenerBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;
    public final ImageView backButton;
    public final EditText urlInput;
    public final TextView openButton;
    public final RecyclerView recentList;

    public ActivityLinkOpenerBinding(LinearLayout rootView, ImageView backButton, EditText urlInput, TextView openButton, RecyclerView recentList) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.urlInput = urlInput;
        this.openButton = openButton;
        this.recentList = recentList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Finds the views in an inflated activity_link_opener; fails naming the first one missing. */
    public static ActivityLinkOpenerBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_link_opener, null, false);
        int missingId = R.id.iv_back;
        ImageView back = (ImageView) ViewFinder.findChildViewById(R.id.iv_back, view);
        if (back != null) {
            missingId = R.id.et_url;
            EditText url = (EditText) ViewFinder.findChildViewById(R.id.et_url, view);
            if (url != null) {
                missingId = R.id.tv_btn_open;
                TextView open = (TextView) ViewFinder.findChildViewById(R.id.tv_btn_open, view);
                if (open != null) {
                    missingId = R.id.rv_recent;
                    RecyclerView recent = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_recent, view);
                    if (recent != null) {
                        return new ActivityLinkOpenerBinding((LinearLayout) view, back, url, open, recent);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
