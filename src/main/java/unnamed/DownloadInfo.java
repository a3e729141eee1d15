package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A mini game as the server lists it (id, nm, ic, tp, sc, st, url, md5, sz, vc) plus what the
 * app keeps about its local copy (install time, first opened, the language it was listed in).
 */
public final class DownloadInfo {
    @SerializedName("id")
    public int id;
    @SerializedName("nm")
    public String name;
    @SerializedName("ic")
    public String iconUrl;
    @SerializedName("tp")
    public int typeIndex = -1;
    @SerializedName("sc")
    public String shareText;
    @SerializedName("st")
    public String shortDesc;
    @SerializedName("url")
    public String downloadUrl;
    @SerializedName("md5")
    public String md5;
    @SerializedName("sz")
    public long fileSize;
    @SerializedName("vc")
    public int versionInt;
    public long installTime;
    public boolean firstOpened;
    public String cachedLanguage;
}
