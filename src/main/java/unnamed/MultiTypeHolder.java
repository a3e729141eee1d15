/*
 * A single final class that serves many unrelated callback and provider roles. Each instance takes
 * one role, chosen by its constructor, which fills two untyped slots, primary and secondary, and
 * sets a type byte. The roles include camera capture-result reading, ad and binder callback
 * forwarding, a per-class hook cache, a byte-wise stream cipher with a 12-byte header, bottom
 * sheet inset handling, rollout parsing, a camera and app registry, loudness codec tracking and
 * wake-lock control. The slots are the only state the methods share, and every method casts them
 * to the types it expects. The holder must therefore come from the constructor or factory that
 * matches the method being called.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CaptureResult;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.ump.FormError;
import com.daldato.cloneapp.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MultiTypeHolder implements CameraCaptureInfo, TransportProvider, StreamSourceFactory, AdCallback, ByteDecrypter, ResultCallback8, FutureListener, OnCompleteListener, ValueMapper, DeferredAction, MediationAdLoadCallback, StreamSupplier, FieldCallback, HtmlLoadListener {
	public static MultiTypeHolder instance;
	public static MultiTypeHolder secondInstance;
	/**
	 * The contents of primary and secondary depend on the constructor that built the holder. Each
	 * method casts them to its own types, so calling a method on a holder built for another role
	 * ends in ClassCastException.
	 */
	public Object primary;
	public Object secondary;
	/**
	 * Set by every constructor. Only zza_3, zzb and zza(Throwable) branch on it, testing for 21 or
	 * 24 against every other value; the other methods go by what the slots hold.
	 */
	public final byte type;
	/** Kind 9 (the tip store): the open database with the TipUpdate table, and the context it is opened with. */
	public Object database;
	public Context context;
	
	/**
	 * Kind 29: the logger is stored through CacheLoggers.wrap rather than as given, and the int
	 * array is kept unchanged.
	 */
	public MultiTypeHolder(CacheLogger logger, int[] shortLookupBitSizes) {
		this.type = 29;
		this.primary = CacheLoggers.wrap(logger);
		this.secondary = shortLookupBitSizes;
	}
	
	@Override
	public CaptureTags getTags() {
		return (CaptureTags) this.primary;
	}
	
	/**
	 * onAdOpened and onAdClosed test and set the same AtomicBoolean. Only the first of the two
	 * events, and only once, reaches the wrapped AdCallback; every later open or close is dropped.
	 */
	@Override
	public void onAdOpened() {
		if (((AtomicBoolean) this.primary).compareAndSet(false, true)) {
			((AdCallback) this.secondary).onAdOpened();
		}
	}
	
	/**
	 * Caches one hook per runtime class of the config holder. Concurrent misses may each run the
	 * factory, but putIfAbsent keeps the first stored value and the losers return it, so every
	 * caller for a class gets the same hook.
	 */
	@Override
	public DefaultHook createHandler(ConfigHolder configHolder) {
		ConcurrentHashMap<Class<?>, CachedSerializer> attributes = (ConcurrentHashMap<Class<?>, CachedSerializer>) this.secondary;
		final Class<?> key = Preconditions3.classOf(configHolder);
		CachedSerializer value = attributes.get(key);
		if (value == null) {
			value = new CachedSerializer((DefaultHook) ((HookFactory) this.primary).invoke(configHolder));
			CachedSerializer putIfAbsent = attributes.putIfAbsent(key, value);
			if (putIfAbsent != null) {
				value = putIfAbsent;
			}
		}
		return value.hook;
	}
	
	/**
	 * Kind 6: pairs the application context with a new source from the ServiceFilter on each call.
	 */
	@Override
	public StreamSource createDataSource() {
		return new ContextStreamSource((Context) this.primary, ((ServiceFilter) this.secondary).createDataSource());
	}
	
	@Override
	public void onAdClosed() {
		if (((AtomicBoolean) this.primary).compareAndSet(false, true)) {
			((AdCallback) this.secondary).onAdClosed();
		}
	}
	
	/**
	 * Transforms data[start..start+length-1] in place through cipherByte. The keys advance after
	 * every byte, so bytes must pass in stream order and only once. Example: start 4 and length 3
	 * touch indices 4, 5 and 6 and return 3. A negative length goes to ErrorReporter.fail and, if
	 * that returns, yields 0 with no bytes changed.
	 */
	@Override
	public int decryptData(int start, int length, byte[] data) {
		if (length >= 0) {
			for (int i = start; i < start + length; ++i) {
				data[i] = this.cipherByte(data[i]);
			}
			return length;
		}
		ErrorReporter.fail("invalid length specified to decrpyt data");
		return 0;
	}
	
	/**
	 * Any failure of the release future is rethrown as IllegalStateException, with the cause
	 * attached.
	 */
	@Override
	public void onFailure3(Throwable t) {
		throw new IllegalStateException("SurfaceReleaseFuture did not complete nicely.", t);
	}
	
	@Override
	public CaptureResult getCaptureResult() {
		return (CaptureResult) this.secondary;
	}
	
	/**
	 * -1 stands for a result that carries no sensor timestamp.
	 */
	@Override
	public long getTimestamp() {
		final Long timestamp = ((CaptureResult) this.secondary).get(CaptureResult.SENSOR_TIMESTAMP);
		return (timestamp == null) ? -1L : timestamp;
	}
	
	/**
	 * Platform values 1 and 3 (passive and active scan) both map to SCANNING. A null state gives
	 * UNKNOWN silently, while a value outside 0 to 6 logs a warning and also gives UNKNOWN.
	 */
	@Override
	public FocusState getAfState() {
		final Integer state = ((CaptureResult) this.secondary).get(CaptureResult.CONTROL_AF_STATE);
		final FocusState unknown = FocusState.UNKNOWN;
		if (state == null) {
			return unknown;
		}
		switch (state) {
			case 1:
			case 3: {
				return FocusState.SCANNING;
			}
			case 0: {
				return FocusState.INACTIVE;
			}
			case 2: {
				return FocusState.PASSIVE_FOCUSED;
			}
			case 4: {
				return FocusState.LOCKED_FOCUSED;
			}
			case 5: {
				return FocusState.LOCKED_NOT_FOCUSED;
			}
			case 6: {
				return FocusState.PASSIVE_NOT_FOCUSED;
			}
			default: {
				PremiumGate.warn("C2CameraCaptureResult", "Undefined af state: " + state);
				return unknown;
			}
		}
	}
	
	/**
	 * The platform values 0 to 3 map one to one, with searching reported as METERING. A null state
	 * or any other value gives UNKNOWN, and only the latter is logged.
	 */
	@Override
	public WhiteBalanceState getAwbState() {
		Integer state = ((CaptureResult) this.secondary).get(CaptureResult.CONTROL_AWB_STATE);
		WhiteBalanceState unknown = WhiteBalanceState.UNKNOWN;
		if (state == null) {
			return unknown;
		}
		switch (state) {
			case 0: {
				return WhiteBalanceState.INACTIVE;
			}
			case 1: {
				return WhiteBalanceState.METERING;
			}
			case 2: {
				return WhiteBalanceState.CONVERGED;
			}
			case 3: {
				return WhiteBalanceState.LOCKED;
			}
			default: {
				PremiumGate.warn("C2CameraCaptureResult", "Undefined awb state: " + state);
				return unknown;
			}
		}
	}
	
	/**
	 * The platform value 5 (precapture) is reported as SEARCHING, the same as 1.
	 */
	@Override
	public ExposureState getAeState() {
		Integer state = ((CaptureResult) this.secondary).get(CaptureResult.CONTROL_AE_STATE);
		ExposureState unknown = ExposureState.UNKNOWN;
		if (state == null) {
			return unknown;
		}
		switch (state) {
			case 0: {
				return ExposureState.INACTIVE;
			}
			case 1:
			case 5: {
				return ExposureState.SEARCHING;
			}
			case 2: {
				return ExposureState.CONVERGED;
			}
			case 3: {
				return ExposureState.LOCKED;
			}
			case 4: {
				return ExposureState.FLASH_REQUIRED;
			}
			default: {
				PremiumGate.warn("C2CameraCaptureResult", "Undefined ae state: " + state);
				return unknown;
			}
		}
	}
	
	/**
	 * Kind 7 keeps two parallel lists: the table goes to secondary and the name to primary. A name
	 * and its table share an index as long as entries are added only here.
	 */
	public void addEntry(final String name, final int[] shortLookupTableEntry) {
		((ArrayList) this.secondary).add(shortLookupTableEntry);
		((ArrayList) this.primary).add(name);
	}
	
	/**
	 * params is stored, under the key held in secondary, on the result of copy() rather than on
	 * primary itself.
	 */
	@Override
	public CallContext map(JsValue params) {
		final CallContext context = ((CallContext) this.primary).copy();
		context.put((String) this.secondary, params);
		return context;
	}
	
	/**
	 * Padding is rebuilt from the saved initial padding plus the insets, not from the view's
	 * current padding, so repeated inset passes do not add up. The insets are returned unchanged.
	 */
	public WindowInsetsWrapper applyWindowInsets(View view, WindowInsetsWrapper insets) {
		SheetInsetsConfig config = (SheetInsetsConfig) this.primary;
		InitialPadding initialPadding = (InitialPadding) this.secondary;
		int startPadding = initialPadding.start;
		int endPadding = initialPadding.end;
		int bottomPadding = initialPadding.bottom;
		InsetsImpl impl = insets.impl;
		EdgeInsets systemInsets = impl.getInsets(7);
		EdgeInsets gestureInsets = impl.getInsets(32);
		BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) config.behavior;
		// The top system inset is written into the behavior whatever the flags say.
		sheetField(bottomSheetBehavior, "insetTop", systemInsets.top);
		// Start and end swap sides in right-to-left layouts. With start 16, end 8 and a left inset
		// of 24, RTL gives paddingLeft 8 + 24 = 32 and LTR gives 16 + 24 = 40.
		boolean isRtl = VersionUtils.isLayoutRtl(view);
		int paddingBottom = view.getPaddingBottom();
		int paddingLeft = view.getPaddingLeft();
		int paddingRight = view.getPaddingRight();
		// Each flag is read through sheetField. A field the behavior lacks reads as null and
		// counts as off.
		boolean paddingBottomEnabled = Boolean.TRUE.equals(sheetField(bottomSheetBehavior, "paddingBottomSystemWindowInsets", null));
		if (paddingBottomEnabled) {
			int insetBottom = insets.getBottomInset();
			sheetField(bottomSheetBehavior, "insetBottom", insetBottom);
			// Example: an initial bottom padding of 12 and a bottom inset of 48 give a bottom
			// padding of 60.
			paddingBottom = insetBottom + bottomPadding;
		}
		if (Boolean.TRUE.equals(sheetField(bottomSheetBehavior, "paddingLeftSystemWindowInsets", null))) {
			int leftBase;
			if (isRtl) {
				leftBase = endPadding;
			}
			else {
				leftBase = startPadding;
			}
			paddingLeft = leftBase + systemInsets.left;
		}
		if (Boolean.TRUE.equals(sheetField(bottomSheetBehavior, "paddingRightSystemWindowInsets", null))) {
			int rightBase;
			if (isRtl) {
				rightBase = startPadding;
			}
			else {
				rightBase = endPadding;
			}
			paddingRight = rightBase + systemInsets.right;
		}
		boolean marginChanged = false;
		// The view must have margin layout params; any other kind throws ClassCastException here.
		final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
		// A margin is written only when its flag is on and the value differs. When nothing moved,
		// layoutChanged stays false and setLayoutParams is skipped.
		if (Boolean.TRUE.equals(sheetField(bottomSheetBehavior, "marginLeftSystemWindowInsets", null)) && layoutParams.leftMargin != systemInsets.left) {
			layoutParams.leftMargin = systemInsets.left;
			marginChanged = true;
		}
		boolean layoutChanged = marginChanged;
		if (Boolean.TRUE.equals(sheetField(bottomSheetBehavior, "marginRightSystemWindowInsets", null))) {
			layoutChanged = marginChanged;
			if (layoutParams.rightMargin != systemInsets.right) {
				layoutParams.rightMargin = systemInsets.right;
				layoutChanged = true;
			}
		}
		if (Boolean.TRUE.equals(sheetField(bottomSheetBehavior, "marginTopSystemWindowInsets", null)) && layoutParams.topMargin != systemInsets.top) {
			layoutParams.topMargin = systemInsets.top;
			layoutChanged = true;
		}
		if (layoutChanged) {
			view.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
		}
		// Top padding stays as the view already has it; only left, right and bottom come from the
		// insets.
		view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
		final boolean handleGestureInsets = config.handleGestureInsets;
		if (handleGestureInsets) {
			sheetField(bottomSheetBehavior, "gestureInsetBottom", gestureInsets.bottom);
		}
		// Peek height is recomputed, through updatePeekHeight(false), only when a bottom inset or
		// a gesture inset was stored.
		if (paddingBottomEnabled || handleGestureInsets) {
			sheetField(bottomSheetBehavior, "updatePeekHeight", false);
		}
		return insets;
	}

	/** BottomSheetBehavior keeps these private: sets a field (value given) and reads it, or runs updatePeekHeight(value); one its version lacks reads as null. */
	static Object sheetField(Object behavior, String name, Object value) {
		try {
			// This is the only name treated as a method, and value is passed as its boolean
			// argument. Every other name is looked up as a field.
			if (name.equals("updatePeekHeight")) {
				java.lang.reflect.Method m = BottomSheetBehavior.class.getDeclaredMethod(name, boolean.class);
				m.setAccessible(true);
				return m.invoke(behavior, value);
			}
			java.lang.reflect.Field f = BottomSheetBehavior.class.getDeclaredField(name);
			f.setAccessible(true);
			// A null value means read only, so this helper cannot set a field to null.
			if (value != null) f.set(behavior, value);
			return f.get(behavior);
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}
	
	/**
	 * The error code and message are read and dropped. Whatever the error, the outcome rests only
	 * on whether the consent information allows ad requests.
	 */
	public void handleFormError(FormError formError) {
		if (formError != null) {
			formError.getErrorCode();
		}
		if (formError != null) {
			formError.getMessage();
		}
		try {
			final ConsentInfoHolder consentHelper = ((ConsentManager) this.secondary).consentHelper;
			// adsAllowed is set before initializeAds runs, so it stays true if initialization
			// throws. Every throwable, including one from a null consent manager, is swallowed and
			// leaves the flag as it was.
			if (consentHelper != null && consentHelper.consentInformation.canRequestAds()) {
				((ConsentManager) this.secondary).adsAllowed = true;
				((ConsentManager) this.secondary).initializeAds((Context) this.primary);
			}
			else {
				((ConsentManager) this.secondary).adsAllowed = false;
			}
		}
		catch (Throwable t) {}
	}
	
	/**
	 * With a null handler the payload is dropped without notice.
	 */
	public void postToHandler(final CallbackPayload payload) {
		synchronized (payload) {}
		final Handler handler = (Handler) this.primary;
		if (handler != null) {
			handler.post((Runnable) new DispatchTask5(this, payload, (byte) 11));
		}
	}
	
	/**
	 * Runs whatever the task's outcome and removes this completion source from the pending set.
	 */
	@Override
	public void onComplete(final Task task) {
		((DigestMappingPair) this.secondary).pendingSources.remove((TaskCompletionSource) this.primary);
	}
	
	/**
	 * A failure while calling back over the binder is only logged.
	 */
	@Override
	public void onFailure(final AdError adError) {
		try {
			((BannerCallback) this.primary).onAdFailed(adError.zza());
		}
		catch (RemoteException ex) {
			zzo.zzg("", (Throwable) ex);
		}
	}
	
	/**
	 * A null ad is reported as a render error and yields null. Otherwise the ad's view is wrapped
	 * and sent, and a handle built from the adapter info in secondary is returned even if sending
	 * the view failed.
	 */
	@Override
	public Object onSuccess(Object o) {
		final BannerCallback bannerCallback = (BannerCallback) this.primary;
		final MediationBannerAd mediationBannerAd = (MediationBannerAd)o;
		if (mediationBannerAd == null) {
			zzo.zzi("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
			try {
				bannerCallback.onRenderError("Adapter returned null.");
			}
			catch (RemoteException ex) {
				zzo.zzg("", (Throwable)ex);
			}
			return null;
		}
		try {
			bannerCallback.onAdViewReceived(new ObjectWrapperUtil(mediationBannerAd.getView()));
		}
		catch (RemoteException ex) {
			zzo.zzg("", (Throwable)ex);
		}
		return new BannerAdHandle((BannerAdapterInfo) this.secondary);
	}
	
	/**
	 * The encoder is looked up by the object's exact runtime class, so a subclass without its own
	 * entry fails with EncodeFailureException instead of using its parent's encoder. Each call
	 * builds a fresh ProtobufEncoder over the stream and both maps.
	 */
	public void encodeObject(Object o, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
		HashMap encoders;
		ProtobufEncoder context = new ProtobufEncoder(byteArrayOutputStream, encoders = (HashMap) this.primary, (HashMap) this.secondary);
		IoBiConsumer encoder = (IoBiConsumer) encoders.get(o.getClass());
		if (encoder == null) {
			throw new EncodeFailureException("No encoder for " + String.valueOf(o.getClass()));
		}
		encoder.apply(o, context);
	}
	
	/**
	 * The keystream byte comes from keys[2] before updateKeys takes the input byte, and & binds
	 * tighter than ^. Example: keys[2] = 0x100 gives n = 0x102 and n * (n ^ 1) = 0x102 * 0x103 =
	 * 0x10506. Shifting right by 8 and masking gives 0x05, so the result is b ^ 0x05.
	 */
	public byte cipherByte(final byte b) {
		final CryptoKeyState keyState = (CryptoKeyState) this.primary;
		final int n = 2 | keyState.keys[2];
		keyState.updateKeys(b);
		return (byte) ((n * (n ^ 0x1) >>> 8) & 0xFF ^ b);
	}
	
	/**
	 * For each rollout, keeps only the first affected key and takes its value from the active
	 * config in primary, then from the default config in secondary, then "". Any JSONException
	 * aborts the whole parse as ConfigParseException. Entries equal to one already built collapse
	 * in the set.
	 */
	public ActiveRollouts parseRolloutsState(final ConfigValues configValues) throws ConfigParseException {
		final JSONArray rolloutsStateJson = configValues.rolloutMetadata;
		final long fetchTime = configValues.fetchTime;
		final HashSet set = new HashSet();
		for (int i = 0; i < rolloutsStateJson.length(); ++i) {
			try {
				final JSONObject jsonObject = rolloutsStateJson.getJSONObject(i);
				final String rolloutId = jsonObject.getString("rolloutId");
				final JSONArray jsonArray = jsonObject.getJSONArray("affectedParameterKeys");
				if (jsonArray.length() > 1) {
					Log.w("FirebaseRemoteConfig", String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s", rolloutId, jsonArray));
				}
				// An empty key array gives the key "" instead of throwing, so such rollouts are
				// still kept.
				final String parameterKey = jsonArray.optString(0, "");
				final ConfigValues activeConfig = ((ConfigContainer)this.primary).getCurrent();
				String fallbackValue = null;
				String parameterValue;
				if (activeConfig != null) {
					try {
						parameterValue = activeConfig.configs.getString(parameterKey);
					}
					catch (JSONException ex) {
						parameterValue = null;
					}
				}
				else {
					parameterValue = null;
				}
				// Example: a key missing from the active config but holding "blue" in the default
				// gives "blue"; a key missing from both gives "".
				if (parameterValue == null) {
					final ConfigValues defaultConfig = ((ConfigContainer)this.secondary).getCurrent();
					if (defaultConfig != null) {
						try {
							fallbackValue = defaultConfig.configs.getString(parameterKey);
						}
						catch (JSONException ex2) {}
					}
					if (fallbackValue != null) {
						parameterValue = fallbackValue;
					}
					else {
						parameterValue = "";
					}
				}
				final int marker = RolloutRecord.marker;
				final RolloutEntryBuilder builder = new RolloutEntryBuilder();
				if (rolloutId == null) {
					throw new NullPointerException("Null rolloutId");
				}
				builder.rolloutId = rolloutId;
				final String variantId = jsonObject.getString("variantId");
				if (variantId == null) {
					throw new NullPointerException("Null variantId");
				}
				builder.variantId = variantId;
				if (parameterKey == null) {
					throw new NullPointerException("Null parameterKey");
				}
				builder.parameterKey = parameterKey;
				builder.parameterValue = parameterValue;
				// The fetch time of the configs passed in becomes the template version, and bit 1
				// of setFields marks that value as set.
				builder.templateVersion = fetchTime;
				builder.setFields |= 1;
				set.add(builder.build());
			}
			catch (JSONException ex3) {
				throw new ConfigParseException("Exception parsing rollouts metadata to create RolloutsState.", ex3);
			}
		}
		return new ActiveRollouts(set);
	}
	
	/**
	 * Copies under the same lock that addCameras holds, so a snapshot sees an added batch whole or
	 * not at all, in insertion order.
	 */
	public LinkedHashSet snapshotValues() {
		synchronized (this.primary) {
			return new LinkedHashSet(((LinkedHashMap) this.secondary).values());
		}
	}
	
	/**
	 * Loads the installed app list once, under this holder's lock, and returns the same cached
	 * list on every later call, ignoring that call's context. primary must already hold a Boolean,
	 * as getInstance arranges.
	 */
	public ArrayList getCameraIds(final Context context) {
		synchronized (this) {
			if (!(Boolean) this.primary) {
				this.secondary = AppUtils.getInstalledApps(context, false);
				this.primary = Boolean.TRUE;
			}
			return (ArrayList) this.secondary;
		}
	}
	
	/**
	 * Ids are deduplicated in their original order, and an id already present is replaced by the
	 * newly fetched camera. If getCamera fails, cameras added earlier in the loop stay, and the
	 * ConfigException is rethrown wrapped.
	 */
	public void addCameras(final ConfigContainerEntry configContainerEntry) throws InitializationException {
		synchronized (this.primary) {
			try {
				// A null entry throws NullPointerException here, before any camera is added.
				configContainerEntry.getClass();
				for (final String s : new LinkedHashSet<String>(configContainerEntry.cameraIds)) {
					PremiumGate.debug("CameraRepository", "Added camera: " + s);
					((LinkedHashMap) this.secondary).put(s, configContainerEntry.getCamera(s));
				}
			}
			catch (ConfigException ex) {
				throw new InitializationException(ex);
			}
		}
	}
	
	/**
	 * The controller is told only about codecs that were tracked, so removing an unknown or
	 * already removed codec does nothing.
	 */
	public void removeCodec(final MediaCodec key) {
		if (((HashSet) this.primary).remove(key)) {
			final LoudnessCodecController loudnessCodecController = (LoudnessCodecController) this.secondary;
			if (loudnessCodecController != null) {
				loudnessCodecController.removeMediaCodec(key);
			}
		}
	}
	
	/**
	 * Replaces the controller for a new session. The old one is closed first; then every tracked
	 * codec is offered to the new one, and any codec it refuses is dropped from the tracked set.
	 */
	public void resetLoudnessController(final int sessionId) {
		final LoudnessCodecController previous = (LoudnessCodecController) this.secondary;
		if (previous != null) {
			previous.close();
			this.secondary = null;
		}
		final LoudnessCodecController controller = LoudnessApi.create(sessionId, new CodecControllerListener(this));
		this.secondary = controller;
		final Iterator iterator = ((HashSet) this.primary).iterator();
		while (iterator.hasNext()) {
			if (!controller.addMediaCodec((MediaCodec) iterator.next())) {
				iterator.remove();
			}
		}
	}
	
	/**
	 * The wake lock is created on the first enabled call and reused afterwards. If the permission
	 * is missing or there is no PowerManager, it stays null and the call returns early.
	 */
	public synchronized void updateWakeLock(final boolean enabled, final boolean stayAwake) {
		if (enabled && this.secondary == null) {
			final Context context = (Context) this.primary;
			// 0 is PackageManager.PERMISSION_GRANTED.
			if (context.checkSelfPermission("android.permission.WAKE_LOCK") != 0) {
				MediaPlayerLog.warn("WakeLockManager", "WAKE_LOCK permission not granted, can't acquire wake lock for playback");
				return;
			}
			final PowerManager powerManager = (PowerManager) context.getSystemService("power");
			if (powerManager == null) {
				MediaPlayerLog.warn("WakeLockManager", "PowerManager is null, therefore not creating the WakeLock.");
				return;
			}
			final PowerManager.WakeLock lock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExoPlayer:WakeLockManager");
			this.secondary = lock;
			// The lock is not reference counted, so one release undoes any number of acquires.
			lock.setReferenceCounted(false);
		}
		final PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) this.secondary;
		if (wakeLock == null) {
			return;
		}
		// The lock is acquired without a timeout; disabling it or clearing stayAwake releases it.
		if (enabled && stayAwake) {
			wakeLock.acquire();
		}
		else {
			wakeLock.release();
		}
	}
	
	/**
	 * Kind 21 rejects the pending engine future and then releases the session. Every other kind
	 * sends the stub in secondary to the service as a one-way binder call.
	 */
	@Override
	public void zza_3() {
		switch (this.type) {
			case 21: {
				zze.zza("callJs > getEngine: Promise rejected");
				final RequestError error = new RequestError("Unable to obtain a JavascriptEngine.");
				((JsEngineFuture) this.primary).zzd(error);
				((EngineSession) this.secondary).release();
				return;
			}
			default: {
				final AdServiceBinder binder = (AdServiceBinder) this.primary;
				final CustomRenderedAdStub customRenderedAdStub = (CustomRenderedAdStub) this.secondary;
				final BinderProxyBase proxy = (CustomRenderedAdServiceProxy) (CustomRenderedAdService) binder.service;
				final Parcel parcel = proxy.obtainData();
				ParcelWriter.writeInterface(parcel, customRenderedAdStub);
				proxy.transactOneway(1, parcel);
				return;
			}
		}
	}
	
	/**
	 * Kind 24 schedules the periodic runner on the background executor before forwarding the
	 * result. Other kinds hand the file descriptor to the callback, using the request-aware
	 * variant only when the file-with-request flag is on.
	 */
	@Override
	public void zzb(final Object o) {
		switch (this.type) {
			case 24: {
				final PeriodicTaskRunner periodicTaskRunner = (PeriodicTaskRunner) this.secondary;
				final AdTask value = (AdTask)o;
				AdConfigHolder.backgroundExecutor.execute(new RunnableHolder(periodicTaskRunner, (byte) 5));
				((AdInfo) this.primary).zzb(value);
				return;
			}
			default: {
				final ParcelServiceCallback callback = (ParcelServiceCallback) this.secondary;
				final ServiceConnector serviceConnector = (ServiceConnector) this.primary;
				final ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor)o;
				try {
					if ((Boolean) zzba.zzc().get(AdConfigKeys.FILE_WITH_REQUEST)) {
						// The start time is written into the extras before the binder call, only
						// when both flags are on and the extras exist.
						if ((Boolean) zzba.zzc().get(AdConfigKeys.BINDER_CALL_TIMING)) {
							final BaseBundle extras = serviceConnector.extras;
							if (extras != null) {
								((SystemClockImpl) zzt.zzk()).getClass();
								extras.putLong("binder-call-start", System.currentTimeMillis());
							}
						}
						callback.onFileWithRequest(parcelFileDescriptor, serviceConnector);
					}
					else {
						callback.onFile(parcelFileDescriptor);
					}
				}
				catch (RemoteException ex) {
					zze.zzb("Service can't call client", (Throwable)ex);
				}
				return;
			}
		}
	}
	
	/**
	 * The check fails when the result code is 3, the surface-provided-twice case. The texture is
	 * released before the owner's pending reference is cleared.
	 */
	@Override
	public void handleSuccess(final Object o) {
		Preconditions3.check("Unexpected result from SurfaceRequest. Surface was provided twice.", ((SurfaceResult) o).resultCode != 3);
		PremiumGate.debug("TextureViewImpl", "SurfaceTexture about to manually be destroyed");
		((SurfaceTexture) this.primary).release();
		final TextureRequestHolder requestHolder = (TextureRequestHolder) this.secondary;
		final TextureViewSurface surface = requestHolder.owner;
		if (surface.pendingTexture != null) {
			surface.pendingTexture = null;
		}
	}
	
	/**
	 * The returned stream yields the prefix bytes first and then the stream taken from the
	 * supplier on this call.
	 */
	@Override
	public ByteStream zza() {
		final AtomicInteger counter = StreamCounters.openCount;
		final ByteStream source = ((StreamSupplier) this.primary).zza();
		final byte[] prefix = (byte[]) this.secondary;
		final ByteArrayStream prefixStream = new ByteArrayStream(prefix);
		final int length = prefix.length;
		return new PrefixedStream(prefixStream, length, source);
	}
	
	/**
	 * Mirrors zzb. Kind 24 schedules the runner and then forwards the error; other kinds convert
	 * the error for the callback and only log binder failures.
	 */
	@Override
	public void zza(final Throwable t) {
		switch (this.type) {
			case 24: {
				final PeriodicTaskRunner periodicTaskRunner = (PeriodicTaskRunner) this.secondary;
				AdConfigHolder.backgroundExecutor.execute(new RunnableHolder(periodicTaskRunner, (byte) 5));
				((AdInfo) this.primary).zza(t);
				return;
			}
			default: {
				try {
					((ParcelServiceCallback) this.secondary).onError(com.google.android.gms.ads.internal.util.zzba.zza(t));
				}
				catch (RemoteException ex) {
					zze.zzb("Service can't call client", (Throwable)ex);
				}
				return;
			}
		}
	}
	
	/**
	 * All four arguments are ignored; only the id from the stored map goes into the message.
	 */
	@Override
	public void onResult(final boolean result, final int code, final String detail, final String extra) {
		final ValidatorBridge bridge = (ValidatorBridge) this.primary;
		final Map map = (Map) this.secondary;
		final HashMap message = CommonUtils.singletonMap("messageType", "validatorHtmlLoaded");
		message.put("id", (String) map.get("id"));
		bridge.channel.send(message);
	}
	
	/**
	 * Kind 6 keeps the application context, not the activity.
	 */
	public MultiTypeHolder(final BaseActivity baseActivity) {
		this.type = 6;
		final ServiceFilter secondary = new ServiceFilter((byte) 5);
		this.primary = baseActivity.getApplicationContext();
		this.secondary = secondary;
	}
	
	/**
	 * Kind 7 gets two parallel lists, kind 10 a codec set, and kind 11 an AtomicReference with a
	 * StateRef. Kind 19 gets a 512-byte buffer with a DataOutputStream writing into it, so primary
	 * holds whatever was written. Every other kind gets a lock object and an ordered map, as
	 * snapshotValues and addCameras expect.
	 */
	public MultiTypeHolder(final byte type) {
		this.type = type;
		switch (type) {
			case 7: {
				this.secondary = new ArrayList();
				this.primary = new ArrayList();
				return;
			}
			case 10: {
				this.primary = new HashSet();
				return;
			}
			case 11: {
				this.primary = new AtomicReference();
				this.secondary = new StateRef();
				return;
			}
			case 19: {
				final ByteArrayOutputStream stream = new ByteArrayOutputStream(512);
				this.primary = stream;
				this.secondary = new DataOutputStream(stream);
				return;
			}
			default: {
				this.primary = new Object();
				this.secondary = new LinkedHashMap();
				new HashSet();
				return;
			}
		}
	}

	/**
	 * Leaves both slots null; callers such as getInstance fill them.
	 */
	public MultiTypeHolder(final byte type, final boolean b) {
		this.type = type;
	}

	/**
	 * Kind 8 built from an Animator keeps it in secondary, while the Animation constructor below
	 * uses primary.
	 */
	public MultiTypeHolder(final Animator animator) {
		this.type = 8;
		this.primary = null;
		this.secondary = animator;
	}
	
	/**
	 * The arguments come secondary first, the reverse of the constructor that follows.
	 */
	public MultiTypeHolder(final Object secondary, final Object primary, final byte type) {
		this.type = type;
		this.secondary = secondary;
		this.primary = primary;
	}
	
	public MultiTypeHolder(final Object primary, final Object secondary, final boolean b, final byte type) {
		this.type = type;
		this.primary = primary;
		this.secondary = secondary;
	}
	
	/**
	 * Kind 15 builds the key state from the password and a 12-byte header. A null or empty
	 * password goes to ErrorReporter.fail, and no holder is built.
	 */
	public MultiTypeHolder(final char[] array, final long n) {
		this.type = 15;
		this.primary = new CryptoKeyState();
		if (array != null && array.length > 0) {
			((CryptoKeyState) this.primary).initKeys(array);
			// The header starts as 12 random bytes, each passed through cipherByte, which advances
			// the keys.
			final byte[] secondary = new byte[12];
			final SecureRandom secureRandom = new SecureRandom();
			for (int i = 0; i < 12; ++i) {
				secondary[i] = this.cipherByte((byte) secureRandom.nextInt(256));
			}
			this.secondary = secondary;
			((CryptoKeyState) this.primary).initKeys(array);
			final byte[] secondary2 = (byte[]) this.secondary;
			// The top two bytes of n overwrite header bytes 11 and 10. For example, n = 0x12345678
			// puts 0x12 at index 11 and 0x34 at index 10.
			secondary2[11] = (byte) (n >>> 24);
			secondary2[10] = (byte) (n >>> 16);
			this.decryptData(0, secondary2.length, secondary2);
			return;
		}	
		ErrorReporter.fail("input password is null or empty, cannot initialize standard encrypter");
		throw null;
	}
	
	/**
	 * Creates the shared holder lazily under the class lock. Its slots start as FALSE and an empty
	 * list, the state getCameraIds expects.
	 */
	public static MultiTypeHolder getInstance() {
		MultiTypeHolder instance;
		synchronized (MultiTypeHolder.class) {
			if ((instance = MultiTypeHolder.secondInstance) == null) {
				instance = new MultiTypeHolder((byte) 0, false);
				instance.primary = Boolean.FALSE;
				instance.secondary = new ArrayList();
				MultiTypeHolder.secondInstance = instance;
			}
		}
		return instance;
	}

	/**
	 * Kind 5 holds the factory and the per-class cache that createHandler fills.
	 */
	public MultiTypeHolder(final HookFactory hookFactory) {
		this.type = 5;
		this.primary = hookFactory;
		this.secondary = new ConcurrentHashMap();
	}
	
	/**
	 * The first argument is not stored.
	 */
	public MultiTypeHolder(final Object ignored, final Object primary, final Object secondary, final byte type) {
		this.type = type;
		this.primary = primary;
		this.secondary = secondary;
	}

	public MultiTypeHolder(final Animation animation) {
		this.type = 8;
		this.primary = animation;
		this.secondary = null;
	}
	
	/**
	 * Kind 28 sets only the context; secondary stays null.
	 */
	public MultiTypeHolder(final Context primary) {
		this.type = 28;
		this.primary = primary;
	}
}
