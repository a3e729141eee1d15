/*
 * Handles a JSON reply in one of two ways, chosen by kind. For kind 0, when the reply has no "err"
 * text, it applies the server config to the shared AppConfig and passes the resulting image flag
 * to the plugin service. For any other kind, a non-empty "txt" value is stored as share text, both
 * in memory and in prefs, so it is kept across runs.
 */
package unnamed;

import org.json.JSONObject;

public final class ConfigResponseHandler extends AbstractResultCallback {
    public final byte kind;

    public ConfigResponseHandler(byte kind) {
        super();

        this.kind = kind;
    }

    @Override
    public final void handle(Object jSon) {
        switch (this.kind) {
            case 0:
                JSONObject jsonObjCP = (JSONObject) jSon;
                if (StringUtils.isEmpty(ToastUtil2.optString(jsonObjCP, "err"))) {
                    AppConfig appConfig = AppConfig.INSTANCE;
                    appConfig.applyServerConfig(jsonObjCP);
                    ServiceConnector holder = PluginManagerClient.getInstance();
                    boolean enabled = appConfig.imgEnabled;
                    holder.getClass();
                    // A failure reaching the service is swallowed. The config stays applied even
                    // if the flag never arrives.
                    try {
                        ((IChaosManager) holder.getService()).setEnabled(enabled);
                    } catch (Exception ex) {
                    }
                }
                return;
            default:
                String shareText = ToastUtil2.optString((JSONObject) jSon, "txt");
                if (StringUtils.isNotEmpty(shareText)) {
                    AppConfig.INSTANCE.shareConfigText = shareText;
                    Prefs.putString("SP_LAST_SHARE_CFG_TXT", shareText);
                }
        }
    }
}
