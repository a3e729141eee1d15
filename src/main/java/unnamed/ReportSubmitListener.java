package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.daldato.cloneapp.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Submit button of the download list's "report a problem" dialog: closes the dialog and posts the
 * report (type 2 unplayable, 3 not downloadable, with the page/video urls as detail) as feedback.
 * host.inProgress blocks a second submission until AsyncCallbackHandler kind 1 answers.
 */
public final class ReportSubmitListener implements View.OnClickListener {
    public final DialogHolder host;
    public final Activity activity;
    public final int reportType;
    public final String detail;

    public ReportSubmitListener(DialogHolder host, Activity activity, int reportType, String detail) {
        this.host = host;
        this.activity = activity;
        this.reportType = reportType;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        if (host.reportDialog != null) ((Dialog) host.reportDialog).dismiss();
        if (host.inProgress) {
            return;
        }
        host.inProgress = true;
        String category = activity.getString(reportType == 2 ? R.string.unable_to_play_video : R.string.unable_download_video);
        JSONObject info = new JSONObject();
        try { info.put("lan", LanguageUtils.getAppLanguage(activity)); } catch (JSONException ignore) {}
        HttpRequest req = AppConfig.INSTANCE.createRequestWithNetworkFlag("https://server.example/ServerGP?fn=feedbackpost");
        req.params.put("ft", category);
        req.params.put("fd", detail);
        req.params.put("tp", String.valueOf(reportType));
        req.params.put("info", info.toString());
        req.enqueue(new AsyncCallbackHandler(host, activity, (byte) 1));
    }
}
