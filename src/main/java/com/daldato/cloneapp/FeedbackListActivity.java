/*
 * Lists the user's earlier feedback in a RecyclerView and offers an edit button that opens
 * FeedbackActivity for a new entry. initViews sets up the adapter, starts a loading animation and
 * queues the feedback view request. hideLoading then hides the loader and shows the empty text
 * when feedbackList holds nothing. When FeedbackActivity returns RESULT_OK for request 999, this
 * list finishes too.
 */
package com.daldato.cloneapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.WeakHashMap;

import org.json.JSONArray;

import unnamed.AppConfig;
import unnamed.ErrorReporter;
import unnamed.FeedbackListBinding;
import unnamed.HttpRequest;
import unnamed.MultiListAdapter;
import unnamed.PaddingListener;
import unnamed.SubscriptionCallback;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewCompat;
import unnamed.ViewCompatStore;
import unnamed.ViewFinder;

public class FeedbackListActivity extends BaseActivity<FeedbackListBinding> implements View.OnClickListener {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Read by hideLoading to choose whether the empty text shows; nothing in this class adds
     * entries to it.
     */
    public ArrayList feedbackList = new ArrayList();

    /**
     * Created in initViews and attached to the RecyclerView there.
     */
    public MultiListAdapter adapter;

    /**
     * Holds the running animation until hideLoading stops it and sets it to null.
     */
    public AnimationDrawable loadingAnimation = null;

    public FeedbackListActivity() {
        new JSONArray();
    }

    @Override
    public void onClick(View v) {
        // The two checks are separate ifs, but a view has one id, so at most one branch runs.
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
        if (v.getId() == R.id.iv_btn_edit) {
            // Request code 999 is matched in onActivityResult.
            startActivityForResult(new Intent(FeedbackListActivity.this, FeedbackActivity.class), 999);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        // missingId is updated before each lookup, so the error names the first view that could
        // not be found.
        View view = inflater.inflate(R.layout.activity_feedback_list, null, false);
        int missingId = R.id.iv_back;
        ImageView backButton = (ImageView) ViewFinder.findById(R.id.iv_back, view);
        if (backButton != null) {
            missingId = R.id.iv_btn_edit;
            ImageView editButton = (ImageView) ViewFinder.findById(R.id.iv_btn_edit, view);
            if (editButton != null) {
                missingId = R.id.iv_loading;
                ImageView loadingIcon = (ImageView) ViewFinder.findById(R.id.iv_loading, view);
                if (loadingIcon != null) {
                    missingId = R.id.ll_loading;
                    LinearLayout loadingLayout = (LinearLayout) ViewFinder.findById(R.id.ll_loading, view);
                    if (loadingLayout != null) {
                        missingId = R.id.ll_nav;
                        LinearLayout navLayout = (LinearLayout) ViewFinder.findById(R.id.ll_nav, view);
                        if (navLayout != null) {
                            missingId = R.id.recyclerView;
                            RecyclerView recyclerView = (RecyclerView) ViewFinder.findById(R.id.recyclerView, view);
                            if (recyclerView != null) {
                                missingId = R.id.tv_empty;
                                TextView emptyText = (TextView) ViewFinder.findById(R.id.tv_empty, view);
                                if (emptyText != null) {
                                    return new FeedbackListBinding((LinearLayout) view, backButton, editButton, loadingIcon,
                                            loadingLayout, navLayout, recyclerView, emptyText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; the null return follows only if this call
        // returns.
        ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initViews() {
        WeakHashMap viewMap = ViewCompatStore.VIEW_MAP;
        ViewCompat.setWindowInsets(binding.getRoot(), new PaddingListener(binding.navLayout, (byte) 6));
        clearLightStatusBar();
        binding.backButton.setOnClickListener(this);
        binding.editButton.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(manager);

        adapter = new MultiListAdapter(this, (byte) 5);
        binding.recyclerView.setAdapter(adapter);

        // The drawable is cast to AnimationDrawable, so load_cycler must be an animation list. The
        // animation starts after it is set on the icon.
        loadingAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.load_cycler);
        binding.loadingIcon.setImageDrawable(loadingAnimation);
        loadingAnimation.start();

        // The response goes to a SubscriptionCallback bound to this activity, and the loader keeps
        // running until hideLoading is called.
        HttpRequest request = AppConfig.INSTANCE.createEventRequest("https://server.example/ServerGP?fn=feedbackview");
        request.enqueue(new SubscriptionCallback(this, (byte) 5));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if (!isFinishing()) {
            finish();
        }
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful submit closes this list as well; a cancel or any other result keeps it
        // open.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    public final void hideLoading() {
        binding.loadingLayout.setVisibility(View.GONE);
        // The null check lets hideLoading be called more than once without touching an animation
        // that has already stopped.
        if (loadingAnimation != null) {
            loadingAnimation.stop();
            loadingAnimation = null;
        }

        // An empty list shows the empty text; one or more entries hide it.
        binding.emptyText.setVisibility(feedbackList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
