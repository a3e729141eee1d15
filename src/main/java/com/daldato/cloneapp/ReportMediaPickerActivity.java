/*
 * Lets the user pick media for a report from a 4-column grid and keeps the chosen paths in
 * selectedPaths. initViews seeds that set from the "selected_paths" string-list extra and routes
 * back and confirm taps to ReportPickerClickListener instances. It also shows a loading animation
 * and starts a MediaScanTask on a background thread. updateSelectedCount reads the set's size each
 * time it runs, so it has to be called after any change to the set to refresh the count label and
 * the confirm button's look.
 */
package com.daldato.cloneapp;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;

import unnamed.ErrorReporter;
import unnamed.MediaScanTask;
import unnamed.MultiListAdapter;
import unnamed.ReportMediaPickerBinding;
import unnamed.ReportPickerClickListener;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public class ReportMediaPickerActivity extends BaseActivity<ReportMediaPickerBinding> {

  public static final int NO_RESULT = 0;
  /**
   * A set, so a path passed in twice counts once; for example, an extra holding the same path
   * twice gives a count of 1.
   */
  public final HashSet selectedPaths = new HashSet();
  /**
   * Starts empty; no method in this class fills it.
   */
  public ArrayList mediaList = new ArrayList();
  public MultiListAdapter adapter;

  @Override
  public final ViewBinding inflateBinding(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.activity_report_media_picker, null, false);
    // id follows each lookup so the report names the missing view; tv_title is required but not
    // kept in the binding.
    int id = R.id.iv_back;
    ImageView ivBack = (ImageView) ViewFinder.findChildViewById(R.id.iv_back, view);
    if (ivBack != null) {
      id = R.id.iv_loading;
      ImageView ivLoading = (ImageView) ViewFinder.findChildViewById(R.id.iv_loading, view);
      if (ivLoading != null) {
        id = R.id.ll_empty;
        LinearLayout llEmpty = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_empty, view);
        if (llEmpty != null) {
          id = R.id.ll_loading;
          LinearLayout llLoading = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_loading, view);
          if (llLoading != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recycler_view, view);
            if (recyclerView != null) {
              id = R.id.tv_btn_confirm;
              TextView tvBtnConfirm = (TextView) ViewFinder.findChildViewById(R.id.tv_btn_confirm, view);
              if (tvBtnConfirm != null) {
                id = R.id.tv_selected_count;
                TextView tvSelectedCount = (TextView) ViewFinder.findChildViewById(R.id.tv_selected_count, view);
                if (tvSelectedCount != null) {
                  id = R.id.tv_title;
                  if ((TextView) ViewFinder.findChildViewById(R.id.tv_title, view) != null) {
                    return new ReportMediaPickerBinding((LinearLayout) view, ivBack, ivLoading, llEmpty, llLoading,
                        recyclerView, tvBtnConfirm, tvSelectedCount);
                  }
                }
              }
            }
          }
        }
      }
    }
    ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    return null;
  }

  @Override
  public final void initViews() {
    ArrayList paths = getIntent().getStringArrayListExtra("selected_paths");
    // A missing extra leaves the set empty, so the count starts at 0.
    if (paths != null) {
      selectedPaths.addAll(paths);
    }
    binding.ivBack.setOnClickListener(new ReportPickerClickListener(this, (byte) 0));
    binding.tvBtnConfirm.setOnClickListener(new ReportPickerClickListener(this, (byte) 1));
    // load_cycler is cast to AnimationDrawable, so it has to be an animation list; this method
    // only attaches it and does not start it.
    AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.load_cycler);
    binding.ivLoading.setImageDrawable(animationDrawable);
    binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    adapter = new MultiListAdapter(this, (byte) 16);
    binding.recyclerView.setAdapter(adapter);
    // Called before the scan so the label and button reflect any paths carried in from the intent.
    updateSelectedCount();
    new Thread(new MediaScanTask(this, (byte) 0)).start();
  }

  public final void updateSelectedCount() {
    int count = selectedPaths.size();
    binding.tvSelectedCount.setText(getString(R.string.selected_count, count));
    // One or more selections show the blue gradient and zero shows the gray rounded background;
    // the click listener stays attached either way.
    if (count > 0) {
      binding.tvBtnConfirm.setBackgroundResource(R.drawable.style_btn_gradient_blue);
    } else {
      binding.tvBtnConfirm.setBackgroundResource(R.drawable.bg_round_gray_max);
    }
  }
}
