/*
 * A four-digit PIN screen that either sets or changes the app lock password, which must be typed
 * twice and match, or checks a typed code against the stored one. refreshState reads the "tp"
 * extra and the stored encoded password, then picks the mode, title and tip. onClick builds
 * inputPassword one key at a time, and updateDots mirrors its length in four dots. The fourth
 * digit triggers the decision: save, ask again, accept or reject. On success it sets RESULT_OK,
 * calls super.onBackPressed() and sets SP_APP_LOCK to 1 if it is still 0. The forget button opens
 * AppLock_Pwd_Forget_Activity, and an OK result from it switches this screen into change mode.
 */
package com.daldato.cloneapp;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AppConfig;
import unnamed.AppLock;
import unnamed.AppLockPwdBinding;
import unnamed.BannerAdLoader;
import unnamed.ErrorReporter;
import unnamed.MessageFormatter;
import unnamed.PendingIntentRegistry;
import unnamed.ServiceConnector;
import unnamed.ServiceLocator;
import unnamed.ShakeAnimationListener;
import unnamed.SpStore;
import unnamed.UiUtils;
import unnamed.StringUtils3;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public class AppLock_Pwd_Activity extends BaseActivity<AppLockPwdBinding> implements View.OnClickListener {
    /**
     * Digits typed so far, from zero to four characters. resetDots empties it.
     */
    public String inputPassword = "";
    /**
     * In setting mode, holds the first complete entry so the second entry can be compared with it.
     */
    public String firstPassword = "";
    /**
     * Set by refreshState: true when setting or changing the password, false when checking it.
     */
    public boolean isSettingMode = true;
    /**
     * Whether the first of the two entries in setting mode has been captured.
     */
    public boolean hasFirstInput = false;
    public Vibrator vibrator;
    public BannerAdLoader adHelper;
    /**
     * Decoded stored password. refreshState only assigns it when a stored value exists, so
     * otherwise it keeps its previous value, which starts as "".
     */
    public String savedPassword = "";

    /**
     * Copy of the "tp" extra after refreshState has applied its fallback to 0.
     */
    public int pwdMode = 0;

    /**
     * Looks up each required view in a fixed order. missingId is set just before each lookup, so
     * when one returns null the error names that view. For example, if key_3 is absent, the
     * lookups stop there and the message reports key_3. The views iv_back and ll_pwd_click are
     * checked but not passed to the binding. If ErrorReporter.fail returns, the method returns
     * null.
     */
    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_app_lock_pwd, null, false);
        int missingId = R.id.iv_back;
        if ((ImageView) ViewFinder.findById(R.id.iv_back, view) != null) {
            missingId = R.id.key_0;
            TextView key0 = (TextView) ViewFinder.findById(R.id.key_0, view);
            if (key0 != null) {
                missingId = R.id.key_1;
                TextView key1 = (TextView) ViewFinder.findById(R.id.key_1, view);
                if (key1 != null) {
                    missingId = R.id.key_2;
                    TextView key2 = (TextView) ViewFinder.findById(R.id.key_2, view);
                    if (key2 != null) {
                        missingId = R.id.key_3;
                        TextView key3 = (TextView) ViewFinder.findById(R.id.key_3, view);
                        if (key3 != null) {
                            missingId = R.id.key_4;
                            TextView key4 = (TextView) ViewFinder.findById(R.id.key_4, view);
                            if (key4 != null) {
                                missingId = R.id.key_5;
                                TextView key5 = (TextView) ViewFinder.findById(R.id.key_5, view);
                                if (key5 != null) {
                                    missingId = R.id.key_6;
                                    TextView key6 = (TextView) ViewFinder.findById(R.id.key_6, view);
                                    if (key6 != null) {
                                        missingId = R.id.key_7;
                                        TextView key7 = (TextView) ViewFinder.findById(R.id.key_7, view);
                                        if (key7 != null) {
                                            missingId = R.id.key_8;
                                            TextView key8 = (TextView) ViewFinder.findById(R.id.key_8, view);
                                            if (key8 != null) {
                                                missingId = R.id.key_9;
                                                TextView key9 = (TextView) ViewFinder.findById(R.id.key_9, view);
                                                if (key9 != null) {
                                                    missingId = R.id.key_x;
                                                    LinearLayout keyX = (LinearLayout) ViewFinder.findById(R.id.key_x, view);
                                                    if (keyX != null) {
                                                        missingId = R.id.ll_pwd_area;
                                                        LinearLayout llPwdArea = (LinearLayout) ViewFinder.findById(R.id.ll_pwd_area,
                                                                view);
                                                        if (llPwdArea != null) {
                                                            missingId = R.id.ll_pwd_click;
                                                            if ((LinearLayout) ViewFinder.findById(R.id.ll_pwd_click, view) != null) {
                                                                missingId = R.id.native_ad_container;
                                                                FrameLayout nativeAdContainer = (FrameLayout) ViewFinder.findById(
                                                                        R.id.native_ad_container, view);
                                                                if (nativeAdContainer != null) {
                                                                    missingId = R.id.tv_btn_forget;
                                                                    TextView tvBtnForget = (TextView) ViewFinder.findById(
                                                                            R.id.tv_btn_forget, view);
                                                                    if (tvBtnForget != null) {
                                                                        missingId = R.id.tv_tip;
                                                                        TextView tvTip = (TextView) ViewFinder.findById(R.id.tv_tip,
                                                                                view);
                                                                        if (tvTip != null) {
                                                                            missingId = R.id.tv_title;
                                                                            TextView tvTitle = (TextView) ViewFinder.findById(
                                                                                    R.id.tv_title, view);
                                                                            if (tvTitle != null) {
                                                                                missingId = R.id.v1;
                                                                                View dot1 = ViewFinder.findById(R.id.v1, view);
                                                                                if (dot1 != null) {
                                                                                    missingId = R.id.v2;
                                                                                    View dot2 = ViewFinder.findById(R.id.v2, view);
                                                                                    if (dot2 != null) {
                                                                                        missingId = R.id.v3;
                                                                                        View dot3 = ViewFinder.findById(R.id.v3, view);
                                                                                        if (dot3 != null) {
                                                                                            missingId = R.id.v4;
                                                                                            View dot4 = ViewFinder.findById(R.id.v4, view);
                                                                                            if (dot4 != null) {
                                                                                                // The root view is cast to FrameLayout, so the
                                                                                                // layout's root must be one.
                                                                                                return new AppLockPwdBinding((FrameLayout) view,
                                                                                                        key0, key1, key2, key3, key4, key5,
                                                                                                        key6, key7, key8, key9, keyX,
                                                                                                        llPwdArea, nativeAdContainer,
                                                                                                        tvBtnForget, tvTip, tvTitle, dot1,
                                                                                                        dot2, dot3, dot4);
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
            }
        }
        // Reached only when a lookup returned null, with missingId naming the first view that was
        // missing.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Called by BaseActivity.onCreate after setContentView, so binding is ready. It wires every
     * key and the forget button to onClick and sets the initial mode through refreshState.
     */
    @Override
    public final void initViews() {
        binding.tvBtnForget.setOnClickListener(this);

        binding.key0.setOnClickListener(this);
        binding.key1.setOnClickListener(this);
        binding.key2.setOnClickListener(this);
        binding.key3.setOnClickListener(this);
        binding.key4.setOnClickListener(this);
        binding.key5.setOnClickListener(this);
        binding.key6.setOnClickListener(this);
        binding.key7.setOnClickListener(this);
        binding.key8.setOnClickListener(this);
        binding.key9.setOnClickListener(this);
        binding.keyX.setOnClickListener(this);

        // Used by showErrorAnimation and cancelled in onStop.
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        refreshState();
        // When no banner is due, adHelper stays null, and onDestroy checks for that.
        if (AppConfig.INSTANCE.isOtherAdDue()) {
            adHelper = new BannerAdLoader(this);
            adHelper.showBannerIn(binding.nativeAdContainer, BannerAdLoader.getAdWidth(this));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adHelper != null) {
            adHelper.destroyBanner();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stops any vibration pattern still running from showErrorAnimation when the screen leaves
        // view.
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();

        if (i == R.id.tv_btn_forget) {
            Intent intent = new Intent(this, AppLock_Pwd_Forget_Activity.class);
            // The request code 888 must match the check in onActivityResult.
            startActivityForResult(intent, 888);

        } else if (i == R.id.key_1 || i == R.id.key_2 || i == R.id.key_3 || i == R.id.key_4 || i == R.id.key_5 || i == R.id.key_6 || i == R.id.key_7 || i == R.id.key_8 || i == R.id.key_9 || i == R.id.key_0 || i == R.id.key_x) {
            // Keys are told apart by their tag: "x" deletes the last digit, and any other tag's
            // text is added as a digit.
            Object tag = v.getTag();

            if ("x".equals(tag)) {
                int length = inputPassword.length();

                // Deleting with no input does nothing.
                if (length > 0) {
                    inputPassword = inputPassword.substring(0, length - 1);

                    updateDots();
                }
            } else {
                String val = tag.toString();

                // Once four digits are held, further digit presses leave the input unchanged, but
                // the dots are still redrawn.
                if (inputPassword.length() < 4) {
                    StringBuilder sb = new StringBuilder();
                    inputPassword = MessageFormatter.concat(inputPassword, "", val, sb);
                }

                updateDots();
                // The fourth digit decides the outcome. In setting mode, 1234 followed by 1234
                // saves the password, while 1234 followed by 1235 clears both entries and starts
                // over. In checking mode the code is compared with savedPassword.
                if (inputPassword.length() == 4) {
                    if (isSettingMode) {
                        // The first entry is kept, the dots are cleared and the tip asks for the
                        // same code again.
                        if (!hasFirstInput) {
                            hasFirstInput = true;
                            firstPassword = inputPassword;
                            resetDots();
                            // pwdMode -1 is the change flow, so the tip asks to verify the new
                            // password.
                            if (pwdMode == -1) {
                                binding.tvTip.setText(R.string.verify_new_password);
                            } else {
                                binding.tvTip.setText(R.string.verify_your_password);
                            }

                        } else if (inputPassword.equals(firstPassword)) {
                            ServiceConnector connector = ServiceLocator.get();
                            // The password is stored in encoded form; refreshState decodes it when
                            // it reads it back.
                            String encodedPassword = StringUtils3.encode(firstPassword);
                            // A failure to store is logged and the entry starts over. The screen
                            // stays open without a result.
                            try {
                                ((AppLock) connector.getService()).setLockPassword(encodedPassword);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // refreshState resets hasFirstInput and, through resetDots, the
                                // input, so both entries must be typed again.
                                firstPassword = "";
                                refreshState();
                                showErrorAnimation();
                                return;
                            }
                            // The result is set before super.onBackPressed() so the caller
                            // receives RESULT_OK.
                            setResult(RESULT_OK);
                            super.onBackPressed();
                            SpStore store = PendingIntentRegistry.getInstance().store;
                            // The flag is written only when it still reads 0, so any other nonzero
                            // value is left as it is.
                            if (store.getInt("SP_APP_LOCK", 0) == 0) {
                                store.putInt(1, "SP_APP_LOCK");
                            }

                        } else {
                            // A mismatch discards both entries, so the user restarts from the
                            // first entry, not only the second.
                            binding.tvTip.setText(R.string.two_password_are_inconsistent);

                            inputPassword = "";
                            firstPassword = "";
                            hasFirstInput = false;
                            resetDots();
                            showErrorAnimation();
                        }
                    } else {
                        // Compares the plain typed digits with the decoded stored value.
                        if (inputPassword.equals(savedPassword)) {
                            setResult(RESULT_OK);
                            super.onBackPressed();

                            SpStore store = PendingIntentRegistry.getInstance().store;
                            if (store.getInt("SP_APP_LOCK", 0) == 0) {
                                store.putInt(1, "SP_APP_LOCK");
                            }

                        } else {
                            // A wrong code clears the input and shakes the dots; this method sets
                            // no limit on attempts.
                            binding.tvTip.setText(R.string.password_is_incorrect);

                            inputPassword = "";
                            firstPassword = "";
                            hasFirstInput = false;
                            resetDots();
                            showErrorAnimation();
                        }
                    }
                }
            }
        }
    }

    /**
     * When the forget screen returns OK, "tp" is set to -1 in this activity's own intent, which
     * refreshState then reads, so the screen switches to change mode. That holds only while a
     * saved password exists; otherwise refreshState falls back to mode 0.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 888) {
            getIntent().putExtra("tp", -1);

            refreshState();

        }

    }

    /**
     * Derives the mode from "tp" and the stored password, then resets the entry state. For
     * example, tp=5 with a saved password gives checking mode with the forget button shown; tp=5
     * with nothing saved falls back to 0 and asks to set a password.
     */
    public final void refreshState() {
        // "tp": 0 sets a password, -1 changes it, any other value asks for the current one
        pwdMode = getIntent().getIntExtra("tp", 0);

        // Reads the encoded password from the service and decodes it only when it is non-empty.
        String encryptedPassword = ServiceLocator.get().getAppPwd();
        if (UiUtils.isNotEmpty(encryptedPassword)) {
            savedPassword = StringUtils3.decode(encryptedPassword);
        }

        // There is nothing to check or change without a saved password, so setting mode is used
        // instead.
        if (pwdMode != 0 && UiUtils.isEmpty(savedPassword)) {
            pwdMode = 0;
        }

        if (pwdMode != 0 && pwdMode != -1) {
            isSettingMode = false;
            binding.tvTitle.setText(R.string.enter_your_password);

            binding.tvBtnForget.setVisibility(View.VISIBLE);
        } else {
            isSettingMode = true;
            if (pwdMode == -1) {
                binding.tvTitle.setText(R.string.change_password);
                binding.tvTip.setText(R.string.enter_new_password);
            } else {
                binding.tvTitle.setText(R.string.set_your_password);
                binding.tvTip.setText(R.string.set_your_password);
            }

            binding.tvBtnForget.setVisibility(View.GONE);
        }

        // Clears any half-finished double entry. resetDots also clears inputPassword.
        hasFirstInput = false;

        resetDots();
    }

    /**
     * Unlike updateDots, this also empties inputPassword before graying all four dots.
     */
    public final void resetDots() {
        inputPassword = "";

        MessageFormatter.setDrawable(this, R.drawable.bg_cycle_border_gray, binding.dot1);
        MessageFormatter.setDrawable(this, R.drawable.bg_cycle_border_gray, binding.dot2);
        MessageFormatter.setDrawable(this, R.drawable.bg_cycle_border_gray, binding.dot3);
        MessageFormatter.setDrawable(this, R.drawable.bg_cycle_border_gray, binding.dot4);
    }

    /**
     * Fills the first N dots black and the rest gray, where N is the input length; for example, a
     * length of 2 fills dot1 and dot2. A length outside 0–4 leaves the dots unchanged.
     */
    public final void updateDots() {
        int length = inputPassword.length();

        if (length == 0) {
            MessageFormatter.setDrawable(this, R.drawable.bg_cycle_border_gray, binding.dot1);
            MessageFormatter.setDrawable(this, R.drawable.bg_cycle_border_gray, binding.dot2);
            MessageFormatter.setDrawable(this, R.drawable.bg_cycle_border_gray, binding.dot3);
            MessageFormatter.setDrawable(this, R.drawable.bg_cycle_border_gray, binding.dot4);
        } else if (length == 1) {
            MessageFormatter.setDrawable(this, R.drawable.bg_cycle_black, binding.dot1);
            MessageFormatter.setDrawable(this, R.drawable.bg_cycle_border_gray, binding.dot2);
            MessageFormatter.setDrawable(this, R.drawable.bg_cycle_border_gray, binding.dot3);
            MessageFormatter.setDrawable(this, R.drawable.bg_cycle_border_gray, binding.dot4);
        } else if (length == 2) {
            MessageFormatter.setDrawable(this, R.drawable.bg_cycle_black, binding.dot1);
            MessageFormatter.setDrawable(this, R.drawable.bg_cycle_black, binding.dot2);
            MessageFormatter.setDrawable(this, R.drawable.bg_cycle_border_gray, binding.dot3);
            MessageFormatter.setDrawable(this, R.drawable.bg_cycle_border_gray, binding.dot4);
        } else if (length == 3) {
            MessageFormatter.setDrawable(this, R.drawable.bg_cycle_black, binding.dot1);
            MessageFormatter.setDrawable(this, R.drawable.bg_cycle_black, binding.dot2);
            MessageFormatter.setDrawable(this, R.drawable.bg_cycle_black, binding.dot3);

            MessageFormatter.setDrawable(this, R.drawable.bg_cycle_border_gray, binding.dot4);
        } else if (length == 4) {
            MessageFormatter.setDrawable(this, R.drawable.bg_cycle_black, binding.dot1);
            MessageFormatter.setDrawable(this, R.drawable.bg_cycle_black, binding.dot2);
            MessageFormatter.setDrawable(this, R.drawable.bg_cycle_black, binding.dot3);

            MessageFormatter.setDrawable(this, R.drawable.bg_cycle_black, binding.dot4);
        }
    }

    public final void showErrorAnimation() {
        // With repeat index -1 the pattern plays once: wait 250 ms, vibrate 250 ms, wait 250 ms,
        // vibrate 250 ms.
        long[] vibrationPattern = {250, 250, 250, 250};

        vibrator.vibrate(vibrationPattern, -1);

        // Moves the dot row from +50 to -50 px horizontally. Six repeats in REVERSE mode give
        // seven 60 ms passes back and forth, about 420 ms in total.
        final TranslateAnimation anim = new TranslateAnimation(50, -50, 0, 0);
        anim.setInterpolator(new OvershootInterpolator());
        anim.setDuration(60);
        anim.setRepeatCount(6);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setAnimationListener(new ShakeAnimationListener(this, (byte) 0));

        binding.llPwdArea.startAnimation(anim);
    }
}
