package unnamed;

public final class SemClipboardService extends ArgUtils {
    public SemClipboardService(HookContext hookContext, String str) {
        super(hookContext, str);
    }

    @Override
    public final String getServiceName() {
        return "semclipboard";
    }

    @Override
    public final void init() {
        ClipboardHook.addMethods(this);
    }
}
