/*
 * Protobuf-lite message with three int fields and a default instance that is registered with the
 * runtime when the class loads. dispatch answers the runtime's numbered requests, and the three
 * getters turn the stored numbers into mode values, substituting 1 whenever the mapping gives 0.
 */
package unnamed;

public final class SettingsProto2 extends GeneratedMessageLite2 {

    /**
     * Returned directly for request 6 and wrapped for the layout and default-instance requests.
     */
    private static final SettingsProto2 DEFAULT;

    static {
        DEFAULT = new SettingsProto2();
        GeneratedMessageLite2.registerDefault(SettingsProto2.class, DEFAULT);
    }

    // Field names are resolved reflectively by the protobuf runtime.
    private int zzb;
    private int zzd;
    private int zze;
    private int zzf;

    @Override
    public final Object dispatch(int methodToInvoke) {
        // Requests count from 1: request 1 returns byte 1, 3 returns the field layout, 4 returns a
        // new message, 5 and 6 return the default wrapped and as is, and 2 or any unknown number
        // throws.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoRawInfo(DEFAULT, "", new Object[]{"", "", ProtoField.MODE_D_VERIFIER, "", ProtoField.MODE_E_VERIFIER, "", ProtoField.MODE_F_VERIFIER});
            case 3:
                return new SettingsProto2();
            case 4:
                return new ProtoDefaultInstance3(DEFAULT);
            case 5:
                return DEFAULT;
            default:
                throw null;
        }
    }

    public final int getModeOrDefault() {
        // ProtoUtil.modeFromNumber translates the stored number, and a result of 0 falls back to
        // 1.
        int v = ProtoUtil.modeFromNumber(zzd);
        return v == 0 ? 1 : v;
    }

    /**
     * Stored values 0, 1 and 2 map to 1, 2 and 3; any other value maps to 0 and is then read as 1.
     */
    public final int getModeEOrDefault() {
        int v;
        switch (zze) {
            case 0:
                v = 1;
                break;
            case 1:
                v = 2;
                break;
            case 2:
                v = 3;
                break;
            default:
                v = 0;
                break;
        }
        return v == 0 ? 1 : v;
    }

    public final int getModeFOrDefault() {
        int v;
        switch (zzf) {
            case 0:
                v = 1;
                break;
            case 1:
                v = 2;
                break;
            case 2:
                v = 3;
                break;
            default:
                v = 0;
                break;
        }
        return v == 0 ? 1 : v;
    }
}
