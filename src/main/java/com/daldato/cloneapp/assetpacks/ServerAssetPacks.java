package com.daldato.cloneapp.assetpacks;

/**
 * One entry of the server's asset pack config (Server?fn=rps), as AssetPacksManager parses it:
 * the app package it belongs to, the minimum app versionCode (pv), the pack version that local
 * packs must match (sv), the pack type (t: 0 download, 1 ready to use), its url (u) and size (sz).
 */
public class ServerAssetPacks {
    public String packageName;
    public int packageVersion;
    public int serverVersion;
    public int type;
    public String url;
    public long size;
}
