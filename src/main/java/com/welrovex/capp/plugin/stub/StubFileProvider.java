/*
 * Maps content URIs to and from this provider's own authority, and relays the ContentProvider
 * calls it receives to the provider the URI originally named. getFakeAuthor wraps an outside URI
 * under selfAuthor. Each override first unwraps the URI with getRealAuthor and then delegates
 * through the context's ContentResolver, so the two helpers must stay exact inverses. selfAuthor
 * is built once when the class loads, so ChaosCore.instance must already hold the host package
 * name before the class is first used.
 */
package com.welrovex.capp.plugin.stub;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import androidx.core.content.FileProvider;

import lib.virtual.core.client.log.Logger;

import com.welrovex.capp.core.ChaosCore;

import java.io.FileNotFoundException;

import ref.Reflect;

/**
 * FakeFileProvider
 * 将内容 URI 转换为宿主的 provider 地址，并把调用转发给真实的 provider
 */
public class StubFileProvider extends FileProvider {

    public static String selfAuthor = "content://" + ChaosCore.instance.hostPackageName + ".plugin.fake.StubFileProvider";

    /**
     * Null yields null. Media store URIs and the listed gallery URIs pass through unchanged, as
     * does a URI already under selfAuthor.
     */
    public static Uri getFakeAuthor(Uri uri) {
        if (uri == null) {
            return null;
        }
        String sUri = uri.toString();
        if (sUri.startsWith("content://media/")) {
            return uri;
        }

        if (sUri.startsWith("content://com.miui.gallery.open/")) {
            return uri;
        }

        if (!sUri.startsWith(selfAuthor)) {
            uri = Uri.parse(sUri.replace("content://", selfAuthor + '/'));
        }
        Logger.info("FakeFileProvider", "getFakeAuthor " + sUri + " -> " + uri.toString());
        return uri;
    }

    public static Uri getRealAuthor(Uri uri) {
        if (uri == null) {
            return null;
        }
        String uriString = uri.toString();
        if (uriString.startsWith(selfAuthor)) {
            // Reverses the wrapping above, so the old authority segment becomes the authority
            // again; URIs not under selfAuthor are returned as given.
            uri = Uri.parse(uriString.replace(selfAuthor + '/', "content://"));
        }
        Logger.info("FakeFileProvider", "getRealAuthor -> " + uri.toString());
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return getContext().getContentResolver()
                .delete(getRealAuthor(uri), selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return getContext().getContentResolver().getType(getRealAuthor(uri));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return getContext().getContentResolver().insert(getRealAuthor(uri), values);
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode, CancellationSignal signal) throws FileNotFoundException {
        ContentResolver resolver = getContext().getContentResolver();
        Uri fixUri = getRealAuthor(uri);
        // Reflection reaches the unstable client call. The client is released in finally, so it is
        // freed even when openAssetFile throws.
        Object cph = Reflect.on(resolver).call("acquireUnstableContentProviderClient", fixUri).get();
        try {
            return Reflect.on(cph).call("openAssetFile", fixUri, mode, signal).get();
        } finally {
            if (cph != null) {
                Reflect.on(cph).call("release");
            }
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return getContext().getContentResolver()
                .query(getRealAuthor(uri), projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public int update(Uri uri,
                      ContentValues values,
                      String selection,
                      String[] selectionArgs) {
        return getContext().getContentResolver()
                .update(getRealAuthor(uri), values, selection, selectionArgs);
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        ContentResolver resolver = getContext().getContentResolver();
        Uri fixUri = getRealAuthor(uri);
        // Same acquire, call and release sequence as the three-argument overload, but without a
        // cancellation signal.
        Object cph = Reflect.on(resolver).call("acquireUnstableContentProviderClient", fixUri).get();
        try {
            return Reflect.on(cph).call("openAssetFile", fixUri, mode).get();
        } finally {
            if (cph != null) {
                Reflect.on(cph).call("release");
            }
        }
    }
}
