/*
 * Builds the gallery request for a single video and turns the activity result into the chosen
 * content Uri.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Picks one video from the gallery (kind 0); the result is its content Uri, null when cancelled.
 */
public final class ResultContract extends ActivityResultContract<Object, Uri> {
    public final byte kind;

    public ResultContract(byte kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        // A result other than RESULT_OK, or an OK with no intent, gives null; an OK intent that
        // carries no data also gives null.
        return resultCode == android.app.Activity.RESULT_OK && intent != null ? intent.getData() : null;
    }
}
