package unnamed;

import android.content.Context;

import java.io.File;

/** The saved download state of each content type (one JSON text per type under res_update/dl). */
public final class DownloadStore {
    public final MultiPurposeAdapter value;

    public DownloadStore(Context context) {
        this.value = new MultiPurposeAdapter(new File(context.getFilesDir(), "res_update/dl"), (byte) 9);
    }

    /** Records that contentType is up to date at version (with the OBB's hash and path for type 1). */
    public final void applyCatalog(int type, int version, String contentType, String packVersion, String obbPath) {
        StringBuilder json = new StringBuilder("{\"type\":").append(type).append(",\"ver\":").append(version)
                .append(",\"ts\":").append(System.currentTimeMillis());
        if (packVersion != null) {
            json.append(",\"pv\":").append(org.json.JSONObject.quote(packVersion));
        }
        if (obbPath != null) {
            json.append(",\"path\":").append(org.json.JSONObject.quote(obbPath));
        }
        value.writeFileText(contentType, json.append('}').toString());
    }
}
