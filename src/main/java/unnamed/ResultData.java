package unnamed;

import android.content.Intent;

/**
 * A row of the APK upload queue (table apk_upload_tasks) with the progress of the one being sent;
 * also an activity result (resultCode, data) handed to a fragment.
 */
public final class ResultData {
    public int id;
    public int fbId;
    /** The key listeners know the row by: "pkg_versionCode". */
    public String key;
    public String packageName;
    public String displayName;
    public long versionCode;
    public String versionName;
    public String apkPath;
    /** 0 queued, 1 uploading, 2 completed, 3 failed, 4 paused. */
    public int status;
    public String remoteUrl;
    public long createTime;
    public long totalSize;
    public long uploadedSize;
    public int resultCode;
    public Intent data;

    public ResultData() {
    }

    public ResultData(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
