package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

/**
 * The calls a stub provider (com.welrovex.chaos.plugin.stub.ProviderStub) hands on for the real
 * uri it carries, made through the context's ContentResolver. A file that can't be opened gives
 * null.
 */
public class ProviderProxy {

    public static int bulkInsert(Context context, Uri uri, ContentValues[] values) {
        return context.getContentResolver().bulkInsert(uri, values);
    }

    public static Uri canonicalize(Context context, Uri uri) {
        return context.getContentResolver().canonicalize(uri);
    }

    public static int delete(Context context, Uri uri, String selection, String[] selectionArgs) {
        return context.getContentResolver().delete(uri, selection, selectionArgs);
    }

    public static String[] getStreamTypes(Context context, Uri uri, String mimeTypeFilter) {
        return context.getContentResolver().getStreamTypes(uri, mimeTypeFilter);
    }

    public static String getType(Context context, Uri uri) {
        return context.getContentResolver().getType(uri);
    }

    public static Uri insert(Context context, Uri uri, ContentValues values) {
        return context.getContentResolver().insert(uri, values);
    }

    public static AssetFileDescriptor openAssetFile(Context context, Uri uri, String mode) {
        return openAssetFile(context, uri, mode, null);
    }

    public static AssetFileDescriptor openAssetFile(Context context, Uri uri, String mode, CancellationSignal signal) {
        try {
            return context.getContentResolver().openAssetFileDescriptor(uri, mode, signal);
        } catch (java.io.FileNotFoundException e) {
            return null;
        }
    }

    public static ParcelFileDescriptor openFile(Context context, Uri uri, String mode) {
        return openFile(context, uri, mode, null);
    }

    public static ParcelFileDescriptor openFile(Context context, Uri uri, String mode, CancellationSignal signal) {
        try {
            return context.getContentResolver().openFileDescriptor(uri, mode, signal);
        } catch (java.io.FileNotFoundException e) {
            return null;
        }
    }

    public static AssetFileDescriptor openTypedAssetFile(Context context, Uri uri, String mimeTypeFilter, Bundle opts) {
        return openTypedAssetFile(context, uri, mimeTypeFilter, opts, null);
    }

    public static AssetFileDescriptor openTypedAssetFile(Context context, Uri uri, String mimeTypeFilter, Bundle opts, CancellationSignal signal) {
        try {
            return context.getContentResolver().openTypedAssetFileDescriptor(uri, mimeTypeFilter, opts, signal);
        } catch (java.io.FileNotFoundException e) {
            return null;
        }
    }

    public static Cursor query(Context context, Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
        return context.getContentResolver().query(uri, projection, queryArgs, cancellationSignal);
    }

    public static Cursor query(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
    }

    public static Cursor query(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        return context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
    }

    public static Uri uncanonicalize(Context context, Uri uri) {
        return context.getContentResolver().uncanonicalize(uri);
    }

    public static int update(Context context, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return context.getContentResolver().update(uri, values, selection, selectionArgs);
    }
}
