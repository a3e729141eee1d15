/*
 * Message class holding two mode numbers, with a default instance registered when the class loads.
 * dynamicMethod serves requests for its schema table, new instances, builders and the default
 * instance.
 */
package unnamed;

public final class SettingsMessage2 extends ProtoMessageBase {

    private static final SettingsMessage2 DEFAULT_INSTANCE = new SettingsMessage2();
    private int bitField;
    private int firstMode;
    private int secondMode;

    static {
        registerDefaultInstance(SettingsMessage2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int destWay) {
        // destWay is shifted down by one: 1 answers byte 1, 3 the schema table, 4 a fresh message,
        // 5 a builder on the default instance and 6 the default instance itself. Any other value
        // reaches throw null, which raises NullPointerException.
        int step = destWay - 1;
        if(step != 0) {

            switch (step) {
                case 2:
                    Object[] schemaObjects = new Object[]{"", "", ModeVerifier.INSTANCE, "", ModeVerifier.INSTANCE};
                    SettingsMessage2 defaultInstance = DEFAULT_INSTANCE;
                    return new MessageInfoTable(defaultInstance, "", schemaObjects);
                case 3:
                    return new SettingsMessage2();
                case 4:
                    return new MessageBuilder(DEFAULT_INSTANCE);
                case 5:
                    return DEFAULT_INSTANCE;
            }

            throw null;
        } else {
            return (byte) 1;
        }
    }

    /**
     * Maps the stored number through ModeValues.fromNumber and reports a 0 from that lookup as 1;
     * the second getter works the same way.
     */
    public final int getFirstMode() {
        int mode = ModeValues.fromNumber(this.firstMode);
        return mode == 0 ? 1 : mode;
    }

    public final int getSecondMode() {
        int mode = ModeValues.fromNumber(this.secondMode);
        return mode == 0 ? 1 : mode;
    }
}
