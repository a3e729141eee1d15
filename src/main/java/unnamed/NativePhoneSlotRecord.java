package unnamed;

public final class NativePhoneSlotRecord extends ArgUtils {
    public static final int SLOT_INDEX = 0;

    @Override
    public final String getSlotName() {
        return "nativePhoneSlot";
    }

    public NativePhoneSlotRecord(HookContext hookContext, String str) {
        super(hookContext, str);
    }

    @Override
    public final void registerSelf() {
        PhoneStateHook.registerPhoneHooks(this);
    }
}
