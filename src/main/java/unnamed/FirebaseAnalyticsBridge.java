/*
 * Static helpers used across the app: crypto parameter checks, Material and AppCompat theme
 * enforcement around styled-attribute reads, pre-Android P key dispatch for activities and
 * dialogs, reuse of a claimed continuation through Unsafe, bitstream field skipping, perspective
 * grid sampling, parcel and media-format writers, download submission, a sound tip and analytics
 * logging. Several results are cached in static fields on first use: reflection lookups, the
 * process name and the UI mode type. A process name or UI mode left unset after a failure is tried
 * again on the next call. obtainStyledAttributesChecked runs both theme checks before it reads any
 * attribute.
 */
package unnamed;

import com.google.zxing.common.PerspectiveTransform;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.StrictMode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.welrovex.chaos.os.CRuntime;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.daldato.cloneapp.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import sun.misc.Unsafe;

public abstract class FirebaseAnalyticsBridge {
    public static final ResourceLoader sLazyHolder = new ResourceLoader((byte) 11);
    public static final CoroutineKey2 sHolder = new CoroutineKey2((byte) 20);
    public static final FrameSource sHelper = new FrameSource((byte) 12, false);
    /**
     * Each array holds a single attribute; checkThemeAttributes fails unless the current theme
     * defines every attribute in the array it is given.
     */
    public static final int[] colorPrimaryAttrs = {R.attr.colorPrimary};
    public static final int[] colorPrimaryVariantAttrs = {R.attr.colorPrimaryVariant};
    /**
     * Must be assigned before getUiModeType can compute anything; while it is null that method
     * returns 3 and caches nothing.
     */
    public static Context appContext = null;
    /**
     * Zero means not computed yet. It is volatile so the lock-free read at the start of
     * getUiModeType sees a value stored inside the synchronized block.
     */
    public static volatile int uiModeCache = 0;
    public static Boolean cachedFlag = null;
    /**
     * Each checked flag records that its reflective lookup was tried. When the field or method is
     * absent it stays null, and the lookup is not repeated on every key event.
     */
    public static boolean dialogListenerChecked = false;
    public static Field dialogOnKeyListenerField = null;
    public static boolean getMethodChecked = false;
    public static Method onMenuKeyEventMethod = null;
    /**
     * Process name cache, where null means unresolved, so a failed /proc read is retried on the
     * next call. processId caches the pid, with 0 meaning not read yet.
     */
    public static String processName = null;
    public static int processId = 0;

    /**
     * Takes the key length in bytes and accepts only 16 or 32. The message reports bits, so a
     * 24-byte key gives "invalid key size 192".
     */
    public static void checkAesKeySize(int i) throws InvalidAlgorithmParameterException {
        if (i != 16 && i != 32) {
            throw new InvalidAlgorithmParameterException(String.format("invalid key size %d; only 128-bit and 256-bit AES keys are supported", Integer.valueOf(i * 8)));
        }
    }

    /**
     * Checks only the first count entries, so count must not exceed elements.length; the first
     * null found is reported with its index.
     */
    public static void checkElementsNotNull(int count, Object[] elements) {
        for (int i = 0; i < count; i++) {
            checkNotNullAtIndex(i, elements[i]);
        }
    }

    public static void checkHashAlgorithm(DigestAlgorithm digestAlgorithm) throws GeneralSecurityException {
        // Acceptance depends on enum declaration order: only the constants at ordinals 2, 3 and 4
        // pass, so reordering DigestAlgorithm changes which hashes are allowed.
        int ordinal = digestAlgorithm.ordinal();
        if (ordinal == 2 || ordinal == 3 || ordinal == 4) {
            return;
        }
        throw new GeneralSecurityException("Unsupported hash: ".concat(String.valueOf(digestAlgorithm.name())));
    }

    public static void checkMaterialTheme(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        // Index 1 of the ThemeEnforcement styleable is the flag that turns on the Material check.
        // The array is recycled as soon as the flag is read because nothing else is needed from
        // it.
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ThemeEnforcement, defStyleAttr, defStyleRes);
        boolean checkMaterial = typedArrayObtainStyledAttributes.getBoolean(1, false);
        typedArrayObtainStyledAttributes.recycle();
        if (checkMaterial) {
            TypedValue typedValue = new TypedValue();
            // The Material check fires when isMaterialTheme cannot be resolved or resolves to a
            // boolean false (type 18 with data 0). Otherwise colorPrimaryVariant is not required.
            if (!context.getTheme().resolveAttribute(R.attr.isMaterialTheme, typedValue, true) || (typedValue.type == 18 && typedValue.data == 0)) {
                checkThemeAttributes(context, "Theme.MaterialComponents", colorPrimaryVariantAttrs);
            }
        }
        // Runs whether or not the Material flag was set, so every caller needs at least
        // colorPrimary in its theme.
        checkThemeAttributes(context, "Theme.AppCompat", colorPrimaryAttrs);
    }

    public static void checkNotNullAtIndex(int i, Object obj) {
        if (obj != null) {
            return;
        }
        // The capacity hint is the 9 characters of "at index " plus the digits of i, e.g. 11 for
        // index 42.
        ErrorReporter.throwNullPointer(CommonUtils.appendStringAndInt("at index ", i, new StringBuilder(String.valueOf(i).length() + 9)));
    }

    public static void checkPublicExponent(BigInteger bigInteger) throws InvalidAlgorithmParameterException {
        // Requires an odd exponent strictly above 65536: 65537 passes, 65536 fails the odd test
        // first, and 3 fails the size test. Each failure is handed to Logger4.rejectParameter with
        // its message.
        if (!bigInteger.testBit(0)) {
            Logger4.rejectParameter("Public exponent must be odd.");
        } else if (bigInteger.compareTo(BigInteger.valueOf(65536L)) <= 0) {
            Logger4.rejectParameter("Public exponent must be greater than 65536.");
        }
    }

    public static void checkRsaModulusSize(int i) throws GeneralSecurityException {
        // A 1024-bit modulus always fails. 4096 passes unless FipsMode reports enabled, which
        // narrows the accepted sizes to exactly 2048 and 3072.
        if (i < 2048) {
            throw new GeneralSecurityException(String.format("Modulus size is %d; only modulus size >= 2048-bit is supported", Integer.valueOf(i)));
        }
        if (FipsMode.isEnabled() && i != 2048 && i != 3072) {
            throw new GeneralSecurityException(String.format("Modulus size is %d; only modulus size of 2048- or 3072-bit is supported in FIPS mode.", Integer.valueOf(i)));
        }
    }

    public static void checkTextAppearance(Context context, AttributeSet attributeSet, int[] attrs, int defStyleAttr, int defStyleRes, int... textAppearanceIndices) {
        // Index 2 of ThemeEnforcement enables the text-appearance check; when it is off the method
        // returns without inspecting anything.
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ThemeEnforcement, defStyleAttr, defStyleRes);
        boolean enforceTextAppearance = typedArrayObtainStyledAttributes.getBoolean(2, false);
        boolean valid = true;
        if (!enforceTextAppearance) {
            typedArrayObtainStyledAttributes.recycle();
            return;
        }
        // With no indices given, the component's own textAppearance (ThemeEnforcement index 0)
        // must resolve to a resource id. Otherwise each listed index in attrs must resolve, and
        // the first one missing stops the scan.
        if (textAppearanceIndices.length == 0) {
            if (typedArrayObtainStyledAttributes.getResourceId(0, -1) == -1) {
                valid = false;
            }
        } else {
            TypedArray componentAttributes = context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, defStyleRes);
            for (int index : textAppearanceIndices) {
                if (componentAttributes.getResourceId(index, -1) == -1) {
                    valid = false;
                    break;
                }
            }
            componentAttributes.recycle();
        }
        // Both arrays are recycled before the exception is raised, so a failing check does not
        // leak a TypedArray.
        typedArrayObtainStyledAttributes.recycle();
        if (valid) {
            return;
        }
        MultiPurposeHandler.throwIllegalArgument("This component requires that you specify a valid TextAppearance attribute. Update your app theme to inherit from Theme.MaterialComponents (or a descendant).");
    }

    public static void checkThemeAttributes(Context context, String str, int[] attrs) {
        // Resolved against the context's theme only, with no AttributeSet, so values set on the
        // view itself do not satisfy the check. The array is recycled on both the failing and the
        // passing path.
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attrs);
        for (int i = 0; i < attrs.length; i++) {
            if (!typedArrayObtainStyledAttributes.hasValue(i)) {
                typedArrayObtainStyledAttributes.recycle();
                MultiPurposeHandler.throwIllegalArgument(StringUtil.concat("The style on this component requires your app theme to be ", str, " (or a descendant)."));
                return;
            }
        }
        typedArrayObtainStyledAttributes.recycle();
    }

    /**
     * Returns whether the event was consumed, and a null component yields false whatever the
     * callback. From Android P on, the component's superDispatchKeyEvent alone decides. On older
     * versions the Activity and Dialog branches replay the framework's dispatch order by hand:
     * first the action bar or key listener, then the window, then KeyEventDispatcher's
     * pre-hierarchy hook, then KeyEvent.dispatch with the callback as receiver. Any other callback
     * tries the view's pre-hierarchy hook before the component.
     */
    public static boolean dispatchKeyEventCompat(KeyEventComponent component, View view, Window.Callback callback, KeyEvent keyEvent) {
        if (component == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return component.superDispatchKeyEvent(keyEvent);
        }
        if (callback instanceof Activity) {
            Activity activity = (Activity) callback;
            // Called before any dispatch, so the activity counts every key as user interaction.
            activity.onUserInteraction();
            Window window = activity.getWindow();
            if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
                ActionBar actionBar = activity.getActionBar();
                // Only the menu key is offered to the action bar, and only when the window has the
                // action bar feature.
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MENU && actionBar != null) {
                    if (!getMethodChecked) {
                        try {
                            onMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                        } catch (NoSuchMethodException unused) {
                        }
                        // Set after the lookup whether or not it succeeded, so a missing method
                        // costs one reflective search in total.
                        getMethodChecked = true;
                    }
                    Method method = onMenuKeyEventMethod;
                    if (method != null) {
                        try {
                            Object result = method.invoke(actionBar, keyEvent);
                            // Only a Boolean true consumes the event; null, false or a failed
                            // invoke falls through to the window.
                            if (result != null && ((Boolean) result).booleanValue()) {
                                return true;
                            }
                        } catch (IllegalAccessException | InvocationTargetException unused) {
                        }
                    }
                }
            }
            if (window.superDispatchKeyEvent(keyEvent)) {
                return true;
            }
            View decorView = window.getDecorView();
            // When there is no decor view, KeyEvent.dispatch is given a null dispatcher state.
            return androidx.core.view.KeyEventDispatcher.dispatchBeforeHierarchy(decorView, keyEvent) || keyEvent.dispatch(activity, decorView != null ? decorView.getKeyDispatcherState() : null, activity);
        }
        if (callback instanceof Dialog) {
            Dialog dialog = (Dialog) callback;
            if (!dialogListenerChecked) {
                try {
                    // The dialog's key listener field is private, so it is read reflectively; if
                    // the field is absent or unreadable the listener is treated as unset.
                    Field declaredField = Dialog.class.getDeclaredField("mOnKeyListener");
                    dialogOnKeyListenerField = declaredField;
                    declaredField.setAccessible(true);
                } catch (NoSuchFieldException unused) {
                }
                dialogListenerChecked = true;
            }
            Field field = dialogOnKeyListenerField;
            DialogInterface.OnKeyListener onKeyListener = null;
            if (field != null) {
                try {
                    onKeyListener = (DialogInterface.OnKeyListener) field.get(dialog);
                } catch (IllegalAccessException unused) {
                }
            }
            // A listener that consumes the event ends dispatch with true before the window sees
            // it.
            if (onKeyListener == null || !onKeyListener.onKey(dialog, keyEvent.getKeyCode(), keyEvent)) {
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow.superDispatchKeyEvent(keyEvent)) {
                    return true;
                }
                View dialogDecorView = dialogWindow.getDecorView();
                return androidx.core.view.KeyEventDispatcher.dispatchBeforeHierarchy(dialogDecorView, keyEvent) || keyEvent.dispatch(dialog, dialogDecorView != null ? dialogDecorView.getKeyDispatcherState() : null, dialog);
            }
            return true;
        }
        // Neither an Activity nor a Dialog: the view, if any, gets the pre-hierarchy hook first,
        // then the component.
        return (view != null && androidx.core.view.KeyEventDispatcher.dispatchBeforeHierarchy(view, keyEvent)) || component.superDispatchKeyEvent(keyEvent);
    }

    /**
     * Returns an EventTarget for the continuation, reusing one already stored in a
     * ReusableContinuation when it can. Non-reusable continuations always get a new mode-1 target.
     * For reusable ones the loop claims the state slot: null is replaced by the claimed sentinel
     * and nothing is reused, and an EventTarget is swapped for the sentinel by compare-and-swap.
     * The sentinel or a Throwable makes the loop read again, and anything else is reported as an
     * inconsistent state. When nothing can be reused, the result is a new mode-2 target.
     */
    public static final EventTarget tryAcquire(ResumeTarget semaphore) {
        if (!(semaphore instanceof ReusableContinuation)) {
            return new EventTarget(1, semaphore);
        }
        ReusableContinuation continuation = (ReusableContinuation) semaphore;
        SentinelValue sentinelValue = Preconditions2.reusableClaimed;
        long offset = ReusableContinuation.STATE_OFFSET;
        Unsafe unsafe;
        EventTarget claimed;
        outer:
        while (true) {
            unsafe = UnsafeHolder.UNSAFE;
            Object state = unsafe.getObjectVolatile(continuation, offset);
            if (state == null) {
                unsafe.putObjectVolatile(continuation, offset, sentinelValue);
                claimed = null;
                break;
            }
            if (state instanceof EventTarget) {
                do {
                    unsafe = UnsafeHolder.UNSAFE;
                    // The CAS is retried while the slot still holds the same state; if another
                    // thread changed it, the outer loop re-reads and re-classifies the new value.
                    if (unsafe.compareAndSwapObject(continuation, ReusableContinuation.STATE_OFFSET, state, sentinelValue)) {
                        claimed = (EventTarget) state;
                        break outer;
                    }
                } while (unsafe.getObjectVolatile(continuation, offset) == state);
                continue;
            }
            if (state != sentinelValue && !(state instanceof Throwable)) {
                ExceptionHelper.throwIllegalStateWithValue(state, "Inconsistent state ");
                return null;
            }
        }
        if (claimed != null) {
            long stateOffset = EventTarget.STATE_OFFSET;
            Object state = unsafe.getObjectVolatile(claimed, stateOffset);
            // A claimed target whose completed state carries an idempotent resume token is not
            // reused: it is detached and a fresh target is returned instead.
            if (state instanceof CompletedState && ((CompletedState) state).idempotentResume != null) {
                claimed.detachChild();
            } else {
                // reset the claimed instance so it can be reused
                unsafe.putIntVolatile(claimed, EventTarget.DECISION_OFFSET, 536870911);
                // The decision field is written before the state, so a thread that observes
                // ActiveState also observes the reset decision.
                unsafe.putObjectVolatile(claimed, stateOffset, ActiveState.INSTANCE);
                return claimed;
            }
        }
        return new EventTarget(2, semaphore);
    }

    public static Drawable getDrawableCompat(Context context, int resId) {
        return DrawableManager.getInstance().getDrawable(context, resId);
    }

    public static String getProcessNameCompat() {
        String cached = processName;
        if (cached != null) {
            return cached;
        }
        // Android P and later expose the name directly, and it is cached as returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String name = Application.getProcessName();
            processName = name;
            return name;
        }
        if (processId == 0) {
            processId = android.os.Process.myPid();
        }
        String trimmed = null;
        if (processId > 0) {
            BufferedReader bufferedReader = null;
            try {
                // Older versions read /proc/<pid>/cmdline, whose arguments are NUL-separated with
                // no newline. trim strips the trailing NULs, so "app:remote" followed by NULs
                // becomes "app:remote".
                String path = "/proc/" + processId + "/cmdline";
                // Disk reads are permitted only while the reader is opened, and the previous
                // StrictMode policy is restored in finally even if opening fails.
                StrictMode.ThreadPolicy threadPolicyAllowThreadDiskReads = StrictMode.allowThreadDiskReads();
                try {
                    bufferedReader = new BufferedReader(new FileReader(path));
                } finally {
                    StrictMode.setThreadPolicy(threadPolicyAllowThreadDiskReads);
                }
                String line = bufferedReader.readLine();
                // readLine returns null for an empty file; that case goes to
                // Preconditions2.checkNotNull rather than reaching trim.
                Preconditions2.checkNotNull(line);
                trimmed = line.trim();
            } catch (IOException unused) {
            } finally {
                DoubleBits.closeQuietly(bufferedReader);
            }
        }
        // After an IOException trimmed is still null, so the cache stays unset and the next call
        // reads again.
        processName = trimmed;
        return trimmed;
    }

    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public static TypedArray obtainStyledAttributesChecked(Context context, AttributeSet attributeSet, int[] attrs, int defStyleAttr, int defStyleRes, int... textAppearanceIndices) {
        // Both theme checks run before the attributes are read, so a misconfigured theme fails
        // first. The caller owns the returned TypedArray and must recycle it.
        checkMaterialTheme(context, attributeSet, defStyleAttr, defStyleRes);
        checkTextAppearance(context, attributeSet, attrs, defStyleAttr, defStyleRes, textAppearanceIndices);
        return context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, defStyleRes);
    }

    public static void playSoundTip(final ContextWrapper contextWrapper, final int resId) {
        // Plays only while the SOUND_TIP preference is 1. It defaults to 1, so the tip is on until
        // the preference holds another value.
        if (Prefs.getInt("SOUND_TIP", 1) == 1) {
            MediaPlayer mediaPlayerCreate = MediaPlayer.create(contextWrapper, resId);
            // MediaPlayer.create returns null when the resource cannot be prepared; then nothing
            // is played.
            if (mediaPlayerCreate != null) {
                mediaPlayerCreate.setAudioAttributes(new AudioAttributes.Builder().setUsage(13).setContentType(4).build());
                try {
                    AudioManager audioManager = (AudioManager) contextWrapper.getSystemService("audio");
                    if (audioManager != null) {
                        // Half the music stream's current relative level (stream 3): volume 6 of
                        // 15 gives 0.4 × 0.5 = 0.2 on both channels. Without an AudioManager, or
                        // on any exception, a flat 0.5 is used.
                        float streamVolume = ((float) audioManager.getStreamVolume(3) / audioManager.getStreamMaxVolume(3)) * 0.5f;
                        mediaPlayerCreate.setVolume(streamVolume, streamVolume);
                    } else {
                        mediaPlayerCreate.setVolume(0.5f, 0.5f);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mediaPlayerCreate.setVolume(0.5f, 0.5f);
                }
                // The player releases itself when playback completes; no other reference to it is
                // kept.
                mediaPlayerCreate.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public final void onCompletion(MediaPlayer mediaPlayer) {
                        mediaPlayer.release();
                    }
                });
                mediaPlayerCreate.start();
            }
        }
    }

    /**
     * Reads an escape-coded number. It reads a firstBits field; if that is all ones, a secondBits
     * field is added, and if that is also all ones, a thirdBits field is added. With widths 5, 8,
     * 16: 12 reads as 12, 31 then 4 gives 35, and 31, 255, 1000 gives 1286. Returns -1 whenever
     * too few bits remain for the next field, and fields already read stay consumed.
     */
    public static int readVariableLength(BitReader reader, int firstBits, int secondBits, int thirdBits) {
        // Widths above 31 would overflow the int shifts that build the escape values.
        ArgumentChecks.checkArgument(Math.max(Math.max(firstBits, secondBits), thirdBits) <= 31);
        int firstMax = (1 << firstBits) - 1;
        int secondMax = (1 << secondBits) - 1;
        // fails if the largest encodable value does not fit in an int
        IntMath.checkedAdd(IntMath.checkedAdd(firstMax, secondMax), 1 << thirdBits);
        if (reader.bitsLeft() < firstBits) {
            return -1;
        }
        int value = reader.readBits(firstBits);
        if (value == firstMax) {
            if (reader.bitsLeft() < secondBits) {
                return -1;
            }
            int second = reader.readBits(secondBits);
            value += second;
            if (second == secondMax) {
                if (reader.bitsLeft() < thirdBits) {
                    return -1;
                }
                return reader.readBits(thirdBits) + value;
            }
        }
        return value;
    }

    public static Object readNullableParcelable(Parcel parcel, Parcelable.Creator creator) {
        // A leading int of 0 means null. Any other value means the object follows, and the creator
        // builds it from the same parcel, matching writeNullableParcelable.
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }

    /**
     * Samples a dimensionX by dimensionY grid of module centres from the source image. For each
     * row, the centres (x + 0.5, y + 0.5) are mapped through the transform, the ends of the row
     * are clamped, and each mapped point's bit is copied into the new matrix. Non-positive
     * dimensions, points too far outside the image, and out-of-range interior points all end in
     * NotFoundException.
     */
    public static BitMatrix sampleGrid(BitMatrix bitMatrix, int dimensionX, int dimensionY, PerspectiveTransform transform) throws NotFoundException {
        if (dimensionX <= 0 || dimensionY <= 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        BitMatrix bitMatrix2 = new BitMatrix(dimensionX, dimensionY);
        // Interleaved x,y pairs for one row. The array is reused for every row, since each row
        // overwrites all pairs.
        float[] points = new float[dimensionX * 2];
        for (int row = 0; row < dimensionY; row++) {
            float rowValue = row + 0.5f;
            for (int col = 0; col < dimensionX * 2; col += 2) {
                points[col] = (col / 2) + 0.5f;
                points[col + 1] = rowValue;
            }
            // the transform's coefficients are private in zxing: its own call maps the points the same way
            transform.transformPoints(points);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            int nudged = 1;
            // Walks inward from the row's start while points keep needing a nudge. A coordinate
            // truncating to -1 moves to 0, and one equal to the width or height moves to the last
            // pixel. With width 100: x = 100.3 becomes 99, x = -1.5 becomes 0, x = -0.7 truncates
            // to 0 and needs no nudge, and x = 101.2 throws. The walk stops at the first point
            // needing no change.
            for (int offset = 0; offset < points.length - 1 && nudged != 0; offset += 2) {
                int pointX = (int) points[offset];
                int yOffset = offset + 1;
                int pointY = (int) points[yOffset];
                if (pointX < -1 || pointX > width || pointY < -1 || pointY > height) {
                    throw NotFoundException.getNotFoundInstance();
                }
                if (pointX == -1) {
                    points[offset] = 0.0f;
                    nudged = 1;
                } else if (pointX != width) {
                    nudged = 0;
                } else {
                    points[offset] = width - 1;
                    nudged = 1;
                }
                if (pointY == -1) {
                    points[yOffset] = 0.0f;
                } else {
                    if (pointY != height) {
                        // Both coordinates are already in range, so nudged stays 0 and the walk
                        // ends.
                        continue;
                    }
                    points[yOffset] = height - 1;
                }
                nudged = 1;
            }
            int nudgedBack = 1;
            // The same clamping walk from the row's end inward, so both edges are corrected while
            // interior points are left to the bounds check on read.
            for (int offset = points.length - 2; offset >= 0 && nudgedBack != 0; offset -= 2) {
                int pointX = (int) points[offset];
                int yOffset = offset + 1;
                int pointY = (int) points[yOffset];
                if (pointX < -1 || pointX > width || pointY < -1 || pointY > height) {
                    throw NotFoundException.getNotFoundInstance();
                }
                if (pointX == -1) {
                    points[offset] = 0.0f;
                    nudgedBack = 1;
                } else if (pointX != width) {
                    nudgedBack = 0;
                } else {
                    points[offset] = width - 1;
                    nudgedBack = 1;
                }
                if (pointY == -1) {
                    points[yOffset] = 0.0f;
                } else {
                    if (pointY != height) {
                        continue;
                    }
                    points[yOffset] = height - 1;
                }
                nudgedBack = 1;
            }
            try {
                // Points still out of range here surface as an index exception from BitMatrix.get,
                // which becomes NotFoundException.
                for (int col = 0; col < dimensionX * 2; col += 2) {
                    if (bitMatrix.get((int) points[col], (int) points[col + 1])) {
                        bitMatrix2.set(col / 2, row);
                    }
                }
            } catch (ArrayIndexOutOfBoundsException unused) {
                throw NotFoundException.getNotFoundInstance();
            }
        }
        return bitMatrix2;
    }

    /**
     * Adds one buffer per list entry, under a key built from the empty prefix and the entry's
     * index. ByteBuffer.wrap shares each array rather than copying it, so later changes to the
     * arrays show through.
     */
    public static void setByteBuffers(MediaFormat mediaFormat, List<byte[]> list) {
        for (int i = 0; i < list.size(); i++) {
            mediaFormat.setByteBuffer(CommonUtils.appendStringAndInt("", i, new StringBuilder(String.valueOf(i).length() + 4)), ByteBuffer.wrap(list.get(i)));
        }
    }

    public static void setIntegerIfSet(MediaFormat mediaFormat, String str, int i) {
        // -1 marks an unset value, whose key is left out of the format.
        if (i != -1) {
            mediaFormat.setInteger(str, i);
        }
    }

    /**
     * Skips a block whose layout is chosen by a 2-bit type: 0 is six fixed bits, 1 is count
     * entries of 7 bits, 2 is count variable-length entries, and 3 has nothing after the count.
     * count is the escape-coded number (widths 5, 8, 16) plus one, so a short read giving -1 makes
     * it 0 and nothing more is skipped.
     */
    public static void skipBlockData(BitReader reader) {
        int type = reader.readBits(2);
        if (type != 0) {
            int count = readVariableLength(reader, 5, 8, 16) + 1;
            int value = 2;
            if (type == 1) {
                reader.skipBits(count * 7);
                return;
            }
            if (type != 2) {
                return;
            }
            boolean flag = reader.readBit();
            // The flag picks either unscaled 7- and 8-bit fields or 5- and 6-bit fields multiplied
            // by 5; both forms can express 180.
            int scale = flag ? 1 : 5;
            int firstBits = flag ? 7 : 5;
            int secondBits = flag ? 8 : 6;
            int index = 0;
            while (index < count) {
                // A set leading bit means a fixed 7-bit entry, and value 0 then makes it count as
                // a single entry.
                if (reader.readBit()) {
                    reader.skipBits(7);
                    value = 0;
                } else {
                    // value is 2 here, so this reads a 2-bit code. Only code 3 brings the
                    // firstBits field, which is followed by one bit when its scaled value is
                    // non-zero.
                    if (reader.readBits(value) == 3 && reader.readBits(firstBits) * scale != 0) {
                        reader.skipBit();
                    }
                    value = reader.readBits(secondBits) * scale;
                    // Values 0 and 180 take no extra bit here; e.g. a 6-bit 36 scaled by 5 gives
                    // 180.
                    if (value != 0 && value != 180) {
                        reader.skipBit();
                    }
                    reader.skipBit();
                }
                // Values 0 and 180 count as one entry. Any other value reads one more bit that,
                // when set, makes the entry cover two. value is reset to 2 so the next entry's
                // first read is 2 bits wide.
                if (value == 0 || value == 180 || !reader.readBit()) {
                    index++;
                    value = 2;
                } else {
                    index += 2;
                    value = 2;
                }
            }
            return;
        }
        reader.skipBits(6);
    }

    /**
     * Skips 3 and 8 fixed bits, then reads both presence flags before either optional field. A
     * 5-bit field for the first flag and a 6-bit field for the second then follow in that order.
     */
    public static void skipFrameFlags(BitReader reader) {
        reader.skipBits(3);
        reader.skipBits(8);
        boolean firstFlag = reader.readBit();
        boolean secondFlag = reader.readBit();
        if (firstFlag) {
            reader.skipBits(5);
        }
        if (secondFlag) {
            reader.skipBits(6);
        }
    }

    /**
     * Starts an asynchronous download of url into file. The shared HttpClient comes from the
     * lazily created MultiPurposeAdapter singleton, and the MIME type comes from the file
     * extension. The request is submitted to OkHttp's dispatcher executor, so the caller returns
     * at once. listener is wrapped in an ExtractorOutput2 that is assigned as both the request's
     * listener and its callback.
     */
    public static void submitDownload(File file, String url, DownloadListener listener) {
        PluginCreatedRepo pluginCreatedRepo = new PluginCreatedRepo((byte) 12, false);
        FileHelper fileHelper = new FileHelper();
        MultiPurposeAdapter adapter;
        // The singleton is created at most once while holding the class lock, and the same lock
        // covers copying its client into the repo.
        synchronized (MultiPurposeAdapter.class) {
            if (MultiPurposeAdapter.instance == null) {
                synchronized (MultiPurposeAdapter.class) {
                    if (MultiPurposeAdapter.instance == null) {
                        MultiPurposeAdapter.instance = new MultiPurposeAdapter((byte) 0);
                    }
                }
            }
            adapter = MultiPurposeAdapter.instance;
            pluginCreatedRepo.client = (HttpClient) ((ClientHolder) adapter.value).client;
        }
        String name = file.getName();
        HashMap map = MimeTypes.byExtension;
        String mimeType;
        // The text after the last dot is the lookup key, so "a.tar.gz" looks up "gz". A trailing
        // dot ("a.") makes lastIndexOf exceed length - 2, so the key is "". A missing or empty
        // match falls back to the entry stored under "".
        if (name != null && name != "" && name.contains(".")) {
            int iLastIndexOf = name.lastIndexOf(".");
            mimeType = (String) map.get(iLastIndexOf > name.length() - 2 ? "" : name.substring(iLastIndexOf + 1));
            if (mimeType == null || mimeType.isEmpty()) {
                mimeType = (String) map.get("");
            }
        } else {
            mimeType = (String) map.get("");
        }
        HttpClient client = (HttpClient) ((ClientHolder) adapter.value).client;
        DownloadRequest request = new DownloadRequest();
        request.dateFormat = new SimpleDateFormat("", Locale.CHINA);
        request.client = client;
        okhttp3.Dispatcher dispatcher;
        // The dispatcher is read while holding the client's monitor.
        synchronized (client) {
            dispatcher = client.client.dispatcher();
        }
        request.repo = pluginCreatedRepo;
        request.fileHelper = fileHelper;
        // The request is resumable, with a 524288-byte (512 KiB) buffer and progress reports
        // throttled to one per 1000 ms.
        request.resumable = true;
        request.bufferSize = 524288;
        ProgressThrottle progressThrottle = new ProgressThrottle();
        progressThrottle.intervalMs = 1000L;
        request.progressThrottle = progressThrottle;
        request.file = file;
        request.mimeType = mimeType;
        // reading the pattern makes sure its holder is initialised before parsing
        Pattern typeSubtype = MediaTypePatterns.TYPE_SUBTYPE;
        request.mediaType = okhttp3.MediaType.parse(mimeType);
        request.url = url;
        request.tag = "";
        ExtractorOutput2 extractorOutput2 = new ExtractorOutput2(listener, url, (byte) 15);
        request.listener = extractorOutput2;
        request.callback = extractorOutput2;
        dispatcher.executorService().submit(new FileDownloadTask(request, extractorOutput2));
    }

    public static final boolean matchesHeader(short s, int i, byte[] expected) {
        // Packs s then i little-endian into six bytes and compares them with expected, so expected
        // must be exactly six bytes long. For example, s = 1 and i = 2 match {1, 0, 2, 0, 0, 0}.
        ByteBuffer order = ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN);
        order.putShort(s);
        order.putInt(i);
        return Arrays.equals(order.array(), expected);
    }

    public static int getUiModeType() {
        int cached = uiModeCache;
        // Double-checked locking: the volatile fast path skips the lock once a type is cached.
        if (cached == 0 && appContext != null) {
            synchronized (FirebaseAnalyticsBridge.class) {
                if (appContext != null && uiModeCache == 0) {
                    try {
                        // Takes the low four bits of the configuration's uiMode and maps 1 to 2, 4
                        // to 1 and everything else to 3.
                        int modeType = appContext.getResources().getConfiguration().uiMode & 15;
                        int type = 1;
                        if (modeType != 1) {
                            if (modeType != 4) {
                                type = 3;
                            }
                        } else {
                            type = 2;
                        }
                        uiModeCache = type;
                    } catch (RuntimeException unused) {
                    }
                }
            }
        }
        // An unset cache (no context yet, or a RuntimeException while reading) yields 3 and is
        // computed again on the next call.
        int result = uiModeCache;
        return result != 0 ? result : 3;
    }

    public static void writeNullableParcelable(Parcel parcel, Parcelable parcelable, int i) {
        // Writes 0 for null, or 1 followed by the object, the layout readNullableParcelable
        // expects.
        if (parcelable == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, i);
        }
    }

    public static void writeParcelableList(Parcel parcel, ArrayList arrayList) {
        // Writes the size, then each element with its own null flag; every element's writeToParcel
        // gets flags value 1.
        int size = arrayList.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            writeNullableParcelable(parcel, (Parcelable) arrayList.get(i), 1);
        }
    }

    public static void logEvent(String string) {
        logFirebaseEvent(string);
    }

    public static void logFirebaseEvent(String string) {
        // Uses the runtime's app context rather than appContext, and the event carries no
        // parameters. Any failure is printed and swallowed, so logging never throws to the caller.
        try {
            FirebaseAnalytics.getInstance(CRuntime.appContext).logEvent(string, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFirebaseEventWithParams(Bundle bundle, String string) {
        // Same as logFirebaseEvent, but bundle supplies the event's parameters.
        try {
            FirebaseAnalytics.getInstance(CRuntime.appContext).logEvent(string, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
