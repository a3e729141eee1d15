/*
 * Click handler that dismisses the presenter's popup and, only the first time, posts a feedback
 * request. The request carries a title chosen by error type, the message, the type, and the device
 * language wrapped in JSON. The presenter's submitted flag stops later clicks from posting again.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.daldato.cloneapp.R;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class FeedbackClickListener implements View.OnClickListener {
    public final DownloadListPresenter dialog;
    public final Activity activity;
    public final int errorType;
    public final String message;

    public FeedbackClickListener(DownloadListPresenter dialog, Activity activity, int errorType,
                                 String message) {
        this.dialog = dialog;
        this.activity = activity;
        this.errorType = errorType;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        DownloadListPresenter presenter = this.dialog;
        ((ThemedDialog) presenter.popup).dismiss();
        if (presenter.submitted) {
            return;
        }
        presenter.submitted = true;
        Context context = this.activity;
        int type = this.errorType;
        // Types 1, 2 and 3 map to localized titles; any other type sends an empty title.
        String errorStr =
                type == 1
                        ? context.getString(R.string.no_video_detected)
                        : type == 2
                        ? context.getString(R.string.unable_to_play_video)
                        : type == 3 ? context.getString(R.string.unable_download_video) : "";
        JSONObject obj = new JSONObject();
        // If adding the language fails, the error is ignored and info is sent as an empty JSON
        // object.
        try {
            obj.put("lan", LanguageUtils.getLanguage(context));
        } catch (JSONException e) {
        }
        ApiRequest request = ApiClient.INSTANCE.newRequest("https://feedback.example/Server?fn=feedbackpost");
        Map<Object, Object> params = request.params;
        params.put("ft", errorStr);
        params.put("fd", this.message);
        // The type is sent as a string, e.g. 2 becomes "2".
        params.put("tp", type + "");
        params.put("info", obj.toString());
        request.enqueue(new RequestCallback(presenter, context, (byte) 1));
    }
}
