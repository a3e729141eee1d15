/*
 * Lists icons to choose from in a vertical RecyclerView. initViews sets up the adapter, layout
 * manager and fade animator, then starts a background task that works on this activity. The layout
 * also holds a loading view kept in the binding.
 */
package com.daldato.cloneapp;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import unnamed.DispatchRunnable4;
import unnamed.ErrorReporter;
import unnamed.FadeItemAnimator;
import unnamed.MultiViewTypeAdapter;
import unnamed.SelectAppIconBinding;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public class SelectAppIconActivity extends BaseActivity<SelectAppIconBinding>
    implements View.OnClickListener {

  /**
   * Raw list, empty until something fills it.
   */
  public final ArrayList icons = new ArrayList();
  public MultiViewTypeAdapter adapter;
  public LinearLayoutManager layoutManager;

  @Override
  public final ViewBinding inflateBinding(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.activity_select_app_icon, null, false);
    int id = R.id.iv_back;
    // iv_back must be present but is not stored; id tracks the first missing view for the report.
    if ((ImageView) ViewFinder.findChildViewById(R.id.iv_back, view) != null) {
      id = R.id.ll_loading;
      LinearLayout llLoading = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_loading, view);
      if (llLoading != null) {
        id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerView, view);
        if (recyclerView != null) {
          return new SelectAppIconBinding((LinearLayout) view, llLoading, recyclerView);
        }
      }
    }
    ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    return null;
  }

  @Override
  public final boolean isTransparentStatusBar() {
    // Closes the screen with the left-to-right slide, then returns true.
    finish();
    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    return true;
  }

  @Override
  public final void initViews() {
    // The adapter gets this activity twice: once as its context and once as the click listener.
    adapter = new MultiViewTypeAdapter(this, this, (byte) 5);
    layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    binding.recyclerView.setLayoutManager(layoutManager);
    binding.recyclerView.setItemAnimator(new FadeItemAnimator());
    binding.recyclerView.setAdapter(adapter);
    // The task runs on a new plain thread after the adapter is attached, so it has a list to work
    // with.
    new Thread(new DispatchRunnable4(this, (byte) 5)).start();
  }

  @Override
  public void onClick(View view) {
  }
}
