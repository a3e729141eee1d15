/*
 * Groups a named channel's config source and ad config value with two callbacks bound to this
 * holder by codes 0 and 1, plus the module handler currently set for it.
 */
package unnamed;

public final class ChannelHolder {
    public final String name;
    public final ConfigSource options;
    public final AdConfigValue request;
    public final ChannelCallback primaryCallback = new ChannelCallback(this, (byte) 0);
    public final ChannelCallback secondaryCallback = new ChannelCallback(this, (byte) 1);
    /**
     * Unlike the other fields this one is mutable, and it starts as null.
     */
    public ModuleHandler current;

    public ChannelHolder(String name, ConfigSource options, AdConfigValue adConfigValue) {
        this.name = name;
        this.options = options;
        this.request = adConfigValue;
    }
}
