package unnamed;

public final class ProtoMessage2 extends Delegate {
    private static final ProtoMessage2 zze;
    private int zza;
    private int zzb;
    private int zzc;
    private boolean zzd;

    static {
        ProtoMessage2 protoMessage2 = new ProtoMessage2();
        zze = protoMessage2;
        Delegate.registerDefaultInstance(ProtoMessage2.class, protoMessage2);
    }

    @Override
    public final Object dispatchMethod(int method, Delegate instance) {
        int tag = ProtoInternal.toOrdinal(method);
        if (tag == 2) {
            return new a99(zze, "", new Object[]{"", "", "", ""});
        }
        if (tag == 3) {
            return new ProtoMessage2();
        }
        if (tag != 4) {
            return null;
        }
        return new MessageBuilder2(zze);
    }
}
