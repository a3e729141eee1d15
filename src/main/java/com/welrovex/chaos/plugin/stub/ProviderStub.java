/*
 * Acts as a content provider front that forwards each request to a target provider encoded inside
 * the incoming URI. Sixty empty subclasses, P0 to P59, give distinct class names that all share
 * this behaviour. For each data operation, parseStubUri extracts a plugin id and rebuilds the real
 * URI. The call then runs under this process's own binder identity and goes to the matching
 * ProviderProxy method with CRuntime.context, and the identity is restored afterwards. call
 * handles a single setup request that creates a PlugClientBinder for this process and returns it
 * with the process id.
 */
package com.welrovex.chaos.plugin.stub;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.thridparty.GmsSupport;
import com.welrovex.chaos.tools.compat.BundleCompat;

import unnamed.PlugClientBinder;

import java.util.List;

import unnamed.ProviderProxy;

public class ProviderStub extends ContentProvider {
    final String label = "Provider代理";

    public static class P0 extends ProviderStub {
    }

    public static class P1 extends ProviderStub {
    }

    public static class P2 extends ProviderStub {
    }

    public static class P3 extends ProviderStub {
    }

    public static class P4 extends ProviderStub {
    }

    public static class P5 extends ProviderStub {
    }

    public static class P6 extends ProviderStub {
    }

    public static class P7 extends ProviderStub {
    }

    public static class P8 extends ProviderStub {
    }

    public static class P9 extends ProviderStub {
    }

    public static class P10 extends ProviderStub {
    }

    public static class P11 extends ProviderStub {
    }

    public static class P12 extends ProviderStub {
    }

    public static class P13 extends ProviderStub {
    }

    public static class P14 extends ProviderStub {
    }

    public static class P15 extends ProviderStub {
    }

    public static class P16 extends ProviderStub {
    }

    public static class P17 extends ProviderStub {
    }

    public static class P18 extends ProviderStub {
    }

    public static class P19 extends ProviderStub {
    }

    public static class P20 extends ProviderStub {
    }

    public static class P21 extends ProviderStub {
    }

    public static class P22 extends ProviderStub {
    }

    public static class P23 extends ProviderStub {
    }

    public static class P24 extends ProviderStub {
    }

    public static class P25 extends ProviderStub {
    }

    public static class P26 extends ProviderStub {
    }

    public static class P27 extends ProviderStub {
    }

    public static class P28 extends ProviderStub {
    }

    public static class P29 extends ProviderStub {
    }

    public static class P30 extends ProviderStub {
    }

    public static class P31 extends ProviderStub {
    }

    public static class P32 extends ProviderStub {
    }

    public static class P33 extends ProviderStub {
    }

    public static class P34 extends ProviderStub {
    }

    public static class P35 extends ProviderStub {
    }

    public static class P36 extends ProviderStub {
    }

    public static class P37 extends ProviderStub {
    }

    public static class P38 extends ProviderStub {
    }

    public static class P39 extends ProviderStub {
    }

    public static class P40 extends ProviderStub {
    }

    public static class P41 extends ProviderStub {
    }

    public static class P42 extends ProviderStub {
    }

    public static class P43 extends ProviderStub {
    }

    public static class P44 extends ProviderStub {
    }

    public static class P45 extends ProviderStub {
    }

    public static class P46 extends ProviderStub {
    }

    public static class P47 extends ProviderStub {
    }

    public static class P48 extends ProviderStub {
    }

    public static class P49 extends ProviderStub {
    }

    public static class P50 extends ProviderStub {
    }

    public static class P51 extends ProviderStub {
    }

    public static class P52 extends ProviderStub {
    }

    public static class P53 extends ProviderStub {
    }

    public static class P54 extends ProviderStub {
    }

    public static class P55 extends ProviderStub {
    }

    public static class P56 extends ProviderStub {
    }

    public static class P57 extends ProviderStub {
    }

    public static class P58 extends ProviderStub {
    }

    public static class P59 extends ProviderStub {
    }

    /**
     * Result of parseStubUri: the numeric id from the first path segment and the target URI
     * rebuilt from the later segments.
     */
    private static class StubUri {
        public long pluginId;
        public Uri uri;

        public StubUri(long pluginId, Uri uri) {
            this.pluginId = pluginId;
            this.uri = uri;
        }

        @Override
        public String toString() {
            return "StubUri{" +
                    "id=" + pluginId +
                    ", uri=" + uri +
                    '}';
        }
    }

    // Segment 0 is the plugin id, segment 2 the scheme, the rest the real authority and path.
    private StubUri parseStubUri(Uri stubUri) {
        if (stubUri == null) {
            return null;
        }
        List<String> paths = stubUri.getPathSegments();
        int pathCount = paths != null ? paths.size() : 0;
        // At least four segments are needed: the id, a segment that is never read, the scheme and
        // at least one segment of authority or path.
        if (paths == null || pathCount <= 3) {
           return null;
        }
        try {
            long id;
            // A non-numeric id throws NumberFormatException, which is caught below and turned into
            // null, the same result as a negative id.
            id = Long.parseLong(paths.get(0));
            if (id < 0) {
                return null;
            }
            StringBuilder uri = new StringBuilder(paths.get(2));
            uri.append("//");
            // Joins the remaining segments with "/" and adds no trailing slash after the last one.
            for (int i = 3; i < pathCount; i++) {
                uri.append(paths.get(i));
                if (i + 1 < pathCount) {
                    uri.append("/");
                }
            }
            return new StubUri(id, Uri.parse(uri.toString()));
        } catch (Exception e) {
            // Any parse failure is printed and reported as null, which every caller treats as an
            // unusable URI.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Only this method name does anything; any other name gets an empty Bundle back.
        if ("stub.init.process".equals(method)) {
            int uid = extras.getInt("stub.userId", -1);
            int cuid = extras.getInt("stub.cpid", -1);
            String pluginPackage = extras.getString("stub.plugin.package");
            String pluginProcess = extras.getString("stub.plugin.process");
            // The flag is written before the values are checked, so even a rejected request
            // updates it, and it becomes true when the key is absent.
            GmsSupport.gmsEnabled = extras.getBoolean("stub.plugin.gms",true);
            int pid = android.os.Process.myPid();
            boolean gms = GmsSupport.gmsEnabled;

            // -1 marks a missing integer, and an empty package or process name also rejects the
            // request; the caller then gets a Bundle without "stub.pid", which it can use to tell
            // failure from success.
            if (uid == -1 || cuid == -1 || TextUtils.isEmpty(pluginPackage) || TextUtils.isEmpty(pluginProcess)) {
                return new Bundle();
            } else {
                // On success the reply holds this process's pid and the client binder under
                // "stub.plugin.client", so the caller can reach this process directly.
                PlugClientBinder client = PlugClientBinder.setupProcess(uid, cuid, pluginPackage, pluginProcess);
                Bundle bundle = new Bundle();
                bundle.putInt("stub.pid", pid);
                BundleCompat.putBinder(bundle,"stub.plugin.client",client);
                return bundle;
            }
        }
        return new Bundle();
    }

    @Override
    public boolean onCreate() {
        // No setup is done here; the process is configured later through call with
        // "stub.init.process".
        return true;
    }

    @Override
    public int bulkInsert(Uri stubUri, ContentValues[] values) {
        StubUri uriInfo = parseStubUri(stubUri);
        // An unparseable URI counts as nothing inserted, just as delete and update report zero
        // rows.
        if (uriInfo == null) {

            return 0;
        }
        // The forwarded request runs with this process's identity instead of the caller's. The
        // finally block restores the caller's identity even if ProviderProxy throws; otherwise
        // later binder calls on this thread would keep the cleared identity.
        long token = Binder.clearCallingIdentity();
        try {
            return ProviderProxy.bulkInsert(CRuntime.context, uriInfo.uri, values);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }

    @Override
    public Uri canonicalize(Uri stubUri) {
        // Same pattern as bulkInsert: parse, then forward under this process's identity, with null
        // when the URI cannot be parsed.
        StubUri uriInfo = parseStubUri(stubUri);
        if (uriInfo == null) {
            return null;
        }
        long token = Binder.clearCallingIdentity();
        try {
            return ProviderProxy.canonicalize(CRuntime.context, uriInfo.uri);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }

    @Override
    public int delete(Uri stubUri, String selection, String[] selectionArgs) {
        StubUri uriInfo = parseStubUri(stubUri);
        if (uriInfo == null) {
            return 0;
        }
        long token = Binder.clearCallingIdentity();
        try {
            return ProviderProxy.delete(CRuntime.context, uriInfo.uri, selection, selectionArgs);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }

    @Override
    public String[] getStreamTypes(Uri stubUri, String mimeTypeFilter) {
        // The MIME filter is passed through unchanged; only the URI is rewritten.
        StubUri uriInfo = parseStubUri(stubUri);
        if (uriInfo == null) {
            return null;
        }
        long token = Binder.clearCallingIdentity();
        try {
            return ProviderProxy.getStreamTypes(CRuntime.context, uriInfo.uri, mimeTypeFilter);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }

    @Override
    public String getType(Uri stubUri) {
        // Null here means no type is reported for a URI that does not follow the encoded form.
        StubUri uriInfo = parseStubUri(stubUri);
        if (uriInfo == null) {
            return null;
        }
        long token = Binder.clearCallingIdentity();
        try {
            return ProviderProxy.getType(CRuntime.context, uriInfo.uri);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }

    @Override
    public Uri insert(Uri stubUri, ContentValues values) {
        // The returned Uri comes straight from ProviderProxy, so it refers to the target provider
        // and not to this front.
        StubUri uriInfo = parseStubUri(stubUri);
        if (uriInfo == null) {
            return null;
        }
        long token = Binder.clearCallingIdentity();
        try {
            return ProviderProxy.insert(CRuntime.context, uriInfo.uri, values);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri stubUri, String mode) {
        // The two openAssetFile overloads differ only in whether a cancellation signal is passed
        // on.
        StubUri uriInfo = parseStubUri(stubUri);
        if (uriInfo == null) {
            return null;
        }
        long token = Binder.clearCallingIdentity();
        try {
            return ProviderProxy.openAssetFile(CRuntime.context, uriInfo.uri, mode);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri stubUri, String mode, CancellationSignal signal) {
        StubUri uriInfo = parseStubUri(stubUri);
        if (uriInfo == null) {
            return null;
        }
        long token = Binder.clearCallingIdentity();
        try {
            return ProviderProxy.openAssetFile(CRuntime.context, uriInfo.uri, mode, signal);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri stubUri, String mode) {
        // The mode string, for example "r" or "rw", is forwarded unchanged to the target.
        StubUri uriInfo = parseStubUri(stubUri);
        if (uriInfo == null) {
            return null;
        }
        long token = Binder.clearCallingIdentity();
        try {
            return ProviderProxy.openFile(CRuntime.context, uriInfo.uri, mode);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri stubUri, String mode, CancellationSignal signal) {
        // The signal is forwarded, so cancelling the outer request can also cancel the target
        // call.
        StubUri uriInfo = parseStubUri(stubUri);
        if (uriInfo == null) {
            return null;
        }
        long token = Binder.clearCallingIdentity();
        try {
            return ProviderProxy.openFile(CRuntime.context, uriInfo.uri, mode, signal);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri stubUri, String mimeTypeFilter, Bundle opts) {
        // The options Bundle is forwarded as it was received.
        StubUri uriInfo = parseStubUri(stubUri);
        if (uriInfo == null) {
            return null;
        }
        long token = Binder.clearCallingIdentity();
        try {
            return ProviderProxy.openTypedAssetFile(CRuntime.context, uriInfo.uri, mimeTypeFilter, opts);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri stubUri, String mimeTypeFilter, Bundle opts, CancellationSignal signal) {
        StubUri uriInfo = parseStubUri(stubUri);
        // Besides a failed parse, this overload also refuses a negative plugin id before
        // forwarding.
        if (uriInfo == null || uriInfo.pluginId < 0) {
            return null;
        }
        long token = Binder.clearCallingIdentity();
        try {
            return ProviderProxy.openTypedAssetFile(CRuntime.context, uriInfo.uri, mimeTypeFilter, opts, signal);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }

    @Override
    public Cursor query(Uri stubUri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
        // Each of the three query overloads forwards to the ProviderProxy overload with the same
        // arguments, and all return null when the URI cannot be parsed.
        StubUri uriInfo = parseStubUri(stubUri);
        if (uriInfo == null) {
            return null;
        }
        long token = Binder.clearCallingIdentity();
        try {
            return ProviderProxy.query(CRuntime.context, uriInfo.uri, projection, queryArgs, cancellationSignal);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }

    @Override
    public Cursor query(Uri stubUri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Selection, arguments and sort order are passed through without being read or checked
        // here.
        StubUri uriInfo = parseStubUri(stubUri);
        if (uriInfo == null) {
            return null;
        }
        long token = Binder.clearCallingIdentity();
        try {
            return ProviderProxy.query(CRuntime.context, uriInfo.uri, projection, selection, selectionArgs, sortOrder);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }

    @Override
    public Cursor query(Uri stubUri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        // This overload combines the selection form with a cancellation signal and still forwards
        // every argument.
        StubUri uriInfo = parseStubUri(stubUri);
        if (uriInfo == null) {
            return null;
        }
        long token = Binder.clearCallingIdentity();
        try {
            return ProviderProxy.query(CRuntime.context, uriInfo.uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }

    @Override
    public Uri uncanonicalize(Uri stubUri) {
        // The counterpart of canonicalize, routed the same way through the rebuilt target URI.
        StubUri uriInfo = parseStubUri(stubUri);
        if (uriInfo == null) {
            return null;
        }
        long token = Binder.clearCallingIdentity();
        try {
            return ProviderProxy.uncanonicalize(CRuntime.context, uriInfo.uri);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }

    @Override
    public int update(Uri stubUri, ContentValues values, String selection, String[] selectionArgs) {
        // Values and selection go to the target unchanged, and zero rows are reported when the URI
        // cannot be parsed.
        StubUri uriInfo = parseStubUri(stubUri);
        if (uriInfo == null) {
            return 0;
        }
        long token = Binder.clearCallingIdentity();
        try {
            return ProviderProxy.update(CRuntime.context, uriInfo.uri, values, selection, selectionArgs);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }
}
