/*
 * Shows one submitted feedback entry passed in the fb intent extra: its title, description, submit
 * date, any HTML reply with an optional gift of VIP days, and its number when it is non-zero.
 * inflateBinding looks up every required view and fails on the first one that is absent. initViews
 * then fills the views from the parcel. Without the extra, the screen shows an error toast and
 * closes itself one second later through mainHandler.
 */
package com.daldato.cloneapp;

import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.WeakHashMap;

import unnamed.ErrorReporter;
import unnamed.FeedbackDetailBinding;
import unnamed.FeedbackItem;
import unnamed.PaddingListener;
import unnamed.Preconditions2;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewCompat;
import unnamed.ViewCompatStore;
import unnamed.ViewFinder;

public class FeedbackDetailActivity extends BaseActivity<FeedbackDetailBinding> implements View.OnClickListener {

    /**
     * Used only to delay finish when the fb extra is missing.
     */
    public final Handler mainHandler = new Handler();
    /**
     * Set in initViews from the fb extra. It stays null when the extra is missing, and all view
     * filling after that check is skipped.
     */
    public FeedbackItem feedback;

    @Override
    public void onClick(View v) {
        // Only the back arrow is wired to this listener.
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        // missingId is updated before each lookup, so the error names the view whose lookup failed
        // and later views are not searched.
        View view = inflater.inflate(R.layout.activity_feedback_detail, null, false);
        int missingId = R.id.iv_back;
        ImageView backButton = (ImageView) ViewFinder.findById(R.id.iv_back, view);
        if (backButton != null) {
            missingId = R.id.ll_nav;
            LinearLayout navLayout = (LinearLayout) ViewFinder.findById(R.id.ll_nav, view);
            if (navLayout != null) {
                missingId = R.id.ll_no_relpy;
                LinearLayout noReplyLayout = (LinearLayout) ViewFinder.findById(R.id.ll_no_relpy, view);
                if (noReplyLayout != null) {
                    missingId = R.id.ll_reply;
                    LinearLayout replyLayout = (LinearLayout) ViewFinder.findById(R.id.ll_reply, view);
                    if (replyLayout != null) {
                        missingId = R.id.tv_code;
                        TextView codeText = (TextView) ViewFinder.findById(R.id.tv_code, view);
                        if (codeText != null) {
                            missingId = R.id.tv_desc;
                            TextView descText = (TextView) ViewFinder.findById(R.id.tv_desc, view);
                            if (descText != null) {
                                missingId = R.id.tv_gift;
                                TextView giftText = (TextView) ViewFinder.findById(R.id.tv_gift, view);
                                if (giftText != null) {
                                    missingId = R.id.tv_reply;
                                    TextView replyText = (TextView) ViewFinder.findById(R.id.tv_reply, view);
                                    if (replyText != null) {
                                        missingId = R.id.tv_time;
                                        TextView timeText = (TextView) ViewFinder.findById(R.id.tv_time, view);
                                        if (timeText != null) {
                                            missingId = R.id.tv_title;
                                            TextView titleText = (TextView) ViewFinder.findById(R.id.tv_title, view);
                                            if (titleText != null) {
                                                return new FeedbackDetailBinding((LinearLayout) view, backButton, navLayout,
                                                        noReplyLayout, replyLayout, codeText, descText, giftText, replyText,
                                                        timeText, titleText);
                                            }
                                        }
                                    }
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

        feedback = getIntent().getParcelableExtra("fb");
        // The return skips all view filling, so the screen shows the layout defaults during the
        // 1000 ms before finish runs.
        if (feedback == null) {
            ToastUtil.show(this, getString(R.string.init_error));
            Runnable doFinishTask = this::finish;
            mainHandler.postDelayed(doFinishTask, 1000);
            return;
        }

        String time = Preconditions2.format(feedback.getCreatedTime(), "yyyy-MM-dd");

        // Concatenating with "" yields a String whatever type the getter returns.
        binding.titleText.setText(feedback.getTitle() + "");
        binding.descText.setText(feedback.getDescription() + "");
        binding.timeText.setText(getString(R.string.feedback_submitted_on, time));

        // The gift text starts hidden, so it appears only when a reply exists and the gift days
        // are positive. With no reply it stays hidden even if days were set.
        binding.giftText.setVisibility(View.GONE);
        if (StringUtils.isNotEmpty(feedback.getReplyHtml())) {
            binding.replyLayout.setVisibility(View.VISIBLE);
            binding.noReplyLayout.setVisibility(View.GONE);

            // The reply is parsed as HTML, so tags in it render as formatting rather than as
            // literal text.
            binding.replyText.setText(Html.fromHtml(feedback.getReplyHtml()));

            if (feedback.getGiftDays() > 0) {
                binding.giftText.setVisibility(View.VISIBLE);
                // For 7 gift days the text reads the get string, a space, 7, a space, then the
                // days_vip string.
                binding.giftText.setText(getString(R.string.get) + " " + feedback.getGiftDays() + " " + getString(R.string.days_vip));
            }
        } else {
            binding.replyLayout.setVisibility(View.GONE);
            binding.noReplyLayout.setVisibility(View.VISIBLE);
        }

        // A number of 0 hides the code line; any other value, negatives included, is shown through
        // the feedback_number format.
        if (feedback.getNumber() == 0) {
            binding.codeText.setVisibility(View.GONE);
        } else {
            binding.codeText.setVisibility(View.VISIBLE);
            binding.codeText.setText(getString(R.string.feedback_number, String.valueOf(feedback.getNumber())));
        }
    }

    @Override
    public final void onBackPressed() {
        // Finishes only if super did not already, then applies the slide-out animation.
        super.onBackPressed();
        if (!isFinishing()) {
            finish();
        }
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}
