/*
 * Protocol-buffer style message with seven int fields and two string fields. One shared default
 * instance is built and registered when the class loads, and dispatch answers the runtime's
 * numbered operation requests.
 */
package unnamed;

public final class ProtoMessage9 extends GeneratedMessage {
    // Field names must match the names used by the message schema
    private static final ProtoMessage9 zzb;
    private int zzd;
    private int zze;
    private int zzf;
    private int zzg;
    private int zzj;
    private int zzk;
    private int zzl;
    private String zzh;
    private String zzi;

    static {
        ProtoMessage9 defaultInstance = new ProtoMessage9();
        zzb = defaultInstance;
        GeneratedMessage.registerDefaultInstance(ProtoMessage9.class, defaultInstance);
    }

    public ProtoMessage9() {
        // Both strings start as empty rather than null.
        this.zzh = "";
        this.zzi = "";
    }

    @Override  // unnamed.GeneratedMessage
    public final Object dispatch(int operation) {
        // Operation codes are one-based. Code 1 returns the initialization byte 1, code 3 the
        // field schema, code 4 a new empty message, code 5 a builder over the default, and code 6
        // the default itself. Any other code throws a NullPointerException.
        switch(operation - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                Object[] objects = {"", "", KindVerifier.INSTANCE, "", "", "", "", StatusVerifier.INSTANCE, "", "", ModeVerifier.INSTANCE, "", ResultVerifier.INSTANCE};
                return new RawMessageInfo2(ProtoMessage9.zzb, "", objects);
            }
            case 3: {
                return new ProtoMessage9();
            }
            case 4: {
                return new DefaultInstanceWrapper(ProtoMessage9.zzb);
            }
            case 5: {
                return ProtoMessage9.zzb;
            }
            default: {
                throw null;
            }
        }
    }
}
