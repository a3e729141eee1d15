/*
 * Shows the user's feedback threads and reloads them whenever the list may have changed.
 * loadFeedbackList sends a request only when AppGlobals reports online, handing the response to
 * FeedbackClickListener along with this activity; when offline it shows the empty layout instead.
 * Reloads are also triggered by the FEEDBACK_SOLVED broadcast, through FeedbackSolvedReceiver, and
 * by an OK result from FeedbackSubmitActivity under request 1024. The receiver is registered in
 * onCreate and must be unregistered in onDestroy.
 */
package com.daldato.cloneapp.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import c.app.core.listener.FeedbackClickListener;
import c.app.core.listener.FeedbackItemClickListener;
import c.app.core.net.AppGlobals;

import com.daldato.cloneapp.R;
import com.daldato.cloneapp.base.BaseActivity;
import com.daldato.cloneapp.entity.FeedbackEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 反馈列表 Activity
 */
public class FeedbackActivity extends BaseActivity {

  public FeedbackSolvedReceiver solvedReceiver;
  /**
   * Read by FeedbackAdapter; nothing in this file adds entries to it.
   */
  public ArrayList<FeedbackEntity> feedbackList = new ArrayList<>();
  @BindView(value = R.id.recyclerView) public RecyclerView recyclerView;
  @BindView(value = R.id.llEmpty) public LinearLayout llEmpty;
  public FeedbackAdapter adapter;
  public LinearLayoutManager layoutManager;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_feedback);
    // Registered before the first load, so a solved broadcast that arrives during that request
    // still triggers a reload.
    solvedReceiver = new FeedbackSolvedReceiver();
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.py.cloneapp.FEEDBACK_SOLVED");
    registerReceiver(solvedReceiver, filter);

    layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new FeedbackAdapter();
    recyclerView.setAdapter(adapter);
    loadFeedbackList();
  }

  public final void loadFeedbackList() {
    // Online, the recycler is shown and llEmpty hidden even before any rows arrive; offline, the
    // reverse.
    if (AppGlobals.okHttpUtils.isOnline) {
      llEmpty.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
      String url = "https://chaos.cloneapp.net/Server?fn=feedbackview";
      c.k.a.a.d.a_2 g = AppGlobals.okHttpUtils.get(url);
      g.b().a(new FeedbackClickListener(this));
    } else {
      llEmpty.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    unregisterReceiver(solvedReceiver);
  }

  public class FeedbackAdapter extends RecyclerView.Adapter {
    @Override public int getItemCount() {
      return feedbackList.size();
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View mItemView = LayoutInflater.from(FeedbackActivity.this)
          .inflate(R.layout.item_feedback, parent, false);
      return new FeedbackViewHolder(mItemView);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      FeedbackViewHolder itemHolder = (FeedbackViewHolder) holder;
      final FeedbackEntity entity = feedbackList.get(position);
      itemHolder.descView.setText(String.valueOf("") + entity.getDesc());
      long currentTimeMillis = entity.getCreateTime();
      Date dateTime = new Date(currentTimeMillis);
      itemHolder.createTimeView.setText(new SimpleDateFormat("yyyy-MM-dd").format(dateTime));
      // A newMsg of 1 takes priority: the status gets the highlight color, its own text and the
      // visible dot. Otherwise the dot is hidden, and a reply of 0 versus any other value picks
      // between two status texts.
      if (entity.getNewMsg() == 1) {
        itemHolder.statusView.setTextColor(getResources().getColor(R.color._C95254));
        itemHolder.statusView.setText(getString(R.string.cloneapp2025009440));
        itemHolder.newMsgDot.setVisibility(View.VISIBLE);
      } else {
        itemHolder.newMsgDot.setVisibility(View.GONE);
        itemHolder.statusView.setTextColor(getResources().getColor(R.color._262626));
        if (entity.getReply() == 0) {
          itemHolder.statusView.setText(getString(R.string.cloneapp2025009411));
        } else {
          itemHolder.statusView.setText(getString(R.string.cloneapp2025009410));
        }
      }

      // The listener is given the adapter, the row position and the entity.
      itemHolder.itemView.setOnClickListener(new FeedbackItemClickListener(this, position, entity));
    }
  }

  public class FeedbackSolvedReceiver extends BroadcastReceiver {

    @Override public void onReceive(Context context, Intent intent) {
      // The action is checked again even though the filter already restricts it.
      if ("com.py.cloneapp.FEEDBACK_SOLVED".equals(intent.getAction())) {
        refreshFeedback(FeedbackActivity.this);
      }
    }
  }

  /**
   * Static route into loadFeedbackList, used by the receiver.
   */
  public static void refreshFeedback(FeedbackActivity feedbackActivity) {
    feedbackActivity.loadFeedbackList();
  }

  public class FeedbackViewHolder extends RecyclerView.ViewHolder {
    public View newMsgDot;
    public TextView statusView;
    public TextView createTimeView;
    public TextView descView;

    public FeedbackViewHolder(View itemView) {
      super(itemView);

      createTimeView = (TextView) itemView.findViewById(R.id.tvCreateTime);
      newMsgDot = itemView.findViewById(R.id.viewNewMsg);
      statusView = (TextView) itemView.findViewById(R.id.tvStatus);
      descView = (TextView) itemView.findViewById(R.id.tvDesc);
    }
  }

  @OnClick({ R.id.btnNewFeedback, R.id.fabNewFeedback })
  public void onClick(View view) {
    final int id = view.getId();
    // The button and the floating button both open FeedbackSubmitActivity with request 1024, which
    // onActivityResult matches to reload the list.
    if (id == R.id.btnNewFeedback || id == R.id.fabNewFeedback) {
      startActivityForResult(FeedbackSubmitActivity.class, 1024);
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (Activity.RESULT_OK == resultCode && 1024 == requestCode) {
      loadFeedbackList();
    }
  }
}
