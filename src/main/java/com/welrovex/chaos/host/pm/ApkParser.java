/*
 * Reads an installed package's AndroidManifest.xml and collects the property elements directly
 * under application as typed Property values. parsePackage looks up the ApplicationInfo, parseApk
 * opens the manifest and calls parseManifest, which hands the application element to
 * parseApplication, which passes each property element to parseProperty and appends non-null
 * results to the instance list. requiresSecureEnv uses this to look for a property named
 * REQUIRE_SECURE_ENV. Attribute indexes for the resource-based path are cached in static fields
 * shared by all instances.
 */
package com.welrovex.chaos.host.pm;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.welrovex.chaos.tools.utils.IOUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import ref.android.content.res.ApkAssets;
import ref.com.android.internal.R_Hide;

public class ApkParser {
    Context context;
    DisplayMetrics displayMetrics;
    /**
     * Grows on every parse call, so parsing twice with one instance yields duplicates.
     */
    ArrayList properties = new ArrayList();

    public ApkParser(Context context) {
        this.context = context;
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    /**
     * Tagged value: type 1 boolean, 2 float, 3 int, 4 resource id held as an int, 5 string; only
     * the field matching the type is meaningful.
     */
    public static final class Property implements Parcelable {
        public static final Parcelable.Creator<Property> CREATOR = new PropertyCreator();
        private boolean boolValue;
        private float floatValue;
        private int intValue;
        private final String name;
        private String stringValue;
        private final int type;

        @Override
        public int describeContents() {
            return 0;
        }

        static class PropertyCreator implements Parcelable.Creator<Property> {
            PropertyCreator() {
            }

            /**
             * Reads name, type, then the value in the same order writeToParcel writes them.
             */
            public Property createFromParcel(Parcel parcel) {
                String name = parcel.readString();
                int type = parcel.readInt();
                if (type == 1) {
                    return new Property(name, parcel.readInt() != 0);
                } else if (type == 2) {
                    return new Property(name, parcel.readFloat());
                } else {
                    if (type == 3) {
                        return new Property(name, parcel.readInt(), false);
                    }
                    if (type == 4) {
                        return new Property(name, parcel.readInt(), true);
                    }
                    // An unknown type returns null after consuming only the name and type.
                    if (type != 5) {
                        return null;
                    }
                    return new Property(name, parcel.readString());
                }
            }

            public Property[] newArray(int size) {
                return new Property[size];
            }
        }

        public Property(String name, int type) {
            // Every other constructor chains here, so the 1 to 5 range holds for every instance.
            if (type < 1 || type > 5) {
                throw new IllegalArgumentException("Invalid type");
            }
            this.name = name;
            this.type = type;
        }

        public Property(String name, boolean value) {
            this(name, 1);
            boolValue = value;
        }

        public Property(String name, float value) {
            this(name, 2);
            floatValue = value;
        }

        public Property(String name, int value, boolean isReference) {
            this(name, isReference ? 4 : 3);
            intValue = value;
        }

        public Property(String name, String value) {
            this(name, 5);
            stringValue = value;
        }

        public String getName() {
            return name;
        }

        /**
         * Types 3 and 4 both return a boxed Integer, so callers cannot tell a reference from a
         * plain int through this method.
         */
        public Object getValue() {
            int i = type;
            if (i == 1) {
                return boolValue;
            }
            if (i == 2) {
                return floatValue;
            }
            if (i == 3) {
                return intValue;
            }
            if (i == 4) {
                return intValue;
            }
            if (i != 5) {
                return null;
            }
            return stringValue;
        }

        public String toString() {
            return "name=" + name + ", type=" + type + ", value=" + getValue();
        }

        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(name);
            parcel.writeInt(type);
            int i = type;
            if (i == 1) {
                // Booleans go out as 1 or 0 and are read back as nonzero means true.
                parcel.writeInt(boolValue ? 1 : 0);
            } else if (i == 2) {
                parcel.writeFloat(floatValue);
            } else if (i == 3) {
                parcel.writeInt(intValue);
            } else if (i == 4) {
                parcel.writeInt(intValue);
            } else if (i == 5) {
                parcel.writeString(stringValue);
            }
        }
    }

    public static Property parseProperty(Resources res, XmlResourceParser parser) {
        // Raw path: only attributes literally named name and value are used, the value is always
        // stored as a string, and it is null when no value attribute exists.
        if (res == null) {
            // no resources available: read the raw attribute strings
            int attributeCount = parser.getAttributeCount();
            String name = null;
            String value = null;
            for (int i = 0; i < attributeCount; i++) {
                String attributeName = parser.getAttributeName(i);
                String attributeValue = parser.getAttributeValue(i);
                if ("name".equals(attributeName)) {
                    name = attributeValue;
                } else if ("value".equals(attributeName)) {
                    value = attributeValue;
                }
            }
            // A missing or empty name drops the element.
            if (TextUtils.isEmpty(name)) {
                return null;
            }
            return new Property(name, value);
        }
        initStyleableAttrs();
        TypedArray sa = res.obtainAttributes(parser, styleableAttrs);
        try {
            // The name is read through a reflected hidden TypedArray method and interned, so equal
            // names share one String.
            String name = internString(ref.android.content.res.TypedArray.getNonConfigurationString.invoke(sa, nameAttr, 0));
            if (name == null) {
                return null;
            }
            TypedValue resource = sa.peekValue(resourceAttr);
            // A nonzero resource id wins over any value attribute on the same element.
            if (resource != null && resource.resourceId != 0) {
                return new Property(name, resource.resourceId, true);
            }
            TypedValue value = sa.peekValue(valueAttr);
            if (value == null) {
                return null;
            }
            int type = value.type;
            if (type == TypedValue.TYPE_STRING) {
                CharSequence sequence = value.coerceToString();
                return new Property(name, sequence != null ? sequence.toString() : null);
            } else if (type == TypedValue.TYPE_INT_BOOLEAN) {
                return new Property(name, value.data != 0);
            } else if (type >= TypedValue.TYPE_FIRST_INT && type <= TypedValue.TYPE_LAST_INT) {
                // Covers decimal, hex and color ints; the raw data word is stored as it is.
                return new Property(name, value.data, false);
            } else if (type == TypedValue.TYPE_FLOAT) {
                return new Property(name, value.getFloat());
            }
            // Other value types, such as dimensions, fractions or references without a resource
            // id, produce no Property.
            return null;
        } finally {
            // Runs on every return, including the early null ones.
            sa.recycle();
        }
    }

    private static XmlResourceParser openManifest(String path) throws IOException, IllegalAccessException, InstantiationException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28 the manifest is opened through ApkAssets instead of a freshly built
            // AssetManager.
            return openXmlFromPath(path);
        }
        AssetManager assets = AssetManager.class.newInstance();
        // addAssetPath returns a cookie naming the added APK, which tells openXmlResourceParser
        // which package to read the manifest from.
        int addAssetPath = ref.android.content.res.AssetManager.addAssetPath.invoke(assets, path).intValue();
        return assets.openXmlResourceParser(addAssetPath, "AndroidManifest.xml");
    }

    /**
     * Advances to END_DOCUMENT or to an END_TAG no deeper than the start. Called on a
     * start tag, it stops on that element's closing tag.
     */
    public static void skipSubTree(XmlPullParser parser) throws IOException, XmlPullParserException {
        // At a start tag this is that element's depth; end tags of nested children report greater
        // depths and are passed over.
        int outerDepth = parser.getDepth();
        while (true) {
            int next = parser.next();
            int type = next;
            if (next != XmlPullParser.END_DOCUMENT && (type != XmlPullParser.END_TAG || parser.getDepth() > outerDepth)) {
            } else {
                return;
            }
        }
    }

    private static int[] styleableAttrs;
    private static int nameAttr;
    private static int resourceAttr;
    private static int valueAttr;

    private static void initStyleableAttrs() {
        if (styleableAttrs == null) {
            // Filled once; a non-null styleableAttrs marks the cache as loaded.
            styleableAttrs = R_Hide.styleable.AndroidManifestMetaData.get();
            resourceAttr = R_Hide.styleable.AndroidManifestMetaData_resource.get().intValue();
            valueAttr = R_Hide.styleable.AndroidManifestMetaData_value.get().intValue();
            nameAttr = R_Hide.styleable.AndroidManifestMetaData_name.get().intValue();
        }
    }

    public static boolean requiresSecureEnv(Context context, String pkg) {
        try {
            ApkParser parser = new ApkParser(context);
            parser.parsePackage(pkg);
            // Returns true on the first match; a missing package, parse failure or no match
            // returns false.
            for (Property property : (ArrayList<Property>) parser.getProperties()) {
                if ("REQUIRE_SECURE_ENV".equals(property.getName()))
                    return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    private void parseManifest(Resources res, XmlResourceParser parser) throws IOException, XmlPullParserException {
        // Called right after opening, at depth 0, so the loop runs until END_DOCUMENT.
        int currentDepth = parser.getDepth();
        while (true) {
            int next = parser.next();
            int type = next;
            // The body below sees only start events.
            if (next == XmlPullParser.END_DOCUMENT || (type == XmlPullParser.END_TAG && parser.getDepth() <= currentDepth)) {
                return;
            }
            if (!(type == XmlPullParser.END_TAG || type == XmlPullParser.TEXT)) {
                if ("application".equals(parser.getName())) {
                    // On return the parser sits on the closing application tag, so the loop
                    // carries on after it.
                    parseApplication(res, parser);
                }
            }
        }
    }

    private void parseApplication(Resources res, XmlResourceParser parser) throws IOException, XmlPullParserException {
        // This is the application element's depth, so only its own closing tag ends the loop.
        int currentDepth = parser.getDepth();
        while (true) {
            int next = parser.next();
            int type = next;
            if (next == XmlPullParser.END_DOCUMENT || (type == XmlPullParser.END_TAG && parser.getDepth() <= currentDepth)) {
                return;
            }
            String name = parser.getName();
            if (!(type == XmlPullParser.END_TAG || type == XmlPullParser.TEXT)) {
                if ("property".equals(name)) {
                    Property property = parseProperty(res, parser);
                    if (property != null)
                        properties.add(property);
                }
                // Jumps to the child's closing tag, so only direct children of application are
                // examined and nested elements are never visited.
                skipSubTree(parser);
            }
        }
    }

    private static XmlResourceParser openXmlFromPath(String path) {
        // Invoked with a null receiver because loadFromPath is static; the result is the receiver
        // for openXml.
        Object loadFromPath = ApkAssets.loadFromPath.invoke(null, path);
        return ApkAssets.openXml.invoke(loadFromPath, "AndroidManifest.xml");
    }

    public static String internString(String string) {
        return string != null ? string.intern() : null;
    }


    /**
     * Returns the live list, not a copy.
     */
    public ArrayList getProperties() {
        return this.properties;
    }

    public void parseApk(ApplicationInfo info, boolean flag) {
        XmlResourceParser manifestParser = null;
        try {
            Resources res = null;
            if (flag)
                res = context.getApplicationContext().createPackageContext(info.packageName, Context.CONTEXT_IGNORE_SECURITY).getResources();
            // publicSourceDir is the APK path readable by other apps.
            manifestParser = openManifest(info.publicSourceDir);
            parseManifest(res, manifestParser);
        } catch (Exception e) {
            // Failures are only logged; properties added before the failure remain.
            e.printStackTrace();
        } finally {
            IOUtil.closeParser(manifestParser);
        }
    }

    public void parsePackage(String pkg) throws PackageManager.NameNotFoundException {
        ApplicationInfo app = context.getPackageManager().getApplicationInfo(pkg, 0);
        // Passes false, so properties found this way are always string typed.
        parseApk(app, false);
    }

}
