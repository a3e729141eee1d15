package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.welrovex.chaos.os.CRuntime;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Loads the icons of apps and clones, and reads the "safe parcel" layout the Parcelable
 * creators use (a header int: field id in the low 16 bits, size in the high 16 bits, or
 * 0xFFFF there and the size in the next int; objects start with the 20293 magic).
 */
public class AppIconLoader {
    public static final int OBJECT_HEADER = 20293;

    /** The icon of the installed app {@code packageName}, unbadged where the system has one. */
    public static Drawable loadIcon(Context context, String packageName) {
        if (context == null || packageName == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo app = pm.getApplicationInfo(packageName, 0);
            Drawable icon = null;
            if (CRuntime.sdkInt >= 22) {
                icon = app.loadUnbadgedIcon(pm);
            }
            return icon != null ? icon : app.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The icon of a clone: its own icon file when it has one, else the app's icon, else the default one. */
    public static Drawable loadIcon(Context context, ChaosPlugInfo info) {
        if (info == null) {
            return null;
        }
        Drawable icon = null;
        if (info.customIcon) {
            File iconFile = StoragePaths.getIconFile(info.userId, info.packageName, false);
            if (iconFile.exists()) {
                icon = Drawable.createFromPath(iconFile.getAbsolutePath());
            }
        }
        if (icon == null) {
            icon = loadIcon(context, info.packageName);
        }
        if (icon == null && context != null) {
            icon = context.getPackageManager().getDefaultActivityIcon();
        }
        return icon;
    }

    public static Drawable loadPluginIcon(Context context, ChaosPlugInfo info) {
        return loadIcon(context, info);
    }

    public static Drawable loadAppIcon(Context context, String packageName) {
        return loadIcon(context, packageName);
    }

    public static Drawable loadIconByPackage(Context context, String packageName) {
        return loadIcon(context, packageName);
    }

    /** The magnitude of {@code value} as big-endian bytes, without the sign byte BigInteger may add. */
    public static byte[] toUnsignedBytes(BigInteger value) {
        if (value.signum() < 0) {
            throw new IllegalArgumentException("n must not be negative");
        }
        byte[] bytes = value.toByteArray();
        if (bytes.length > 1 && bytes[0] == 0) {
            return Arrays.copyOfRange(bytes, 1, bytes.length);
        }
        return bytes;
    }

    // ---- safe parcel reading ----

    public static int readSize(int header, Parcel parcel) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : parcel.readInt();
    }

    public static void checkSize(Parcel parcel, int size, int expected) {
        if (size != expected) {
            String hex = Integer.toHexString(size);
            throw new ParcelFormatException("Expected size " + expected + " got " + size + " (0x" + hex + ")", parcel);
        }
    }

    private static void checkFieldSize(Parcel parcel, int header, int expected) {
        int size = readSize(header, parcel);
        checkSize(parcel, size, expected);
    }

    public static void skipField(int header, Parcel parcel) {
        int size = readSize(header, parcel);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /** Reads the object header and returns the data position at which the object ends. */
    public static int validateObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(header, parcel);
        int start = parcel.dataPosition();
        if ((header & 0xFFFF) != OBJECT_HEADER) {
            throw new ParcelFormatException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
        }
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new ParcelFormatException("Size read is invalid start=" + start + " end=" + end, parcel);
        }
        return end;
    }

    public static void ensureAtEnd(int end, Parcel parcel) {
        if (parcel.dataPosition() != end) {
            throw new ParcelFormatException("Overread allowed size end=" + end, parcel);
        }
    }

    public static int readInt(int header, Parcel parcel) {
        checkFieldSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static long readLong(int header, Parcel parcel) {
        checkFieldSize(parcel, header, 8);
        return parcel.readLong();
    }

    public static boolean readBoolean(int header, Parcel parcel) {
        checkFieldSize(parcel, header, 4);
        return parcel.readInt() != 0;
    }

    public static String readString(int header, Parcel parcel) {
        int size = readSize(header, parcel);
        int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        parcel.setDataPosition(pos + size);
        return value;
    }

    public static byte[] readByteArray(int header, Parcel parcel) {
        int size = readSize(header, parcel);
        int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        byte[] value = parcel.createByteArray();
        parcel.setDataPosition(pos + size);
        return value;
    }

    public static Bundle readBundle(int header, Parcel parcel) {
        int size = readSize(header, parcel);
        int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle value = parcel.readBundle();
        parcel.setDataPosition(pos + size);
        return value;
    }

    public static ArrayList<String> readStringList(int header, Parcel parcel) {
        int size = readSize(header, parcel);
        int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<String> value = parcel.createStringArrayList();
        parcel.setDataPosition(pos + size);
        return value;
    }

    public static <T> ArrayList<T> readTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(header, parcel);
        int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<T> value = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(pos + size);
        return value;
    }

    public static ArrayList readValueList(int header, Parcel parcel) {
        int size = readSize(header, parcel);
        int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList value = parcel.readArrayList(AppIconLoader.class.getClassLoader());
        parcel.setDataPosition(pos + size);
        return value;
    }

    /** Thrown when a parcel does not hold the layout being read. */
    public static class ParcelFormatException extends RuntimeException {
        public ParcelFormatException(String message, Parcel parcel) {
            super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
        }
    }
}
