/*
 * Handles clicks on a splash screen's agreement dialog and on a secondary dialog shown after
 * declining, with the branch fixed by a byte code given at construction. Both dialogs are held in
 * the SplashHide fields protocolDialog and secondaryDialog, which each branch dismisses or
 * replaces. Agreeing stores a preference and continues into permission checking and loading.
 * Declining builds a non-cancelable secondary dialog with two phrases turned into colored link
 * spans. Its two buttons get new listeners of this class with codes 1 and 2.
 */
package unnamed;

import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.daldato.cloneapp.R;
import com.daldato.cloneapp.hide.SplashHide;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ProtocolDialogClickListener implements View.OnClickListener {
    /**
     * Only 0, 1 and 2 pick fixed branches; any other value runs the decline branch.
     */
    public final byte action;
    public final SplashHide splashActivity;

    public ProtocolDialogClickListener(SplashHide splashHide, byte b) {
        this.action = b;
        this.splashActivity = splashHide;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.action;
        SplashHide splashHide = this.splashActivity;
        // 0: agree, 1: leave the app, 2: back to the protocol dialog, default: show the decline dialog
        switch (b) {
            case 0:
                splashHide.protocolDialog.dismiss();
                splashHide.getClass();
                // Records agreement as 1 under this key before loading continues.
                Prefs.putInt(1, "is_agree_protol");
                splashHide.checkPermissionAndLoad(false);
                return;
            case 1:
                splashHide.secondaryDialog.dismiss();
                splashHide.finish();
                return;
            case 2:
                splashHide.secondaryDialog.dismiss();
                splashHide.getClass();
                splashHide.showProtocolDialog();
                return;
            default:
                // This call is outside the try, so a failure here is not handled by the catch
                // below.
                splashHide.protocolDialog.dismiss();
                try {
                    Dialog dialog = splashHide.secondaryDialog;
                    // An older secondary dialog is closed first, because the field is overwritten
                    // further down.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    View inflate = LayoutInflater.from(splashHide).inflate(R.layout.dialog_protol_noagree, null, false);
                    TextView textView = (TextView) inflate.findViewById(R.id.tv_protol);
                    // The plain text is searched for phrases, and the builder holds the same text,
                    // so the found offsets line up with the spans.
                    String charSequence = textView.getText().toString();
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
                    // Maps each displayed phrase to the key handed to its link span.
                    HashMap hashMap = new HashMap();
                    hashMap.put(splashHide.getString(R.string.user_proctol), "yhxy");
                    hashMap.put(splashHide.getString(R.string.privacy_policy), "yszc");
                    for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                        String phrase = (String) entry.getKey();
                        String agreementKey = (String) entry.getValue();
                        // Only the first occurrence is linked, and a missing phrase returns a
                        // negative index and is skipped. For example, a phrase found at 5 with
                        // length 4 gets spans over 5 to 9.
                        int index = StringUtils.indexOf(charSequence, phrase);
                        if (index >= 0) {
                            int end = phrase.length() + index;
                            // Text typed at either edge does not join the link.
                            spannableStringBuilder.setSpan(new AgreementLinkSpan(splashHide, agreementKey, (byte) 1), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(splashHide.getResources().getColor(R.color.blue)), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    textView.setText(spannableStringBuilder);
                    // Without this movement method, taps on the link spans would not reach them.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    // The decline dialog's buttons reuse this listener: no leaves the app, ok
                    // returns to the protocol dialog.
                    inflate.findViewById(R.id.tv_btn_no).setOnClickListener(new ProtocolDialogClickListener(splashHide, (byte) 1));
                    inflate.findViewById(R.id.tv_btn_ok).setOnClickListener(new ProtocolDialogClickListener(splashHide, (byte) 2));
                    StyledDialog styledDialog = new StyledDialog(splashHide, R.style.DialogNoAnimation);
                    // Stored before showing so that codes 1 and 2 can later dismiss this dialog.
                    splashHide.secondaryDialog = styledDialog;
                    styledDialog.setContentView(inflate);
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    Window window = splashHide.secondaryDialog.getWindow();
                    window.setGravity(Gravity.CENTER);
                    splashHide.secondaryDialog.setCancelable(false);
                    // Starts from the window's current attributes so only width, height and dim
                    // change.
                    layoutParams.copyFrom(window.getAttributes());
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.dimAmount = 0.2f;
                    splashHide.secondaryDialog.show();
                    window.setAttributes(layoutParams);
                    return;
                } catch (Exception e) {
                    // On any failure the protocol dialog is already closed and no secondary dialog
                    // is shown.
                    e.printStackTrace();
                    return;
                }
        }
    }
}
