/*
 * Shows one feedback thread, passed in the "entity" extra, and lets the user mark it solved or add
 * a follow-up. onCreate adjusts the bottom bar from the entry's finish and reply flags.
 * loadDetails then fetches the thread's messages by id and replaces details for DetailAdapter. The
 * follow-up dialog and the solved request hand their results to listener classes that receive this
 * activity, giving them access to replyDialog, handler and the other public fields.
 */
package com.daldato.cloneapp.activity;

import a.v.z;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import c.app.core.listener.DetailCancelListener;
import c.app.core.listener.DetailShowKeyboardTask;
import c.app.core.listener.DetailSolvedListener;
import c.app.core.listener.DetailSubmitListener;
import c.app.core.net.AppGlobals;
import c.app.core.util.callback.JsonCallback;
import c.helper.common.util.text.StringUtils;

import com.welrovex.capp.helper.compat.BuildCompat;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.base.BaseActivity;
import com.daldato.cloneapp.entity.FeedbackDetailOne;
import com.daldato.cloneapp.entity.FeedbackEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedbackDetalActivity extends BaseActivity {

  public FeedbackEntity feedback;
  public DetailAdapter adapter;
  public List<FeedbackDetailOne> details = new ArrayList<>();
  public LinearLayoutManager layoutManager;
  @BindView(value = R.id.recyclerView) public RecyclerView recyclerView;
  @BindView(value = R.id.tvBtnSolved) public TextView tvBtnSolved;
  @BindView(value = R.id.tvBtnKeepAsking) public TextView tvBtnKeepAsking;
  @BindView(value = R.id.llFunction) public LinearLayout llFunction;
  public Dialog replyDialog;
  public boolean submitting = false;
  public Handler handler = new Handler();

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_feedback_detail_list);

    // Without an entity nothing else is set up, since every later step needs its id.
    feedback = getIntent().getParcelableExtra("entity");
    if (null == feedback) {
      showInitError();
      return;
    }

    // A finished thread (finish 1) hides the whole action bar and sets the recycler's bottom
    // margin on its existing params from the value z.C returns. An open thread with no reply yet
    // (reply 0) hides Solved and stretches Keep Asking to full width.
    if (feedback.getFinish() == 1) {
      llFunction.setVisibility(View.GONE);
      FrameLayout.LayoutParams layoutParams =
          (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
      layoutParams.bottomMargin = z.C(this, 10.0F);
    } else {
      if (feedback.getReply() == 0) {
        ViewGroup.LayoutParams tvBtnKeepAskingParams = tvBtnKeepAsking.getLayoutParams();
        tvBtnKeepAskingParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        tvBtnKeepAsking.setLayoutParams(tvBtnKeepAskingParams);
        tvBtnSolved.setVisibility(View.GONE);
      }
    }

    layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new DetailAdapter();
    recyclerView.setAdapter(adapter);
    loadDetails();
  }

  public class DetailAdapter extends RecyclerView.Adapter {
    @Override public int getItemCount() {
      return details.size();
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View mItemView = LayoutInflater.from(FeedbackDetalActivity.this)
          .inflate(R.layout.item_feedback_detail, parent, false);
      return new DetailViewHolder(mItemView);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      DetailViewHolder itemHolder = (DetailViewHolder) holder;
      FeedbackDetailOne feedbackDetailOne = details.get(position);
      itemHolder.createTimeView.setText(
          new SimpleDateFormat("yyyy-MM-dd").format(new Date(feedbackDetailOne.getCreateTime())));
      itemHolder.descView.setText(String.valueOf("") + feedbackDetailOne.getDesc());
      // An empty reply shows the hint view instead of the reply block; the two are always toggled
      // together, so a recycled row never shows both.
      if (StringUtils.isEmpty(feedbackDetailOne.getReply())) {
        itemHolder.replyLayout.setVisibility(View.GONE);
        itemHolder.replyHintView.setVisibility(View.VISIBLE);
      } else {
        itemHolder.replyLayout.setVisibility(View.VISIBLE);
        itemHolder.replyHintView.setVisibility(View.GONE);
        itemHolder.replyView.setText(String.valueOf("") + feedbackDetailOne.getReply());
      }
    }
  }

  public class DetailViewHolder extends RecyclerView.ViewHolder {
    public TextView createTimeView;
    public TextView descView;
    public LinearLayout replyLayout;
    public TextView replyView;
    public TextView replyHintView;

    public DetailViewHolder(View itemView) {
      super(itemView);

      createTimeView = (TextView) itemView.findViewById(R.id.tvCreateTime);
      descView = (TextView) itemView.findViewById(R.id.tvDesc);
      replyLayout = (LinearLayout) itemView.findViewById(R.id.llReply);
      TextView replyHint = (TextView) itemView.findViewById(R.id.tvReplyHint);
      replyView = (TextView) itemView.findViewById(R.id.tvReplyDesc);
      replyHintView = (TextView) itemView.findViewById(R.id.tvReplyTip);
    }
  }

  @OnClick({ R.id.tvBtnSolved, R.id.tvBtnKeepAsking }) public void onClick(View view) {
    final int vid = view.getId();
    if (vid == R.id.tvBtnKeepAsking) {
      // Dismissing any earlier dialog first keeps a single reply dialog on screen.
      if (replyDialog != null) {
        replyDialog.dismiss();
      }
      replyDialog = new Dialog(this, R.style.DialogStyleBottom);
      replyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

      View replyRoot =
          LayoutInflater.from(FeedbackDetalActivity.this).inflate(R.layout.dialog_input, null, false);
      replyDialog.setContentView(replyRoot);
      // The Cancel and Submit listeners receive this activity; Submit also gets the EditText it
      // reads from.
      replyRoot.findViewById(R.id.tvCancel).setOnClickListener(new DetailCancelListener(this));
      final EditText replyEdit = (EditText) replyRoot.findViewById(R.id.etReply);
      replyRoot.findViewById(R.id.tvSubmit)
          .setOnClickListener(new DetailSubmitListener(this, replyEdit));
      Window dialogWindow = replyDialog.getWindow();
      WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
      dialogWindow.setGravity(Gravity.BOTTOM);//显示的位置为底部
      replyDialog.setCancelable(true);
      lp.copyFrom(dialogWindow.getAttributes());    //获取dialog布局的参数
      lp.width = WindowManager.LayoutParams.MATCH_PARENT;
      lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
      lp.dimAmount = 0.5f;        //设置Dialog外部的透明度
      // lp starts as a copy of the window's attributes, set to full width, wrap height and half
      // dim; it is applied only after show.
      replyDialog.show();
      dialogWindow.setAttributes(lp);    //设置布局的参数
      // The keyboard task runs 100 ms later, once the dialog is on screen.
      handler.postDelayed(new DetailShowKeyboardTask(this, replyEdit), 100);
    } else if (vid == R.id.tvBtnSolved) {
      // Marks the thread solved by posting its id; DetailSolvedListener handles the response.
      String url = "https://chaos.cloneapp.net/Server?fn=feedbackSolved";
      c.k.a.a.d.c_2 p = AppGlobals.okHttpUtils.post(url);
      p.a("id", "" + feedback.getId());
      p.b().a(new DetailSolvedListener(this));
    }
  }

  public final void loadDetails() {
    String url = "https://chaos.cloneapp.net/Server?fn=feedbackone";
    c.k.a.a.d.a_2 g = AppGlobals.okHttpUtils.get(url);
    g.a("id", "" + feedback.getId());
    g.b().a(new JsonCallback() {
      // Errors only reach the superclass handler, so the list keeps its previous contents.
      @Override public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
      }

      @Override public void onResponse(Object response, int id) {
        JSONObject jsonObject = (JSONObject) response;
        // Proceeds only when z.Y(jsonObject, "err") gives an empty string. jsonArray stays null if
        // there is no "list" key or reading it throws, and that null is still passed to
        // BuildCompat.fromJsonArray.
        if (StringUtils.isEmpty(z.Y(jsonObject, "err"))) {
          JSONArray jsonArray = null;
          if (jsonObject != null) {
            if (jsonObject.has("list")) {
              try {
                jsonArray = jsonObject.getJSONArray("list");
              } catch (Exception e) {
              }
            }
          }
          ArrayList<FeedbackDetailOne> newDetailList =
              (ArrayList<FeedbackDetailOne>)BuildCompat.fromJsonArray(jsonArray, FeedbackDetailOne.class);
          // Cleared and refilled in place so DetailAdapter keeps its reference, then every row is
          // rebound.
          details.clear();
          details.addAll(newDetailList);
          adapter.notifyDataSetChanged();
        }
      }
    });
  }
}
