package com.py.game;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.daldato.cloneapp.widget.LanBaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import unnamed.DelegatingWebViewClient;
import unnamed.GameJsBridge;

/**
 * Plays a downloaded H5 game: its index.html from the game folder (or a game address) in a web
 * view. The page's localStorage is kept by the app: a bridge script put into each HTML page sends
 * changes to GameJsBridge ("cloneapp"), and the values are saved in the game's folder.
 */
public class GameActivity extends LanBaseActivity {
    /** Number of game screens open. */
    public static int activeCount;
    /** 1 while a game screen is in front, 0 otherwise. */
    public static int state;

    public int gameId;
    public String gameName;
    public String iconUrl;
    public String shareText;
    public File gameRoot;
    public File storageDir;
    public final Object storageLock = new Object();
    public JSONObject localStorage = new JSONObject();
    public boolean storageDirty;
    public WebView webView;

    public static Intent createIntent(Context context, File gameRoot, int id, String name, String iconUrl, String shareText) {
        return createIntent(context, gameRoot == null ? null : gameRoot.getAbsolutePath(), id, name, iconUrl, shareText);
    }

    /** root: the game's folder, or the address of its start page. */
    public static Intent createIntent(Context context, String root, int id, String name, String iconUrl, String shareText) {
        Intent intent = new Intent(context, GameActivity.class);
        intent.putExtra("game_root", root);
        intent.putExtra("game_id", id);
        intent.putExtra("game_name", name);
        intent.putExtra("icon_url", iconUrl);
        intent.putExtra("share_text", shareText);
        return intent;
    }

    public static String readText(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static String readFile(File file) throws IOException {
        return readText(file);
    }

    /** The page with script put at the start of its head (or of the page when it has none). */
    public static String injectStorageBridge(String html, String script) {
        String tag = "<script>" + script + "</script>";
        int head = html.toLowerCase().indexOf("<head");
        int at = head < 0 ? -1 : html.indexOf('>', head);
        return at < 0 ? tag + html : html.substring(0, at + 1) + tag + html.substring(at + 1);
    }

    public static String injectScript(String html, String script) {
        return injectStorageBridge(html, script);
    }

    /**
     * A localStorage backed by the saved values: each change is sent to cloneapp._syncBatch as
     * {"key": value} (null for a removed key), clear() calls cloneapp._syncClear().
     */
    public String buildBridgeScript() {
        String data;
        synchronized (storageLock) {
            data = localStorage.toString();
        }
        return "(function(){if(window.__lsb)return;window.__lsb=true;var d=" + data + ";"
                + "function s(k,v){var b={};b[k]=v;try{cloneapp._syncBatch(JSON.stringify(b));}catch(e){}}"
                + "var ls={getItem:function(k){return Object.prototype.hasOwnProperty.call(d,k)?d[k]:null;},"
                + "setItem:function(k,v){d[k]=String(v);s(k,d[k]);},"
                + "removeItem:function(k){delete d[k];s(k,null);},"
                + "clear:function(){d={};try{cloneapp._syncClear();}catch(e){}},"
                + "key:function(i){var k=Object.keys(d);return i<k.length?k[i]:null;}};"
                + "Object.defineProperty(ls,'length',{get:function(){return Object.keys(d).length;}});"
                + "try{Object.defineProperty(window,'localStorage',{value:ls,configurable:true});}catch(e){}})();";
    }

    public String getBridgeScript() {
        return buildBridgeScript();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeCount++;
        Intent intent = getIntent();
        gameId = intent.getIntExtra("game_id", 0);
        gameName = intent.getStringExtra("game_name");
        iconUrl = intent.getStringExtra("icon_url");
        shareText = intent.getStringExtra("share_text");
        String root = intent.getStringExtra("game_root");
        String url;
        if (root != null && (root.startsWith("http://") || root.startsWith("https://"))) {
            url = root;
            storageDir = new File(getFilesDir(), "games/" + gameId);
        } else {
            gameRoot = root == null ? null : new File(root.startsWith("file://") ? Uri.parse(root).getPath() : root);
            storageDir = gameRoot != null ? gameRoot : new File(getFilesDir(), "games/" + gameId);
            url = gameRoot == null ? "about:blank" : Uri.fromFile(new File(gameRoot, "index.html")).toString();
        }
        loadStorage();
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.addJavascriptInterface(new GameJsBridge(this), "cloneapp");
        webView.setWebViewClient(new DelegatingWebViewClient(this, (byte) 0));
        setContentView(webView);
        webView.loadUrl(url);
    }

    /** Reads the saved values (the backup when the file is unreadable). */
    public final void loadStorage() {
        for (String name : new String[]{".__localstorage.json", ".__localstorage.json.bak"}) {
            File file = new File(storageDir, name);
            if (!file.isFile()) continue;
            try {
                JSONObject saved = new JSONObject(readText(file));
                synchronized (storageLock) {
                    localStorage = saved;
                }
                return;
            } catch (Exception e) {
            }
        }
    }

    /** Writes changed values through a temporary file, keeping the last file as backup. */
    public final void saveStorage() {
        synchronized (storageLock) {
            if (!storageDirty) return;
            storageDir.mkdirs();
            File file = new File(storageDir, ".__localstorage.json");
            File tmp = new File(storageDir, ".__localstorage.json.tmp");
            try (FileOutputStream out = new FileOutputStream(tmp)) {
                out.write(localStorage.toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                return;
            }
            if (file.exists()) file.renameTo(new File(storageDir, ".__localstorage.json.bak"));
            if (tmp.renameTo(file)) storageDirty = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        state = 1;
        if (webView != null) webView.onResume();
    }

    @Override
    public void onPause() {
        state = 0;
        if (webView != null) webView.onPause();
        saveStorage();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        activeCount--;
        saveStorage();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
