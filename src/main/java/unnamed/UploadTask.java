package unnamed;

/** A row of the APK upload queue as ApkUploadHelper reads it. */
public final class UploadTask {
    public int id;
    public int fbId;
    public String pkgName;
    public String appName;
    public long versionCode;
    public String versionName;
    public String apkPath;
    /** 0 queued, 1 uploading, 2 completed, 3 failed, 4 paused. */
    public int status;
}
