package unnamed;

import android.content.UriMatcher;
import android.os.IInterface;

public final class MmsCallLogProvider extends ExternalProviderProxy {
    public static final UriMatcher MMS_URI_MATCHER = new UriMatcher(-1);
    public static final UriMatcher CALL_LOG_URI_MATCHER = new UriMatcher(-1);

    static {
        MMS_URI_MATCHER.addURI("mms", null, 0);
        MMS_URI_MATCHER.addURI("mms", "#", 1);
        MMS_URI_MATCHER.addURI("mms", "inbox", 2);
        MMS_URI_MATCHER.addURI("mms", "inbox/#", 3);
        MMS_URI_MATCHER.addURI("mms", "sent", 4);
        MMS_URI_MATCHER.addURI("mms", "sent/#", 5);
        MMS_URI_MATCHER.addURI("mms", "drafts", 6);
        MMS_URI_MATCHER.addURI("mms", "drafts/#", 7);
        MMS_URI_MATCHER.addURI("mms", "outbox", 8);
        MMS_URI_MATCHER.addURI("mms", "outbox/#", 9);
        MMS_URI_MATCHER.addURI("mms", "part", 10);
        MMS_URI_MATCHER.addURI("mms", "#/part", 11);
        MMS_URI_MATCHER.addURI("mms", "part/#", 12);
        MMS_URI_MATCHER.addURI("mms", "#/addr", 13);
        MMS_URI_MATCHER.addURI("mms", "rate", 14);
        MMS_URI_MATCHER.addURI("mms", "report-status/#", 15);
        MMS_URI_MATCHER.addURI("mms", "report-request/#", 16);
        MMS_URI_MATCHER.addURI("mms", "", 17);
        MMS_URI_MATCHER.addURI("mms", "", 18);
        MMS_URI_MATCHER.addURI("mms", "threads", 19);
        MMS_URI_MATCHER.addURI("mms", "resetFilePerm/*", 20);

        CALL_LOG_URI_MATCHER.addURI("call_log", "calls", 1);
        CALL_LOG_URI_MATCHER.addURI("call_log", "calls/#", 2);
        CALL_LOG_URI_MATCHER.addURI("call_log", "calls/filter/*", 3);
        CALL_LOG_URI_MATCHER.addURI("call_log_shadow", "calls", 1);
    }

    @Override
    public final void registerMethods() {
        ContentUriCursorHook cursorHook = new ContentUriCursorHook();
        cursorHook.uriIndex = -1;
        this.methodHooks.put("query", cursorHook);
        this.methodHooks.put("insert", new ProviderHook((byte) 16));
        this.methodHooks.put("bulkInsert", new ProviderHook((byte) 11));
        this.methodHooks.put("delete", new ProviderDelete((byte) 11));
        this.methodHooks.put("update", new ProviderDelete((byte) 11));
        this.methodHooks.put("getType", new ProviderHook(this, (byte) 15));
        this.methodHooks.put("openFile", new ProviderHook((byte) 18));
        this.methodHooks.put("openAssetFile", new ProviderHook((byte) 17));
        this.methodHooks.put("applyBatch", new ProviderHook((byte) 10));
        this.methodHooks.put("canonicalize", new ProviderHook((byte) 13));
        this.methodHooks.put("uncanonicalize", new ProviderUncanonical((byte) 13));
        this.methodHooks.put("openTypedAssetFile", new ProviderHook((byte) 19));
        this.methodHooks.put("getStreamTypes", new ProviderHook((byte) 14));
        this.methodHooks.put("call", new ProviderHook((byte) 12));
        if (VersionUtils.isOreoOrAbove()) {
            this.methodHooks.put("refresh", new ProviderHook((byte) 20));
        }
    }

    public MmsCallLogProvider(IInterface base, String callingPkg) {
        super(base, callingPkg);
    }

}
