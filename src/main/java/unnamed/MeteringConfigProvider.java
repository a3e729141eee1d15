/*
 * Builds one fixed option set when constructed and hands that same mutable object back from
 * getConfig, tagged as the METERING_REPEATING use case.
 */
package unnamed;

import java.util.UUID;

public final class MeteringConfigProvider implements ConfigProvider2 {

    public final MutableConfig config;

    public MeteringConfigProvider() {
        MutableConfig config = MutableConfig.create();
        ConfigOptions meteringRepeatingConfig = new ConfigOptions();
        config.insertOption(ConfigProvider2.OPTION_SESSION_CONFIG_UNPACKER, meteringRepeatingConfig);
        config.insertOption(ConfigKeys.OPTION_INPUT_FORMAT, 34);
        config.insertOption(ConfigKeysExtra.OPTION_TARGET_CLASS, CompressFileViews.class);

        // A random UUID suffix gives every provider instance its own target name, even though all
        // of them share the same target class.
        String configId = CompressFileViews.class.getCanonicalName() + "-" + UUID.randomUUID();
        config.insertOption(ConfigKeysExtra.OPTION_TARGET_NAME, configId);

        this.config = config;
    }

    @Override
    public Config getConfig() {
        return config;
    }

    @Override
    public UseCaseType getUseCaseType() {
        return UseCaseType.METERING_REPEATING;
    }
}
