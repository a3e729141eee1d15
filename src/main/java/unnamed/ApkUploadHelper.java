/*
 * Bundles many unrelated roles into one class; the role depends on the kind byte and on the object
 * held in target. Most instance methods cast target to the one type they need, so a method works
 * only on an instance built with a target of that type. The task methods read and update rows of
 * the apk_upload_tasks table through an SQLiteDatabase target. openManifest, parseProperties and
 * hasRequireSecureEnv read an installed APK's manifest and gather application property tags into
 * an ArrayList target. add and build merge IndexSegment objects in a LinkedHashMap, initPreview
 * fills a ConfigBundle, and mix rewrites a MixerState; the rest pass callbacks on to the held
 * object.
 */
package unnamed;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzea;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.daldato.cloneapp.BaseActivity;
import com.unity3d.ads.IUnityAdsTokenListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * APK 上传任务的查询与状态更新，以及按 kind 区分用途的多种回调、构建器实现。
 */
public final class ApkUploadHelper implements EmojiDataLoader, CodecAdapterFactory,
        UseCaseSettingsBuilder, androidx.core.view.OnApplyWindowInsetsListener, MutableBundleOwner, IUnityAdsTokenListener, StateMixer,
        RemoteValueSource, ValueSupplier, EngineLoadListener, FutureListener, ValueConsumer, InitListener {
    public static ApkUploadHelper sharedInstance;
    /**
     * Styleable attribute ids for manifest meta-data tags. parseProperties loads them the first
     * time it runs with non-null resources. The three index fields below are filled in the same
     * step, so they hold valid values only once this array is non-null.
     */
    public static int[] metaDataAttrs;
    public static int metaDataResourceIndex;
    public static int metaDataValueIndex;
    public static int metaDataNameIndex;
    /**
     * Picks the role of this instance. Of the code shown, only accept reads it, treating 18 apart
     * from every other value. Constructors set 9 for preview configuration, 5 for the context
     * form, 25 for the processor form, and fromCode sets 19.
     */
    public byte kind;
    /**
     * The object that the instance methods work on. Its runtime type must match the method called,
     * or that method's cast throws ClassCastException.
     */
    public Object target;

    /**
     * Any code other than 9 starts with an empty LinkedHashMap as target, which is the map add and
     * build use. Code 9 instead hands a fresh ConfigBundle to initPreview, which sets kind to 9
     * again and makes that bundle the target.
     */
    public ApkUploadHelper(byte code) {
        this.kind = code;
        if (code != 9) {
            this.target = new LinkedHashMap<>();
        } else {
            initPreview(ConfigBundle.create());
        }

    }

    /**
     * Sets kind and leaves target null; the boolean is never read and only gives this constructor
     * its own signature. The caller must assign target before calling any method, as
     * hasRequireSecureEnv does with an ArrayList.
     */
    public ApkUploadHelper(byte code, boolean temp) {
        this.kind = code;
    }

    /**
     * Keeps the application context rather than the one passed in, so the instance does not hold
     * on to an activity or other short-lived context.
     */
    public ApkUploadHelper(Context context) {
        this.kind = 5;
        this.target = context.getApplicationContext();
    }

    public ApkUploadHelper(Object resource, byte code) {
        this.kind = code;
        this.target = resource;
    }

    /**
     * Only directProcessor is stored; node and container are accepted but not kept. accept later
     * passes this processor to a ProcessorSink for every kind other than 18.
     */
    public ApkUploadHelper(ProcessorNode node, DirectProcessor directProcessor, ProcessorGraph container) {
        this.kind = 25;
        this.target = directProcessor;
    }

    /**
     * Hands the given bundle to initPreview, which sets kind to 9, makes the bundle the target and
     * fills in missing preview options on it in place.
     */
    public ApkUploadHelper(ConfigBundle propertyBag) {
        initPreview(propertyBag);
    }

    /**
     * 以预览用途初始化配置：校验目标类，并补齐缺省的目标名称与模式。
     */
    private void initPreview(ConfigBundle propertyBag) {
        this.kind = 9;
        this.target = propertyBag;
        Object nameValue = null;
        Object classValue = null;
        try {
            // An absent option leaves classValue null, and null passes the check below. The only
            // class rejected is a set one that differs from PreviewUseCase.
            classValue = propertyBag.getOption(TargetOptions.TARGET_CLASS);
        } catch (IllegalArgumentException e) {
            // 未设置该选项
        }
        Class clazz = (Class) classValue;
        if (clazz != null && !clazz.equals(PreviewUseCase.class)) {
            ExceptionHelper.fail("Invalid target class configuration for ", this, ": ", clazz);
            throw null;
        }
        ((ConfigBundle) this.target).putOption(UseCaseSettings.CAPTURE_TYPE, CaptureType.PREVIEW);
        ConfigBundle bundle = (ConfigBundle) this.target;
        bundle.putOption(TargetOptions.TARGET_CLASS, PreviewUseCase.class);
        try {
            nameValue = bundle.getOption(TargetOptions.TARGET_NAME);
        } catch (IllegalArgumentException e) {
            // 未设置该选项
        }
        if (nameValue == null) {
            // Default name is the canonical class name, a hyphen and a random UUID, so every
            // preview bundle without a name gets its own distinct name.
            String id = PreviewUseCase.class.getCanonicalName() + "-" + UUID.randomUUID();
            ((ConfigBundle) this.target).putOption(TargetOptions.TARGET_NAME, id);
        }
        // -1 marks unset. It is the default when the option is absent, so both an absent option
        // and a stored -1 end up replaced by 2.
        Object modeValue = -1;
        try {
            modeValue = propertyBag.getOption(ImageOutputOptions.OUTPUT_MODE);
        } catch (IllegalArgumentException e) {
            // 未设置该选项
        }
        if (((Integer) modeValue).intValue() == -1) {
            propertyBag.putOption(ImageOutputOptions.OUTPUT_MODE, 2);
        }
    }

    /**
     * Opens the AndroidManifest.xml entry of the APK at apkPath as a binary XML parser. From
     * Android P it loads the file as ApkAssets through the ref wrappers. Below P it creates a bare
     * AssetManager, adds the path, and opens the manifest using the cookie that addAssetPath
     * returns. The caller owns the returned parser and must close it.
     */
    public static XmlResourceParser openManifest(String apkPath) throws IOException, IllegalAccessException, InstantiationException {
        XmlResourceParser result = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Object loadedApk = ref.android.content.res.ApkAssets.loadFromPath.invoke(apkPath);
            result = ref.android.content.res.ApkAssets.openXml.invoke(loadedApk, "AndroidManifest.xml");
        } else {
            AssetManager assets = AssetManager.class.newInstance();
            int cookie = ref.android.content.res.AssetManager.addAssetPath.invoke(assets, apkPath).intValue();
            result = assets.openXmlResourceParser(cookie, "AndroidManifest.xml");
        }

        return result;
    }

    /**
     * Maps only a string of exactly one character through ConsentCodes.fromChar. Null, empty or
     * longer input, for example "ab", keeps UNINITIALIZED. The state becomes the target of an
     * instance with kind 19.
     */
    public static ApkUploadHelper fromCode(String code) {
        ConsentState enm = ConsentState.UNINITIALIZED;
        if (!TextUtils.isEmpty(code) && code.length() <= 1) {
            enm = ConsentCodes.fromChar(code.charAt(0));
        }

        return new ApkUploadHelper(enm, (byte) 19);
    }

    /**
     * Turns the cursor's current row into an UploadTask without moving the cursor, so the caller
     * must position it first. getColumnIndexOrThrow throws IllegalArgumentException if any named
     * column is missing from the query, remoteUrl and createTime included.
     */
    public static UploadTask readTask(Cursor cursor) {
        UploadTask task = new UploadTask();
        task.status = 0;
        System.currentTimeMillis();
        task.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
        task.fbId = cursor.getInt(cursor.getColumnIndexOrThrow("fbId"));
        task.pkgName = cursor.getString(cursor.getColumnIndexOrThrow("pkgName"));
        task.appName = cursor.getString(cursor.getColumnIndexOrThrow("appName"));
        task.versionCode = cursor.getLong(cursor.getColumnIndexOrThrow("vc"));
        task.versionName = cursor.getString(cursor.getColumnIndexOrThrow("vn"));
        task.apkPath = cursor.getString(cursor.getColumnIndexOrThrow("apkPath"));
        task.status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
        cursor.getString(cursor.getColumnIndexOrThrow("remoteUrl"));
        cursor.getLong(cursor.getColumnIndexOrThrow("createTime"));
        return task;
    }

    /**
     * Adds each property tag found under an application element to the ArrayList target, which
     * must be set before the call. With null resources the name and value are read as raw
     * attribute strings. Otherwise they are resolved through the meta-data styleable and typed as
     * resource id, string, boolean, integer or float. The parser stops after the end tag that
     * closes the element where parsing began, or at document end.
     */
    public void parseProperties(Resources resources, XmlResourceParser parser) throws IOException, XmlPullParserException {
        // On a parser that has not yet moved, the depth is 0 and every end tag reports at least 1.
        // In that case only END_DOCUMENT ends the outer walk.
        int outerDepth = parser.getDepth();
        while (true) {
            int event = parser.next();
            // The walk stops at document end, or at an end tag that climbs back to the depth where
            // parsing began.
            if (event == XmlPullParser.END_DOCUMENT || event == XmlPullParser.END_TAG && parser.getDepth() <= outerDepth) {
                return;
            }
            // END_TAG and TEXT events are ignored. An application tag at any depth under
            // the start position is searched, and scanning goes on after it ends.
            if (event != XmlPullParser.END_TAG && event != XmlPullParser.TEXT && "application".equals(parser.getName())) {
                // Depth of the application start tag. Its own end tag reports the same depth and
                // ends the inner loop, so the loop visits exactly that element's content.
                int outerDepth2 = parser.getDepth();
                while (true) {
                    int event2 = parser.next();
                    if (event2 == XmlPullParser.END_DOCUMENT || event2 == XmlPullParser.END_TAG && parser.getDepth() <= outerDepth2) {
                        break;
                    }
                    String name = parser.getName();
                    // Handles each start tag directly under application. After a property tag is
                    // read, or any other child is met, the loop at the end skips that child's
                    // whole subtree, so nested tags are never treated as properties.
                    if (event2 != XmlPullParser.END_TAG && event2 != XmlPullParser.TEXT) {
                        if ("property".equals(name)) {
                            AttributeValue property = null;
                            // Raw path: only literal name and value attribute strings are used, so
                            // a resource reference stays as its text. A tag whose name is empty or
                            // missing is dropped. For example, name="A" value="x" gives a string
                            // property A with value x.
                            if (resources == null) {
                                String propName = null;
                                String propValue = null;
                                int attributesCount = parser.getAttributeCount();
                                for (int i = 0; i < attributesCount; ++i) {
                                    String attrName = parser.getAttributeName(i);
                                    String attrValue = parser.getAttributeValue(i);
                                    if ("name".equals(attrName)) {
                                        propName = attrValue;
                                    } else if ("value".equals(attrName)) {
                                        propValue = attrValue;
                                    }
                                }

                                if (!TextUtils.isEmpty(propName)) {
                                    property = new AttributeValue(propName, propValue);
                                }
                            } else {
                                // Ids and indexes are fetched once and cached in static fields, so
                                // later calls and later tags reuse them.
                                if (metaDataAttrs == null) {
                                    metaDataAttrs = ref.com.android.internal.R_Hide.styleable.AndroidManifestMetaData.get();
                                    metaDataResourceIndex = ref.com.android.internal.R_Hide.styleable.AndroidManifestMetaData_resource.get();
                                    metaDataValueIndex = ref.com.android.internal.R_Hide.styleable.AndroidManifestMetaData_value.get();
                                    metaDataNameIndex = ref.com.android.internal.R_Hide.styleable.AndroidManifestMetaData_name.get();
                                }

                                // Attributes are resolved against the given resources. The finally
                                // block recycles the array even when reading a value throws.
                                TypedArray styledAttrs = resources.obtainAttributes(parser, metaDataAttrs);

                                try {
                                    // A tag must have a non-configuration string name; if the name
                                    // is null, the tag gives no property. Interning makes equal
                                    // keys share one String instance.
                                    String key = ref.android.content.res.TypedArray.getNonConfigurationString.invoke(styledAttrs, metaDataNameIndex, 0);
                                    if (key != null) {
                                        key = key.intern();
                                    }

                                    if (key != null) {
                                        // A resource reference comes first: a non-zero resourceId
                                        // becomes a resource property, and the value attribute is
                                        // then not read at all.
                                        TypedValue value = styledAttrs.peekValue(metaDataResourceIndex);
                                        if (value != null && value.resourceId != 0) {
                                            property = new AttributeValue(value.resourceId, key, true);
                                        } else {
                                            value = styledAttrs.peekValue(metaDataValueIndex);
                                            if (value != null) {
                                                // Any other type yields no property, and the tag is
                                                // dropped.
                                                if (value.type == TypedValue.TYPE_STRING) {
                                                    CharSequence cs = value.coerceToString();
                                                    String text = null;
                                                    if (cs != null) {
                                                        text = cs.toString();
                                                    }

                                                    property = new AttributeValue(key, text);
                                                } else if (value.type == TypedValue.TYPE_INT_BOOLEAN) {
                                                    property = new AttributeValue(key, value.data != 0);
                                                } else if (value.type >= TypedValue.TYPE_FIRST_INT && value.type <= TypedValue.TYPE_LAST_INT) {
                                                    property = new AttributeValue(value.data, key, false);
                                                } else if (value.type == TypedValue.TYPE_FLOAT) {
                                                    property = new AttributeValue(key, value.getFloat());
                                                }
                                            }
                                        }
                                    }
                                } finally {
                                    if (styledAttrs != null) {
                                        styledAttrs.recycle();
                                    }

                                }
                            }


                            // Properties are added in manifest order, and the list may hold
                            // several entries with the same name.
                            if (property != null) {
                                ((ArrayList) this.target).add(property);
                            }
                        }

                        // Skips to the end tag that matches the current child. Event 1 is
                        // END_DOCUMENT and 3 is END_TAG, so the loop ends at document end or at an
                        // end tag no deeper than the child's start tag.
                        int depth3 = parser.getDepth();
                        int event3;
                        do {
                            event3 = parser.next();
                        } while (event3 != 1 && (event3 != 3 || parser.getDepth() > depth3));
                    }
                }
            }
        }


    }

    /**
     * Returns true when the installed package's manifest declares an application property named
     * REQUIRE_SECURE_ENV. Properties are read raw with null resources, so only the name counts and
     * the value is ignored. An unknown package or other outer failure gives false. A parse error
     * is only printed, and the properties collected before it are still checked.
     */
    public static boolean hasRequireSecureEnv(Context context, String packageName) {
        try {
            ApkUploadHelper extractor = new ApkUploadHelper((byte) 1, false);
            extractor.target = new ArrayList<>();
            context.getResources().getDisplayMetrics();
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            XmlResourceParser xml = null;

            try {
                // publicSourceDir gives the path of the package's base APK, and that is the file
                // whose manifest is read.
                xml = openManifest(info.publicSourceDir);
                extractor.parseProperties(null, xml);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The parser is closed on every path. A failing close is ignored, so it cannot
                // replace the result of the check.
                if (xml != null) {
                    try {
                        xml.close();
                    } catch (Exception ignored) {
                    }
                }

            }

            for (AttributeValue property : (ArrayList<AttributeValue>) extractor.target) {
                if ("REQUIRE_SECURE_ENV".equals(property.name)) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * 对混合状态做一轮位运算更新，参数不参与运算。
     */
    @Override
    public void mix(byte[] input, byte[] output) {
        // Reads int fields of the MixerState target, combines them with AND, OR, XOR and NOT, and
        // writes many results back into that same state. Each call therefore depends on the values
        // left by the call before. Many fields are overwritten part way through while later lines
        // still use local copies taken earlier, so moving a statement changes the result.
        MixerState state = (MixerState) this.target;
        // d is copied once and the field state.d is never written in this method, so every use of
        // d sees the same value.
        int d = state.d;
        // Chained assignment: j2 is updated, and the same new value is kept in r0, which later
        // feeds the update of y.
        int r0 = state.j2 = state.j2 & d ^ state.n;
        int r1 = state.X;
        int f0 = state.f0;
        int r2 = ~f0;
        int r3 = r1 & r2;
        int w2 = state.w2;
        int r4 = (~w2 & f0 ^ state.s1) & d;
        int u0 = state.u0;
        int r5 = u0 & f0;
        state.s1 = r5;
        int r6 = state.H;
        int r7 = ~r5;
        int r8 = r1 & r7;
        int r9 = ~(state.q1 ^ r8) & d;
        int r10 = state.h1 ^ r9;
        int r11 = r7 & u0;
        int r12 = state.r0 ^ r11 | r6;
        int r13 = r2 & u0 ^ r1;
        int d2 = state.d2;
        int r14 = d & (state.P ^ ~d2 & f0);
        int r15 = f0 ^ u0;
        int r16 = state.T0 ^ r15 | r6;
        int r17 = state.w0 = r6 & r7 ^ (r15 ^ r1);
        int l0 = state.l0;
        int r18 = d & ~(~(r1 & r15) & r6 ^ ~r11 & r1);
        int r19 = state.b1 ^ f0 & l0;
        int r20 = state.J1 & f0;
        int u1 = state.u1;
        int r21 = state.i2 ^ d & (u1 ^ r20);
        int l = state.l;
        int r22 = ~l;
        int r23 = state.D1 & f0;
        int r24 = d & ~(state.L1 ^ r23);
        int r25 = (state.J1 = (state.D1 = state.P0 ^ r24) ^ r21 & r22) ^ state.M;
        state.M = r25;
        int r26 = ~state.p2 & f0;
        int r27 = d & ~(state.n0 ^ r26);
        int r28 = r1 & f0;
        int r29 = r5 ^ r28;
        int r30 = state.r0 = r29 ^ r12;
        int r31 = state.Q1 ^ r29;
        int r32 = r29 ^ r16;
        int r33 = d & r32;
        int r34 = d & ~r32;
        int r35 = state.R1;
        int r36 = r11 ^ r8;
        // l0 is overwritten inside this expression. The new value, computed from the old l0 held
        // in the local, is the one that feeds y.
        int r37 = r0 ^ ((state.l0 = w2 ^ (f0 | l0)) ^ r14) & r22 ^ state.y;
        state.y = r37;
        int r38 = d2 ^ ~u1 & f0;
        int r39 = r19 ^ r27 ^ (l | r38 ^ d & r38) ^ state.S;
        state.S = r39;
        int r40 = f0 | u0;
        int r41 = r40 ^ r3;
        int r42 = ~r41 & r6;
        int r43 = r3 ^ r42 ^ r18;
        int r44 = r15 ^ r41 & r6;
        int r45 = d & (r42 ^ r13);
        int r46 = ~u0;
        int r47 = r40 & r46;
        int r48 = f0 & r46;
        int r49 = r6 & r48;
        int r50 = r13 ^ r49;
        int r51 = r31 ^ d & ~(r47 ^ r28 ^ r49);
        int r52 = (r48 ^ state.h2) & r6;
        int r53 = d & ~(r47 ^ r1 & r40 ^ r52);
        int r54 = state.D0 & f0 ^ state.B0 ^ state.q0 ^ (~r35 & f0 ^ r4 | l) ^ state.Z0;
        state.Z0 = r54;
        int r55 = state.G0;
        int r56 = d & ~(r52 ^ r36);
        int r57 = state.I;
        int r60 = f0 ^ r1 & ~r47 ^ r6;
        int r61 = ~r57;
        int r62 = state.T1 ^ r55 & r61;
        int s = state.s;
        int r63 = s | r62;
        int y1 = state.y1;
        int r64 = r57 | y1;
        int r65 = state.J0 ^ s & ~(y1 ^ r64);
        int k = state.k;
        int r66 = state.h0 ^ ~r65 & k;
        int r67 = r57 | state.B1;
        int r68 = state.g1 ^ r67 ^ state.V;
        int r69 = state.A1;
        int r70 = y1 ^ (r57 | r69);
        int r71 = k & r70;
        int r72 = ~r70 & k;
        int r73 = state.Z1;
        int r74 = r50 ^ r53;
        int r75 = r44 ^ r45;
        int r76 = (r73 ^ s & r61) & k ^ state.e2;
        int c = state.c;
        // z is rewritten here. Its new value r77 and its complement r78 then drive most of the
        // updates that follow.
        int r77 = r66 ^ ~r76 & c ^ state.z;
        state.z = r77;
        int r78 = ~r77;
        state.o ^= r33 ^ r17 ^ (r30 ^ r34) & r78;
        int m2 = state.m2;
        int r79 = r77 & ~m2 ^ state.x0;
        int r110 = state.i1;
        int r80 = r77 & r110;
        int b1 = state.b;
        int j = state.j;
        int r81 = j | b1 ^ r80;
        int r82 = state.a ^ (r75 ^ r10 & r78);
        state.a = r82;
        int r83 = ~state.z2;
        int l2 = state.l2;
        int r84 = ~j;
        int r86 = state.C0 ^ (r77 & r83 ^ l2) & r84;
        int r87 = state.A0;
        int r88 = state.q2 ^ r77 & ~r110;
        int r89 = state.N1;
        int r90 = state.v1 ^ r77 & r89;
        int r91 = ~state.f2;
        int r92 = state.F0 ^ r77 & r91;
        state.D = r74 ^ (r77 | r43) ^ s;
        int r93 = state.x2 ^ r80;
        int r94 = r90 ^ (j | state.I0 ^ r77 & l2) | r87;
        state.m = ~(state.L0 & r78 ^ r89 ^ r93 & r84) & r87 ^ (r88 ^ r81) ^ state.m;
        int r95 = state.M0;
        // O is XORed with its own previous value, so it builds on the old value rather than
        // replacing it.
        int r96 = state.O = (j | r77 & r95) ^ r79 ^ ~r86 & r87 ^ state.O;
        int r97 = ~(r77 & state.X1 ^ state.W0 ^ (j | m2 ^ r77 & ~state.p0)) & r87;
        int r98 = state.E;
        int r99 = r92 ^ (b1 ^ r77 & ~r95) & r84;
        int r100 = r60 ^ r56;
        int r101 = r99 ^ r97 ^ r98;
        state.E = r101;
        int r102 = r25 & r101;
        int r103 = ~r102;
        // f2 was read earlier into r91, so that step used the old value. Only later readers of
        // state.f2, including the next call, see this new one.
        int r104 = state.f2 = r101 & r103;
        int r105 = r101 | r25;
        int r106 = ~r101;
        int r107 = r25 & r106;
        int r108 = r25 ^ r101;
        int r109 = ~r25;
        // i1 was read earlier into r110 for the masks on r77. This write affects only later code
        // and the next call.
        int r111 = state.i1 = r101 & r109;
        int r112 = state.v0 = r99 ^ r94 ^ state.v0;
        int r113 = state.K ^ (r100 ^ (r77 | r51));
        state.K = r113;
        int r114 = state.Y1 & r61;
        int r115 = k & ~(r114 ^ state.l1);
        int r116 = r114 ^ r63 ^ r71 ^ (s & ~(r69 ^ r114) ^ (y1 ^ r57) ^ r72) & c ^ state.T;
        state.T = r116;
        int o0 = state.o0;
        int r117 = ~r116;
        int r118 = ~state.G1;
        int a1 = state.a1;
        int r119 = r116 & r118;
        int r120 = state.Q;
        int h = state.h;
        int r121 = ~h;
        int r122 = state.L;
        int r123 = r122 | o0 & r117 ^ (r120 ^ r119) & r121;
        int r124 = h | state.H1 & r117;
        int r125 = r116 & state.c2;
        int r126 = state.s0 ^ r125;
        int r127 = ~state.K0;
        int r128 = state.U1 ^ r116 & r127;
        int r129 = ~r122;
        int r130 = a1 ^ r119 ^ r124 ^ (r128 ^ r126 & r121) & r129 ^ state.e;
        state.e = r130;
        int r131 = ~state.t0;
        int f1 = state.f1;
        int r132 = r116 & ~state.X0;
        int r133 = h | f1 ^ r116 & ~state.Q0;
        int r134 = r122 | state.O0 ^ r133;
        int r135 = r116 & state.C1;
        int r136 = (state.g0 ^ r135) & r121;
        int r137 = h | state.k1 ^ r116;
        int r138 = r120 ^ r132 ^ (h | r132) ^ (state.S1 ^ r137) & r129 ^ state.w;
        state.w = r138;
        int r139 = r138 | r101;
        int r140 = state.R0 ^ r116 ^ (f1 ^ r116 & r131) & r121 ^ r134 ^ c;
        state.Q0 = r140;
        int r141 = r37 ^ r140;
        int r142 = ~r37;
        int r143 = r140 & r142;
        int r144 = r37 | r140;
        int r145 = ~r143;
        int r146 = state.g0 = r37 & r140;
        int r147 = r37 & ~r140;
        int j0 = state.j0;
        int r148 = state.q = state.p1 ^ r116 & ~j0 ^ r136 ^ r123 ^ state.q;
        int r149 = r57 | state.b2;
        int r150 = state.O1 ^ r149 ^ state.v;
        int f = state.f;
        int r151 = f | r150;
        int r152 = r122 | r151;
        int r153 = r151 & r129;
        int r154 = f ^ r150;
        int r155 = r154 & r129;
        int r156 = ~r150;
        int r157 = state.I1;
        int r158 = r157 & (r150 ^ r155);
        int r159 = r157 & ~(r154 ^ r155);
        int g2 = state.g2;
        int r160 = r157 & ~r154;
        int r161 = f & r150;
        int r162 = r122 | r161;
        int r163 = r161 & r129;
        int r164 = r151 & r156 ^ r163;
        int r165 = g2 & ~(r163 ^ r160);
        int r166 = g2 & ~(r150 ^ r163 ^ r158);
        int j1 = state.j1;
        int r167 = r150 & ~f ^ r162;
        int r168 = r167 ^ r157 & (r150 ^ r162) ^ g2 & (r161 ^ r152 ^ r160);
        int r169 = state.W;
        int r170 = r164 ^ r159 ^ g2 & ~(r155 ^ r158);
        int r171 = state.W = r170 ^ j1 & r168 ^ r169;
        int r172 = r171 & r140;
        int r173 = ~r147;
        int r174 = r37 ^ r172;
        int r175 = r140 & r145;
        int r176 = r171 & r141;
        int r177 = state.X0 = r140 ^ r176;
        int r178 = r171 & ~r144;
        int r179 = r167 ^ r157 & ~r164 ^ r166;
        int r180 = r146 ^ r178;
        int r181 = ~r175;
        int r182 = r170 ^ (r168 | j1) ^ r57;
        state.O0 = r182;
        int r183 = r37 ^ r171 & r147;
        int r184 = ~r182;
        state.B1 = r140 & r184;
        int r185 = r112 & r184;
        state.L0 = r140 & r182;
        state.N1 = r112 & r182;
        int r186 = r151 ^ r157 & (f & r156 ^ r153) ^ r165;
        int r187 = state.a0 ^ (r179 ^ ~j1 & r186);
        state.a0 = r187;
        int r188 = state.C0 = r39 | r187;
        int r189 = state.k0 ^ (r179 ^ j1 & ~r186);
        state.k0 = r189;
        int r190 = c & ~(s & r57 ^ r115);
        int r191 = state.x1 ^ k & ~(y1 & r61 & s) ^ state.n1 ^ state.N;
        state.N = r191;
        int r192 = ~r39;
        int m0 = state.m0;
        int d0 = state.d0;
        int r193 = state.F;
        int r194 = d0 & ~(r193 ^ (r191 | m0));
        int r195 = ~r191;
        int r196 = r193 & r195;
        int m1 = state.m1;
        int r197 = d0 & (m1 ^ r196);
        int r198 = r191 | r193;
        int r199 = r193 ^ r198;
        int r200 = r191 | r87;
        int r201 = state.A;
        int r202 = b1 & (r201 ^ r200 ^ d0 & (m0 ^ r191));
        int a2 = state.a2;
        int r203 = r201 ^ a2 & r195;
        int r204 = state.V1;
        int r205 = r87 & r195;
        int r206 = r201 ^ r205;
        int r207 = d0 & ~(r204 ^ r198);
        int r208 = r87 ^ (d0 | r206);
        int r209 = r68 & (m1 ^ r200 ^ b1 & (a2 ^ r205 ^ r197));
        int r210 = b1 & ~(r206 ^ r194);
        int r211 = state.F2;
        int r212 = state.G2;
        int r213 = r212 ^ r211 & r191;
        int z1 = state.z1;
        int r214 = z1 & r195;
        int r215 = m1 ^ r214;
        int r216 = d0 & r215;
        int r217 = d0 & ~r215;
        int r218 = a2 ^ r191;
        int c1 = state.c1;
        int r219 = r112 & r130;
        int r220 = r130 ^ r219;
        int r221 = r130 ^ r112;
        int r222 = r218 ^ c1;
        int r223 = r68 & (r199 ^ d0 & ~r218 ^ r202);
        int r224 = m1 & r195;
        int r225 = b1 & (r224 ^ r207);
        int r226 = d0 & r224;
        int r227 = r206 ^ d0 & ~r198;
        int r228 = state.E1;
        int r229 = state.E2;
        int p = state.p;
        int r230 = p | r228 ^ (r229 ^ r228 & r191) & h;
        int r231 = m1 ^ r198 ^ d0 & (r201 ^ r196) ^ r210;
        int r232 = h & ~(r229 ^ state.u2 & r191);
        int r233 = z1 ^ r214;
        int r234 = h & ~(r228 ^ (r191 | j0));
        int r235 = r222 ^ b1 & ~(r233 ^ r217) ^ r223 ^ state.i0;
        state.i0 = r235;
        int r236 = r138 | r235;
        state.n1 = r235 ^ r236;
        state.v1 = (r101 | r235) ^ r236;
        int r237 = ~r138;
        int r238 = state.U0 = r235 & r101;
        int r239 = state.T0 = r238 & r237;
        int r240 = r235 & r106;
        state.T1 = r240;
        int r241 = ~r240 & r235;
        int r242 = state.J0 = r138 | r241;
        state.k1 = r241 ^ r139;
        int r243 = r101 & ~r235;
        state.q0 = r243;
        state.D0 = r101 ^ r243 & r237;
        state.h0 = r243 ^ r239;
        int r244 = r243 | r235;
        state.P = r240 ^ r244 & r237;
        state.e2 = r244 ^ r242;
        state.c1 = r235 & r237 ^ r243;
        state.B0 = r243 ^ r138;
        int r245 = r101 ^ r235;
        state.Q1 = r238 ^ r245 & r237;
        state.d2 = (r138 | r245) ^ r245;
        state.Z1 = r245 ^ r242;
        int r246 = r231 ^ r68 & ~(r227 ^ b1 & (r233 ^ r207)) ^ state.K1;
        state.K1 = r246;
        int w1 = state.w1;
        int r247 = r246 & ~r220;
        int r248 = ~r219 & r246;
        int r249 = r246 & ~r221;
        int r250 = r193 ^ h & (r193 ^ w1 & r191) | p;
        int r251 = r191 & ~state.P1;
        int r252 = state.D2;
        int r253 = r252 ^ r251;
        int r254 = r252 ^ r191 & ~state.C2;
        int r255 = r191 & ~state.y0 ^ r234 | p;
        int y2 = state.y2;
        int r256 = state.Y ^ (r254 ^ (r191 & ~r212 ^ y2) & h ^ r255);
        state.Y = r256;
        int r257 = r112 & ~r256;
        int r258 = r256 & r130;
        int r259 = r112 & r258;
        int r260 = ~r258;
        int r261 = r130 & r260;
        state.D2 = r261;
        int r262 = ~r261;
        int r263 = state.G2 = r130 ^ r112 & r262;
        int r264 = r220 ^ (r246 | r261 ^ r112) ^ (r182 | r261 ^ r257 ^ r248) | r54;
        int r265 = state.U1 = r261 ^ r219;
        int r266 = r182 | r258;
        int r267 = r130 ^ r112 & r260;
        int r268 = r246 & r267;
        int r269 = r256 | r130;
        int r270 = r112 & ~r269;
        int r271 = state.h1 = r258 ^ r270 ^ r246;
        int r272 = state.C2 = r267 ^ (r246 | r269);
        int r273 = r270 ^ r130;
        int r274 = ~r130;
        int r275 = r112 & (r256 & r274);
        state.u1 = r275;
        int r276 = ~r54;
        // f0 gets a new value built partly from the old f0 held in the local, which every earlier
        // step of this call has used.
        int r277 = (state.N0 = r271 ^ ((state.R1 = r269 ^ r275) ^ r246 & ~(r261 ^ r275)) & r184)
                ^ (r112 ^ r246 & r275 ^ (r182 | r273 ^ r247)) & r276 ^ f0;
        state.f0 = r277;
        int r278 = r256 ^ r130;
        int r279 = state.c2 = (state.y0 = r272 ^ (r263 ^ r246 & (r278 ^ r259)) & r184)
                ^ (r269 ^ r246 & r262 ^ (r182 | r273 ^ r249) | r54) ^ r68;
        int r280 = state.H1 = (state.m0 = r278 ^ r112 & r256) ^ r268 ^ (r182 | r275 ^ r246 & (r257 ^ r278)) ^ r264 ^ h;
        state.v = (r265 ^ r246 & (r278 ^ r112 & ~(r269 & r274)) ^ (r182 | r269 ^ r112 & ~r278)) & r276
                ^ (r269 ^ r112 ^ r246 ^ r266) ^ r150;
        int r281 = a2 ^ (r191 | r201);
        int r282 = state.k = r68 & ~(r281 ^ state.W1 ^ r225) ^ (r208 ^ b1 & ~(r281 ^ r226)) ^ k;
        int r283 = r213 ^ h & ~(state.A2 & r191) ^ ~p & (r253 ^ h & (r191 | state.I2)) ^ state.c0;
        state.c0 = r283;
        int r284 = r283 & r101;
        int r285 = ~r283;
        int r286 = r102 & r285;
        int r287 = r203 ^ d0 & ~r214;
        int r288 = state.B2 ^ r191 ^ r232 ^ r230 ^ state.G;
        state.G = r288;
        int r289 = ~(r105 & r106);
        int r290 = ~r288;
        int r291 = r37 & r290;
        int r292 = r288 & r37;
        state.B2 = r292;
        int r293 = ~r82;
        int r294 = r37 | r288;
        int r295 = r148 & (r294 ^ r82);
        int r296 = r288 & r142;
        int r297 = ~r292;
        int r298 = r82 | r288;
        int r299 = r148 & ~(r296 & r293);
        int r300 = y2 ^ r191 & state.v2 ^ h & ~(r211 ^ (r191 | state.H2)) ^ r250 ^ state.C;
        state.C = r300;
        int r301 = r300 ^ r187;
        state.w1 = r301;
        int r302 = r187 & r192;
        int r303 = r294 & r290;
        int r304 = r292 & r293;
        int r305 = r187 ^ r302;
        int r306 = r301 ^ r39 ^ r113;
        int r307 = ~r301 & r113;
        int r308 = r39 | r301;
        int r309 = ~r113;
        int r310 = r300 & r187;
        int r311 = r39 | r310;
        int r312 = r310 & r192;
        int r313 = r113 & ~(r300 ^ r39);
        int r314 = ~r300 & r187;
        state.q1 = r314;
        int r315 = state.E2 = r300 ^ r314 & r192;
        int r316 = r314 ^ r302;
        state.t2 = r316 ^ r113 & (r314 ^ r312) ^ r235 & (r316 ^ r113 & r314);
        int r317 = r113 & ~(r39 | r300);
        int r318 = r235 & (r305 ^ r317);
        int r319 = r300 & r192;
        state.y2 = r301 ^ r308 & r309 ^ r235 & (r314 ^ r319 ^ r317);
        int r320 = ~r187;
        int r321 = r300 & r320;
        int r322 = r321 ^ r321 & r192;
        int r323 = r322 ^ r301 & r309;
        state.F2 = ~r323 & r235 ^ (r310 ^ r311 ^ r307);
        state.b2 = r321 ^ r312 ^ r313 ^ r235 & r323;
        int r324 = r300 | r187;
        int r325 = r39 | r320 & r324;
        int r326 = state.v2 = r188 ^ r113 & ~(r314 ^ r325);
        state.K0 = r301 ^ r113 & (r325 ^ r187) ^ ~r319 & r235;
        state.Q = r306 ^ ~(r113 & ~r324 ^ r187) & r235;
        int r327 = r300 ^ r319;
        state.H2 = r327;
        state.h = r326 ^ (r315 ^ r113 & ~r327) & r235;
        state.C1 = r327 ^ r113 & r322 ^ r318;
        int r328 = r287 ^ b1 & ~(m1 ^ r204 & r195 ^ r216) ^ r209 ^ state.i;
        state.i = r328;
        int r329 = r328 & r37;
        int r330 = r288 ^ r329;
        int r331 = r148 & ~(r330 ^ r298);
        int r332 = r148 & ~(~r294 & r328 ^ r303 ^ r304);
        int r333 = state.q2 = r37 ^ r328;
        int r334 = r288 & r297;
        int r335 = r288 & r293;
        int r336 = r328 & ~r303;
        int r337 = r37 ^ r336;
        int r338 = r330 ^ r337 & r293 ^ r299;
        state.a2 = r338;
        int r339 = r292 ^ r328 & r292;
        int r340 = state.c = r296 ^ r328 & r297;
        int r341 = state.m1 = r328 ^ (r82 | r37 ^ r328 & r290);
        int r342 = r148 & ((state.E1 = r292 ^ r329) ^ r304);
        int r343 = state.p1 = r337 ^ (r82 | r288 ^ r336) ^ r331;
        int r344 = r328 & r296;
        int r345 = state.W1 = r37 ^ r344;
        int r346 = r288 ^ r328 & r291;
        state.p2 = r346;
        int r347 = (state.z1 = r333 ^ r346 & r293) ^ r295;
        int r348 = state.V = r346 ^ r328 & r294 & r293;
        int r349 = ~r189;
        state.I1 = (r348 ^ r342) & r349 ^ r343 ^ r157;
        int r350 = (state.x2 = (r341 ^ r148 & ~(r345 ^ (r296 ^ r328) & r293)) & r189 ^ r338) ^ state.B;
        state.B = r350;
        int r351 = (r339 ^ r148 & ((state.F0 = r292 ^ r344) ^ r335) | r189) ^ r347 ^ u0;
        state.u0 = r351;
        int r352 = ~r277;
        int r353 = state.u2 = r351 & r352;
        state.A = r277 | r351;
        state.V1 = r353;
        state.F = (state.x1 = ((state.I0 = r340 ^ (r82 | r37 ^ r328 & ~r334)) ^ r332 | r189) ^ r338) ^ r193;
        int r354 = s & ~(r55 ^ r64) ^ state.Y0 ^ state.M1 ^ r190 ^ state.R;
        state.R = r354;
        int t1 = state.t1;
        int r355 = ~r354;
        int r356 = t1 & r355 ^ state.r2;
        int z0 = state.z0;
        int r357 = r283 & r289;
        int r358 = r356 ^ j1 & ~((z0 | r354) ^ state.k2) ^ state.U;
        state.U = r358;
        int r359 = r358 & r106;
        int r360 = r102 ^ r359;
        int r361 = r283 & r360;
        int r362 = r360 & r285;
        int r363 = ~(r105 ^ r359) & r283;
        int r364 = r358 & r102;
        int r365 = r358 & r103;
        int r366 = r105 ^ r365;
        int r367 = ~r108 & r358;
        int r368 = r108 ^ r367;
        int r369 = state.k2 = (state.s = r368 ^ r283) ^ (r366 ^ (r283 | r25 ^ r359) | r189);
        int r370 = state.Y0 = r111 ^ r358 & r289 ^ ~r368 & r283;
        int r371 = r108 ^ r358 & r108;
        int r372 = r358 & ~r105;
        state.z2 = r367;
        int r373 = ((state.M1 = r367 ^ ~(r105 ^ r364) & r283) ^ (r101 ^ r365 ^ r363 | r189)) & r293;
        int r374 = state.A2 = (r189 | r367 ^ r286) ^ (r371 ^ r357);
        int r375 = r358 & r109;
        int r376 = r104 ^ r375;
        int r377 = r283 & (r25 ^ r364);
        int r378 = r373 ^ ((r371 ^ r284 | r189) ^ (r366 ^ r377)) ^ j1;
        state.r2 = r378;
        state.I2 = r350 | r378;
        state.p0 = r378 ^ r350;
        int r379 = state.P1 = (state.y1 = r105 ^ r358 & r25) ^ r377;
        state.j = r374 ^ (r82 | (state.m2 = (state.W0 = r358 & r107) ^ r283 & r372) ^ (r362 ^ r376) & r349) ^ j;
        state.j0 = (state.t1 = (state.z0 = r370 ^ (r189 | r358 & r285)) ^ (~r376 & r283 ^ (r25 ^ r375 ^ r361) & r349) & r293) ^ j0;
        int r380 = r171 & r181;
        int r381 = r171 & r143;
        int r382 = r171 & r173;
        int r383 = r175 ^ r380;
        int r384 = r143 ^ r172;
        int r385 = r141 ^ r382;
        int r386 = r144 ^ r381;
        int r387 = r143 ^ r178;
        state.l = (state.l1 = r369 ^ (r82 | r379 ^ ((state.X1 = r111 ^ r372) ^ r363) & r349)) ^ l;
        int r388 = state.n2 = (r354 | state.n2) ^ state.r1;
        state.E0 = j1 & (r354 | state.E0);
        int r389 = (state.s2 = r388 ^ j1 & ~(state.s2 & r355 ^ state.S0)) ^ state.e0;
        state.e0 = r389;
        state.f1 = r141 ^ r171 ^ ~r383 & r389;
        state.a1 = r389 & r37 ^ r383 | r96;
        int r390 = ~r96;
        state.s0 = (state.L = ~(r141 ^ r380) & r389 ^ r384 ^ (r177 ^ ~r174 & r389 | r96) ^ (r288 | (r176 ^ r389 & r147) & r390)
                ^ r122) & ~r280;
        int r391 = r389 & r182;
        state.e1 = r391;
        int r392 = state.Y1 = r112 & r391;
        state.l2 = r391 ^ r185 ^ r140 & ~(r182 ^ r112 & r389);
        int r393 = ~r389;
        state.x0 = r282 | r392 ^ r389 ^ r140 & r393;
        state.h2 = r112 & r393;
        int r394 = ((r183 ^ ~r141 & r389 | r96) ^ (r389 & r381 ^ r386)) & r290
                ^ ((r37 ^ ~r183 & r389) & r390 ^ (r385 ^ r389)) ^ state.t;
        state.t = r394;
        state.t0 = r394 & r350;
        state.g1 = r350 & (state.n = r394 & r352);
        int r395 = ((r180 ^ r389 & r140) & r390 ^ (r389 & r172 ^ r384) | r288)
                ^ (r141 ^ r171 & r145 ^ r389 & (r140 ^ r382) ^ (r387 ^ ~r178 & r389) & r390) ^ b1;
        state.b = r395;
        int r396 = state.A1 = r279 & r395;
        int r397 = r279 & ~r395;
        state.J2 = r395 ^ r397;
        state.o0 = r397;
        state.O1 = r396;
        state.G1 = r397;
        // R0 was already read for the Q0 update, so this write only matters to the next call.
        int r398 = r182 & r393;
        state.R0 = r398;
        state.S1 = r140 & r398;
        state.M0 = r389 | r398;
    }

    /**
     * Failure also opens the session's ready lock, so anything waiting on it is released just as
     * it is on success, but no completion time is recorded.
     */
    @Override
    public void onInitFailed() {
        ((InitWaiter) this.target).session.readyLock.open();
    }

    /**
     * Runs the load on a background pool built with a thread factory named EmojiCompatInitializer.
     * With a core size of 0, a maximum of 1 and an unbounded deque, tasks queue up and run one at
     * a time, and the thread ends after 15 idle seconds. The SharedTask receives the executor as
     * well as this instance and the callback.
     */
    @Override
    public void load(EmojiLoadCallback callback) {
        NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer", (byte) 0);
        LinkedBlockingDeque<Runnable> deque = new LinkedBlockingDeque<>();
        TimeUnit unit = TimeUnit.SECONDS;
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, unit, deque, threadFactory);
        executor.allowCoreThreadTimeOut(true);
        executor.execute(new SharedTask(this, callback, executor, (byte) 13));
    }

    /**
     * Records the completion time on the shared InitTimes object before it opens the ready lock.
     */
    @Override
    public void onInitComplete() {
        InitTimes.get().completedAt = System.currentTimeMillis();
        ((InitWaiter) this.target).session.readyLock.open();
    }

    /**
     * Builds a zero-sized rectangle JSON and adds a noOutputDevice flag. A UiModeManager reporting
     * mode type 4, television, takes the device type from OutputDeviceState.current. Every other
     * case, including a missing manager, uses type 2. The flag is true only when the switch map
     * gives 1 for that type. A JSONException is logged, and the object is returned without the
     * flag.
     */
    public JSONObject getOutputDeviceState(View view) {
        boolean noOutputDevice = false;
        JSONObject state = OmidJson.createRect(0, 0, 0, 0);
        UiModeManager uiModeManager = OmidDevice.uiModeManager;
        int currentModeType;
        int deviceType;
        if (uiModeManager != null && (currentModeType = uiModeManager.getCurrentModeType()) != 1 && currentModeType == 4) {
            deviceType = OutputDeviceState.current;
        } else {
            deviceType = 2;
        }
        switch (OutputSwitchMap.values[EnumOrdinals.ordinal(deviceType)]) {
            case 1:
                noOutputDevice = true;
                break;
            default:
                break;
        }
        try {
            state.put("noOutputDevice", noOutputDevice);
            return state;
        } catch (JSONException e) {
            Log.e("OMIDLIB", "Error with setting output device status", e);
            return state;
        }
    }

    /**
     * Keys each segment by its first timestamp. A segment with no timestamps, or whose first
     * timestamp is already a key, is ignored, so the first segment added wins. The LinkedHashMap
     * keeps insertion order, and build relies on that order when it concatenates.
     */
    public void add(IndexSegment segment) {
        Map segments = (LinkedHashMap) this.target;
        long[] timestamps = segment.timestamps;
        if (timestamps.length > 0 && !segments.containsKey(timestamps[0])) {
            segments.put(segment.timestamps[0], segment);
        }
    }

    /**
     * Picks a synchronous or an asynchronous codec adapter. From API 31 the asynchronous path is
     * taken every time. On API 28 to 30 it is taken only when the target activity exists and
     * reports a specific TV-screen system feature. Otherwise a synchronous factory builds the
     * adapter. For example, API 29 without the feature goes synchronous, and API 33 goes
     * asynchronous.
     */
    @Override
    public CodecAdapter createAdapter(OwnerHolder decoderReuseEvaluation) throws IOException {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 31) {
            Context activity = (BaseActivity) this.target;
            if (activity == null || sdkInt < 28 || !activity.getPackageManager().hasSystemFeature("com.amazon.hardware.tv_screen")) {
                return new SyncCodecFactory((byte) 5).createAdapter(decoderReuseEvaluation);
            }
        }

        // Track type comes from the format's sample MIME type. It is passed to both thread
        // suppliers and used in the log message.
        int trackType = MimeTypeUtil.trackTypeOf(((MediaFormatInfo) decoderReuseEvaluation.format).sampleMimeType);
        DebugLog.info("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type ".concat(TrackTypes.toName(trackType)));
        AsyncCodecFactory delegateFactory = new AsyncCodecFactory(new CodecThreadSupplier((byte) 0, trackType), new CodecThreadSupplier((byte) 1, trackType));
        delegateFactory.asyncEnabled = true;
        return delegateFactory.createAdapter(decoderReuseEvaluation);
    }

    /**
     * Passes the keyword, title and url of a search history item to the held BrowserHomeFragment.
     */
    public void onResult(SearchHistoryItem item) {
        BrowserHomeFragment fragment = (BrowserHomeFragment) this.target;
        String title = item.title;
        String url = item.url;
        fragment.searchAndRecord(item.keyword, title, url);
    }

    /**
     * Returns the same bundle that buildSettings wraps, so options put here before buildSettings
     * is called appear in the built settings.
     */
    @Override
    public ConfigBundle getMutableBundle() {
        return (ConfigBundle) this.target;
    }

    /**
     * Handles an activity result at most once: getAndSet on the done flag lets only the first call
     * through, and later calls do nothing. It cancels the pending timeout task, clears the host's
     * waiting flag, and posts the result to the UI thread. If the activity is finishing or
     * destroyed, the result is dropped.
     */
    public void complete(int activityResult) {
        if (!((TimeoutGuard) this.target).done.getAndSet(true)) {
            TimeoutGuard guard = (TimeoutGuard) this.target;
            // Removing the timeout task first stops it from running later if it is still pending.
            guard.handler.removeCallbacks(guard.timeoutTask);
            ((TimeoutGuard) this.target).host.waiting = false;
            Activity activity = ((TimeoutGuard) this.target).host.activity;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.runOnUiThread(new ResultTask(this, activityResult, (byte) 3));
            }
        }

    }

    /**
     * Wraps the held ConfigBundle, as filled by initPreview, in PreviewSettings through
     * FrozenBundle.from.
     */
    @Override
    public UseCaseSettings buildSettings() {
        return new PreviewSettings(FrozenBundle.from((ConfigBundle) this.target));
    }

    /**
     * 获取所有任务
     */
    public ArrayList getAllTasks() {
        // Rows come oldest first by createTime, and an empty table gives an empty list.
        ArrayList all = new ArrayList<>();
        Cursor cursor = ((SQLiteDatabase) this.target).query("apk_upload_tasks", null, null, null, null, null, "createTime ASC");

        while (cursor.moveToNext()) {
            all.add(readTask(cursor));
        }

        cursor.close();
        return all;
    }

    /**
     * 获取所有待上传任务
     */
    public ArrayList getPendingTasks() {
        ArrayList tasks = new ArrayList<>();
        // Status 0 marks a pending task. The value is passed as a bound argument rather than built
        // into the SQL text.
        Cursor cursor = ((SQLiteDatabase) this.target).query("apk_upload_tasks", null, "status=?", new String[]{String.valueOf(0)}, null, null, "createTime ASC");

        while (cursor.moveToNext()) {
            tasks.add(readTask(cursor));
        }

        cursor.close();
        return tasks;
    }

    /**
     * A null or empty token, both caught by TextUtils.isEmpty, is reported as AdError code 112 in
     * the Unity mediation domain. Any other token is passed on as the signal.
     */
    @Override
    public void onUnityAdsTokenReady(String token) {
        boolean isFailing = TextUtils.isEmpty(token);
        SignalCallbacks signalCallbacks = (SignalCallbacks) this.target;
        AdError adError;
        if (isFailing) {
            adError = new AdError(112, "Unity Ads returned a null or empty bidding token.", "com.google.ads.mediation.unity");
            signalCallbacks.onFailure(adError);
        } else {
            signalCallbacks.onSuccess(token);
        }
    }

    /**
     * Each insets change replaces the sheet's edge callback. The old callback is unregistered
     * first so that only one stays attached; a new one is built from the latest insets, attached
     * to the dialog window, then registered. The insets are returned unchanged and are not
     * consumed.
     */
    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat insets) {
        SheetDialog dialog = (SheetDialog) this.target;
        InsetsEdgeCallback oldCallback = dialog.edgeCallback;
        if (oldCallback != null) {
            dialog.behavior.removeBottomSheetCallback(oldCallback);
        }
        (dialog.edgeCallback = new InsetsEdgeCallback(dialog.sheet, insets)).attachWindow(dialog.getWindow());
        BottomSheetBehavior behavior = dialog.behavior;
        InsetsEdgeCallback newCallback = dialog.edgeCallback;
        // addBottomSheetCallback keeps the new callback from being registered twice.
        behavior.addBottomSheetCallback(newCallback);
        return insets;
    }

    /**
     * Merges all stored segments into one, in the map's insertion order, by concatenating sizes,
     * offsets, durations and timestamps. For example, segments holding 2 and 3 sizes give a
     * 5-element size array, with the first two from the earlier segment. With no segments, every
     * array is empty.
     */
    public IndexSegment build() {
        ArrayList sizes = new ArrayList<>();
        ArrayList offsets = new ArrayList<>();
        ArrayList durations = new ArrayList<>();
        ArrayList timestamps = new ArrayList<>();
        for (IndexSegment segment : (Collection<IndexSegment>) ((LinkedHashMap) this.target).values()) {
            sizes.add(segment.sizes);
            offsets.add(segment.offsets);
            durations.add(segment.durations);
            timestamps.add(segment.timestamps);
        }

        int[][] sizeArrays = (int[][]) sizes.toArray(new int[sizes.size()][]);
        // The total is summed as a long, so a count past Integer.MAX_VALUE is caught by the check
        // below instead of wrapping.
        long totalSizeCount = 0L;
        for (int[] sizeArray : sizeArrays) {
            totalSizeCount += (long) sizeArray.length;
        }

        // Casting back and comparing with the long shows whether the count fits. For example,
        // 3000000000 casts to a negative int and fails the check.
        int totalSizeCount2 = (int) totalSizeCount;
        Checks.checkArgument(totalSizeCount == totalSizeCount2, "the total number of elements (%s) in the arrays must fit in an int", totalSizeCount);
        int[] flatSizes = new int[totalSizeCount2];
        int offset = 0;
        for (int[] sizeArray : sizeArrays) {
            System.arraycopy(sizeArray, 0, flatSizes, offset, sizeArray.length);
            offset += sizeArray.length;
        }

        // Longs.concat joins the per-segment arrays in the same order as the sizes, so index i
        // refers to the same sample in all four arrays.
        long[] flatOffsets = com.google.common.primitives.Longs.concat((long[][]) offsets.toArray(new long[offsets.size()][]));
        long[] flatDurations = com.google.common.primitives.Longs.concat((long[][]) durations.toArray(new long[durations.size()][]));
        long[] flatTimestamps = com.google.common.primitives.Longs.concat((long[][]) timestamps.toArray(new long[timestamps.size()][]));
        return new IndexSegment(flatSizes, flatOffsets, flatDurations, flatTimestamps);
    }

    /**
     * 更新任务状态
     */
    public void updateStatus(int id, int status) {
        // Changes the row with the given id. An unknown id changes no row, and nothing reports it
        // because the update count is not used.
        ContentValues values = new ContentValues();
        values.put("status", Integer.valueOf(status));
        ((SQLiteDatabase) this.target).update("apk_upload_tasks", values, "id=?", new String[]{String.valueOf(id)});
    }

    /**
     * Must run on the worker thread, which is checked first, and stores nothing while the core is
     * restricted. A non-empty bundle is encoded as a relative URI whose path is the given path, or
     * auto when that is empty, with each key as a query parameter. For example, path p with key a
     * set to 1 gives p?a=1. That string and the current time are saved. An empty bundle gives no
     * URI, so nothing is written and older saved values stay.
     */
    public void storeParameters(Bundle bundle, String path) {
        AnalyticsCore core = (AnalyticsCore) this.target;
        WorkerThread worker = core.worker;
        StoredSettings settings = core.settings;
        AnalyticsCore.requireRunning(worker);
        worker.checkOnWorker();
        if (!core.isRestricted()) {
            String uri;
            if (bundle.isEmpty()) {
                uri = null;
            } else {
                String uriPath = true == path.isEmpty() ? "auto" : path;
                Uri.Builder builder = new Uri.Builder();
                builder.path(uriPath);
                for (String key : bundle.keySet()) {
                    builder.appendQueryParameter(key, bundle.getString(key));
                }
                uri = builder.build().toString();
            }
            if (!TextUtils.isEmpty(uri)) {
                AnalyticsCore.requireInitialized(settings);
                settings.pendingUri.write(uri);
                LongSetting savedAt = settings.savedAt;
                // getClass here only throws NullPointerException if clock is unset. The time
                // itself comes from System.currentTimeMillis.
                core.clock.getClass();
                savedAt.set(System.currentTimeMillis());
            }
        }
    }

    /**
     * Maps media_type from the JSON: 0 gives 2, 1 gives 1, and a missing, non-numeric or other
     * value gives 3. optInt falls back to -1 in those cases, and -1 lands in the default branch.
     */
    public int getMediaType() {
        int mediaType = ((JSONObject) this.target).optInt("media_type", -1);
        switch (mediaType) {
            case 0:
                return 2;
            case 1:
                return 1;
            default:
                return 3;
        }
    }

    /**
     * Expired only when a time was saved and more than the configured EXPIRY has passed since
     * then, in currentTimeMillis units. For example, saved at 1000, now 5000 and expiry 3000 gives
     * 4000 > 3000, so true. A difference of exactly 3000 is not expired, and with no saved time
     * the result is false.
     */
    public boolean isExpired() {
        if (hasSavedTime()) {
            AnalyticsCore core = (AnalyticsCore) this.target;
            core.clock.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            StoredSettings settings = core.settings;
            AnalyticsCore.requireInitialized(settings);
            if (currentTimeMillis - settings.savedAt.get() > core.config.getLong(null, SettingFlags.EXPIRY)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A savedAt of zero or below counts as never saved.
     */
    public boolean hasSavedTime() {
        StoredSettings settings = ((AnalyticsCore) this.target).settings;
        AnalyticsCore.requireInitialized(settings);
        return settings.savedAt.get() > 0L;
    }

    /**
     * Reads the value from the remote client. A RemoteException is wrapped in RemoteCallException,
     * so callers deal with only that one checked type.
     */
    @Override
    public zzea loadValue() throws RemoteCallException {
        ClientHolder holder = (ClientHolder) this.target;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            return ((RemoteClient) holder.client).zzh();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    /**
     * The cast to ProvidedValue makes a target of any other type fail here with ClassCastException
     * rather than later in the caller.
     */
    @Override
    public Object provide() {
        int version = ProviderFlags.version;
        return (ProvidedValue) this.target;
    }

    /**
     * Handles an engine-loaded event. It adds the time elapsed since the tracker's start to the
     * tracker's latency list and logs the first entry. It then posts an EngineLoadedTask, carrying
     * that same list and start time, to the zzs.zza handler after a delay taken from the
     * engineLoadDelay flag.
     */
    @Override
    public void zza() {
        EngineLoadTracker tracker = (EngineLoadTracker) this.target;
        ((SystemClockWrapper) zzt.zzk()).getClass();
        long currentTimeMillis = System.currentTimeMillis();
        long startTime = tracker.startTime;
        ArrayList latencies = tracker.latencies;
        latencies.add(Long.valueOf(currentTimeMillis - startTime));
        // get(0) is the first entry ever added, which equals the value just added only if the list
        // was empty before this call.
        String latency = String.valueOf(latencies.get(0));
        int length = latency.length();
        // 52 is the length of the fixed text, 48 characters before the value and 4 after it, so
        // the builder never needs to grow.
        zze.zza(new StringBuilder(length + 52).append("LoadNewJavascriptEngine(onEngLoaded) latency is ").append(latency)
                .append(" ms.").toString());
        Handler handler = zzs.zza;
        EngineLoadedTask task = new EngineLoadedTask((EngineRef) tracker.engineRef, (EngineLoader) tracker.loader,
                (EngineLoadCallback) tracker.callback, latencies, startTime, (byte) 1);
        ConfigFlag delayFlag = AdFlags.engineLoadDelay;
        // The delay is the flag's Integer value, taken in milliseconds as postDelayed expects.
        handler.postDelayed(task, ((Integer) zzba.zzc().getValue(delayFlag)).intValue());
    }

    /**
     * Kind 18 treats the argument as an AdListenerProxy and gives it the held AdEvent. Every other
     * kind treats it as a ProcessorSink and passes it the held DirectProcessor set by the
     * three-argument constructor. An argument of the wrong type throws ClassCastException.
     */
    @Override
    public void accept(Object o) {
        switch (kind) {
            case 18:
                ((AdListenerProxy) o).deliver((AdEvent) this.target);
                return;
            default:
                ((ProcessorSink) o).accept((DirectProcessor) this.target);
                return;
        }
    }

    /**
     * A failure changes no state and is not reported anywhere.
     */
    @Override
    public void zza(Throwable e) {
    }

    /**
     * On success, writes the result's value into the collector's store while holding the
     * collector's lock. load is called on the store before the write, so loading and writing
     * happen as one step with respect to other threads using that lock.
     */
    @Override
    public void zzb(Object o) {
        SignalCollector collector = ((SignalsTask) this.target).collector;
        SignalResult result = (SignalResult) o;
        synchronized (collector.lock) {
            SignalStore store = collector.source;
            String value = result.getValue();
            store.load();
            ((SignalWriter) store.writer).write(value);
            return;
        }
    }
}
