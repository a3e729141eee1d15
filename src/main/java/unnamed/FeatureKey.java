/*
 * Defines the VIP-only features as a fixed set of static instances, each tying a stable string key
 * to the icon, title and subtitle resources an upgrade dialog shows. ALL fixes the order the lists
 * use, and both counts are derived from it, so a new feature has to be added to ALL as well as
 * declared, or it will not be shown or counted.
 */
package unnamed;

import com.daldato.cloneapp.R;

/** A VIP-only feature, with the icon, title and subtitle the upgrade dialog shows for it. */
public final class FeatureKey {
    public static final FeatureKey BATCH_CLONE = new FeatureKey("batch_clone", R.drawable.ic_vip_feature_batch_clone,
            R.string.vip_feature_batch_clone, R.string.vip_feature_batch_clone_sub);
    public static final FeatureKey UNLIMITED_TOOLS = new FeatureKey("unlimited_tools", R.drawable.ic_vip_feature_tools,
            R.string.vip_feature_unlimited_tools, R.string.vip_feature_unlimited_tools_sub);
    public static final FeatureKey CUSTOM_THEME = new FeatureKey("custom_theme", R.drawable.ic_vip_feature_theme,
            R.string.vip_feature_custom_theme, R.string.vip_feature_custom_theme_sub);
    public static final FeatureKey VIDEO_TO_GIF = new FeatureKey("video_to_gif", R.drawable.ic_vip_feature_gif,
            R.string.vip_feature_video_to_gif, R.string.vip_feature_video_to_gif_sub);
    public static final FeatureKey BUBBLE_MODE = new FeatureKey("bubble_mode", R.drawable.ic_vip_feature_bubble,
            R.string.vip_feature_bubble_mode, R.string.vip_feature_bubble_mode_sub);

    /** Every feature, in the order the benefit lists show them. */
    public static final FeatureKey[] ALL = {BATCH_CLONE, UNLIMITED_TOOLS, CUSTOM_THEME, VIDEO_TO_GIF, BUBBLE_MODE};
    /**
     * Derived from ALL, so it is 5 while ALL holds five entries; viewAllCount below repeats the
     * same value.
     */
    public static final int BENEFIT_COUNT = ALL.length;
    public static final int viewAllCount = BENEFIT_COUNT;

    /**
     * The key string, kept apart from the resource ids, names the feature in code.
     */
    public final String name;
    public final int iconResId;
    public final int titleResId;
    public final int subtitleResId;

    /**
     * Private, so the constants above are the only instances the class makes.
     */
    private FeatureKey(String name, int iconResId, int titleResId, int subtitleResId) {
        this.name = name;
        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.subtitleResId = subtitleResId;
    }
}
