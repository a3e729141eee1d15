/*
 * Gives one class many callback and factory roles, with the role fixed by the `kind` byte and by
 * what `target` holds. The byte constructor creates `target` itself for kinds 1, 2, 7 and 21 and
 * leaves it null otherwise. The other two constructors take a target from the caller.
 * `getInstance` lazily builds a shared instance wrapping the application context state. Each
 * interface method casts `target` to the type it expects, so an instance must be paired with the
 * matching target, or the cast throws `ClassCastException`.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.welrovex.chaosapp.application.BLYApplication;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.daldato.cloneapp.SubVipActivity;

import java.io.EOFException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;

public final class MultiRoleHolder2 implements LoaderFactory, AssetFetcherProvider, ObjectProvider, ValueObserver, ProductDetailsResponseListener, ViewFilter, ResultCallback, LoadListener, FieldCallback, ValueConsumer {
    /**
     * Set once under the class lock by `getInstance`; its target is a `ContextStateHolder`, not
     * one of the kind-driven targets.
     */
    public static MultiRoleHolder2 instance;
    /**
     * Shared pools placed second in the parser and factory arrays built for kinds 1 and 2.
     */
    public static final KeyProtoParser PRIMARY_POOL = new KeyProtoParser((byte) 8);
    public static final MultiOperationFactory SECONDARY_POOL = new MultiOperationFactory((byte) 22);
    /**
     * Fixed at construction; `get`, `onSuccess` and `onFailure` switch on it, and kind 16 is the
     * only value those callbacks treat specially.
     */
    public final byte kind;
    public Object target;

    /**
     * Only kinds 1, 2, 7 and 21 get a target here; any other kind leaves `target` null until a
     * caller assigns it.
     */
    public MultiRoleHolder2(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
            {
                Object holderInstance = MultiRoleHolder.instance;
                int parserFlags = ParserFlags.flags;
                Object[] parsers = {DefaultParsers.standard, PRIMARY_POOL};
                // The standard parsers come first and the shared pool second.
                MultiRoleHolder holder = new MultiRoleHolder(parsers, (byte) 24);
                Charset charset = ParserCharsets.defaultCharset;
                this.target = holder;
                return;
            }
            case 2:
            {
                Object poolInstance = ServicePool.instance;
                int factoryFlags = FactoryFlags.flags;
                Object[] factories = {DatabaseHandle.defaultFactory, SECONDARY_POOL};
                ServicePool pool = new ServicePool(factories, (byte) 21);
                Charset charset = FactoryCharsets.defaultCharset;
                this.target = pool;
                return;
            }
            case 7:
            {
                // Ten bytes is one ID3 header; `peekId3Tag` needs this buffer and grows it after
                // its first attempt.
                this.target = new ParsableBytes(10);
                return;
            }
            case 21:
            {
                this.target = new HashMap<>();
                return;
            }
            default:
                return;
        }
    }

    /**
     * Locks on the class, so concurrent first calls build only one instance; kind 0 makes the
     * constructor skip target creation before the state holder is attached.
     */
    public static MultiRoleHolder2 getInstance() {
        MultiRoleHolder2 holder;
        synchronized (MultiRoleHolder2.class) {
            holder = MultiRoleHolder2.instance;
            if (holder == null) {
                holder = new MultiRoleHolder2((byte) 0);
                holder.target = null;
                BLYApplication app = BLYApplication.instance;
                ContextStateHolder stateHolder = new ContextStateHolder((byte) 0);
                stateHolder.state = null;
                stateHolder.state = SharedState.getContextInstance(app);
                holder.target = stateHolder;
                MultiRoleHolder2.instance = holder;
            }
        }
        return holder;
    }

    @Override
    public ResourceFetcher buildFetcher(AssetManager assetManager, String assetPath) {
        return new AssetFileFetcher(assetManager, assetPath, (byte) 1);
    }

    /**
     * Peeks from the input's peek position for consecutive ID3 tags and decodes only the first.
     * Later tags are skipped by length. Between tags it slides a 10-byte window one byte at a
     * time, up to `maxAttempts` extra bytes. Every exit restores the peek position to just past
     * the bytes consumed. The target must be the kind 7 buffer.
     */
    public TimedEntries peekId3Tag(ExtractorInput input, Logger2 logger2, int maxAttempts) {
        ParsableBytes buffer = (ParsableBytes) this.target;
        // Counts skipped bytes plus whole tags; each return path re-peeks exactly this many bytes
        // from the reset position.
        int peekedBytes = 0;
        TimedEntries metadata = null;
        // Restarts with attempt 0 after each complete tag, so the next header is read as a fresh
        // 10 bytes.
        while (true) {
            int attempt = 0;
            while (true) {
                // Window positions cycle through offsets 0 to 9. For example, attempt 1 peeks one
                // byte into index 10 and examines [1,11); attempt 10 first shifts, then examines
                // [0,10).
                int offset = attempt % 10;
                int end = offset + 10;
                if (offset == 0 && attempt != 0) {
                    // keep the last nine bytes and continue the scan one byte further on
                    byte[] data = buffer.data;
                    System.arraycopy(data, 10, data, 0, 9);
                }
                int readLength;
                if (attempt == 0) {
                    readLength = 10;
                } else {
                    readLength = 1;
                }
                try {
                    if (false) {
                        throw (EOFException) null;
                    }
                    input.peekFully(buffer.data, end - readLength, readLength);
                } catch (EOFException e) {
                    input.resetPeekPosition();
                    input.advancePeekPosition(peekedBytes);
                    return metadata;
                }
                buffer.setPosition(offset);
                buffer.setLimit(end);
                // The marker read below needs three bytes; too few is reported through `Logger2`
                // and yields null rather than any metadata found so far.
                if (buffer.bytesLeft() < 3) {
                    Logger2.failInsufficientData(buffer.position, buffer.limit);
                    return null;
                }
                int header = buffer.readUnsignedInt24();
                // Rewinds so a non-matching window can still be read as a four-byte int from the
                // same offset.
                buffer.position -= 3;
                // 4801587 == 0x494433, the "ID3" tag marker
                if (header == 4801587) {
                    buffer.skipBytes(3);
                    int version = buffer.readUnsignedByte();
                    // Only major versions 2 to 4 are parsed; any other version falls through to
                    // sliding the window by one byte.
                    if (version >= 2 && version <= 4) {
                        buffer.setPosition(offset);
                        int tagStart = buffer.position;
                        // Skips the marker, the two version bytes and the flags byte to reach the
                        // four-byte synchsafe size, which excludes the 10-byte header. A size of
                        // 1000 gives tagLength 1010.
                        buffer.skipBytes(6);
                        int framesLength = buffer.readSynchSafeInt();
                        int tagLength = framesLength + 10;
                        // With a known input length, a tag running past the end stops the scan at
                        // the position before this tag.
                        if (input.getLength() != -1L && input.getPeekPosition() + framesLength > input.getLength()) {
                            ChaosFilter.warn("Id3Peeker",
                                    MessageFormatter.appendWithSeparators(new StringBuilder(), "Skipping ID3 tag with tagLength=", tagLength, " greater than input length=")
                                    .append(input.getLength()).toString());
                            input.resetPeekPosition();
                            input.advancePeekPosition(peekedBytes);
                            return metadata;
                        }
                        // Rebuilds the full tag by copying the header already in the window and
                        // peeking the frames after it.
                        if (metadata == null) {
                            byte[] tagBytes = new byte[tagLength];
                            System.arraycopy(buffer.data, tagStart, tagBytes, 0, 10);
                            input.peekFully(tagBytes, 10, framesLength);
                            metadata = new TagDecoder(logger2).decode(tagLength, tagBytes);
                        } else {
                            input.advancePeekPosition(framesLength);
                        }
                        // `attempt` equals the stray bytes skipped before this header. Three stray
                        // bytes and tagLength 1010 add 1013.
                        peekedBytes += attempt + tagLength;
                        break;
                    }
                } else if (ViewFinder.getFrameSize(buffer.readInt()) != -1) {
                    input.resetPeekPosition();
                    input.advancePeekPosition(peekedBytes);
                    return metadata;
                }
                if (attempt == 0) {
                    // Sliding offsets reach index 19, so the buffer needs 20 bytes after the first
                    // attempt.
                    buffer.ensureCapacity(20);
                }
                // Once more than `maxAttempts` bytes were slid past without a tag, the scan ends
                // with whatever was already decoded.
                if (++attempt > maxAttempts) {
                    input.resetPeekPosition();
                    input.advancePeekPosition(peekedBytes);
                    return metadata;
                }
            }
        }
    }

    /**
     * Runs the detach callbacks while the child is still attached, then removes it. If no child
     * exists at the index, only `removeViewAt` runs.
     */
    public void detachChildAt(int index) {
        RecyclerView recycler = (RecyclerView) this.target;
        View child = recycler.getChildAt(index);
        if (child != null) {
            RecyclerView.ViewHolder holder = recycler.getChildViewHolder(child);
            recycler.onChildDetachedFromWindow(child);
            // The adapter is told only when both a view holder and an adapter exist.
            if (holder != null && recycler.getAdapter() != null) {
                recycler.getAdapter().onViewDetachedFromWindow(holder);
            }
            child.clearAnimation();
        }
        recycler.removeViewAt(index);
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 5: {
                Context context = (Context) ((ContextHolder) this.target).value;
                ClockSource primaryClock = new ClockSource((byte) 7);
                ClockSource secondaryClock = new ClockSource((byte) 4);
                return new MediaPlatformAdapter(context, primaryClock, secondaryClock);
            }
            default: {
                Context context = (Context) ((ObjectProvider) this.target).get();
                int schemaVersion = Integer.valueOf(EventsDatabaseHelper.schemaVersion);
                return new EventsDatabaseHelper(context, "com.google.android.datatransport.events", schemaVersion);
            }
        }
    }

    @Override
    public void onChanged(Object value) {
        androidx.lifecycle.LifecycleOwner owner = (androidx.lifecycle.LifecycleOwner) value;
        DialogFragment fragment = (DialogFragment) this.target;
        if (owner != null && fragment.getShowsDialog()) {
            View view = fragment.requireView();
            if (view.getParent() == null) {
                if (fragment.getDialog() != null) {
                    if (FragmentManager.isLoggingEnabled(3)) {
                        Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + fragment.getDialog());
                    }
                    fragment.getDialog().setContentView(view);
                    return;
                }
            } else {
                MultiPurposeHandler.throwIllegalState("DialogFragment can not be attached to a container view");
            }
        }
    }

    @Override
    public ResourceLoaderFactory build(PendingIntentRegistry serviceRegistry) {
        return new AssetLoader((AssetManager) this.target, this, (byte) 0);
    }

    @Override
    public boolean isEligible(View view) {
        ViewPager2 pager = (ViewPager2) view;
        PagerAccessibilityProvider provider = (PagerAccessibilityProvider) this.target;
        int previousItem = pager.getCurrentItem() - 1;
        ViewPager2 viewPager = (ViewPager2) provider.viewPager;
        if (viewPager.isUserInputEnabled()) {
            viewPager.setCurrentItem(previousItem, true);
        }
        return true;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
        List<ProductDetails> productDetailsList = queryProductDetailsResult.getProductDetailsList();
        ((VipBillingListener) this.target).activity.subscriptionDetails = productDetailsList;
        int mode = SubVipActivity.INITIAL_TAB;
        if (productDetailsList != null) {
            for (ProductDetails details : productDetailsList) {
                List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = details.getSubscriptionOfferDetails();
                Pair pair = null;
                if (subscriptionOfferDetails != null) {
                    List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
                    if (!offers.isEmpty()) {
                        List<ProductDetails.PricingPhase> pricingPhaseList = offers.get(0)
                                .getPricingPhases().getPricingPhaseList();
                        if (pricingPhaseList != null && !pricingPhaseList.isEmpty()) {
                            ProductDetails.PricingPhase phase = (ProductDetails.PricingPhase) ListUtil.pick(1, pricingPhaseList);
                            pair = new Pair<>(phase.getFormattedPrice(), phase.getPriceAmountMicros());
                        }
                    }
                }
                if (pair != null) {
                    int currentMode = SubVipActivity.INITIAL_TAB;
                    details.getProductId();
                    details.getName();
                    if ("subscribe_vip_3_month_2026".equals(details.getProductId())) {
                        ((VipBillingListener) this.target).activity.quarterlyPrice = (Long) pair.second;
                        ((VipBillingListener) this.target).activity.runOnUiThread(new TaskRunnable(this, pair, false, (byte) 19));
                        continue;
                    }
                    if ("subscribe_vip_discount".equals(details.getProductId())) {
                        ((VipBillingListener) this.target).activity.monthlyPrice = (Long) pair.second;
                        String formattedPrice = (String) pair.first;
                        ((VipBillingListener) this.target).activity.runOnUiThread(new DeferredTask(this, details, formattedPrice, (byte) 10));
                        continue;
                    }
                    if ("subscribe_vip_1_year_2026".equals(details.getProductId())) {
                        ((VipBillingListener) this.target).activity.yearlyPrice = (Long) pair.second;
                        ((VipBillingListener) this.target).activity.runOnUiThread(new ResultListener(this, pair, false, (byte) 19));
                    }
                }
            }
        }
    }

    @Override
    public void onResult(boolean success, int event, String mediaId, String extras) {
        LoadCallback callback = (LoadCallback) this.target;
        if (success) {
            callback.onLoaded();
            return;
        }
        // Presizes the builder from the three variable parts plus fixed allowances for the literal
        // text. A null part counts as the four characters of "null".
        int capacity = String.valueOf(event).length() + 58 + String.valueOf(mediaId).length() + 15 + String.valueOf(extras).length();
        String message = TextConcat.finish(new StringBuilder(capacity).append("Image Web View failed to load. Error code: ").append(event)
                .append(", Description: ").append(mediaId), ", Failing URL: ", extras);
        callback.onFailed(new ErrorInfo(1, message));
    }

    @Override
    public void onSuccess(Object result) {
        switch (this.kind) {
            case 16:
                ((FailureCallback) this.target).state.set(1);
                return;
            default:
            {
                SQLiteDatabase database = (SQLiteDatabase) result;
                try {
                    ((DatabaseFunction) this.target).applyTo(database);
                } catch (Exception e) {
                    String message = String.valueOf(e.getMessage());
                    int sdkFlag = zze.zza;
                    zzo.zzf("Error executing function on offline buffered ping database: ".concat(message));
                }
                return;
            }
        }
    }

    @Override
    public Object provide() {
        CombinedProvider provider = (CombinedProvider) this.target;
        return new RetryReason((CombinedProvider) provider.delegate);
    }

    @Override
    public void onFailure(Throwable error) {
        switch (this.kind) {
            case 16:
                ((FailureCallback) this.target).state.set(-1);
                return;
            default:
            {
                // `String.valueOf` turns a null message into "null", so logging never fails on a
                // message-less throwable.
                String message = String.valueOf(error.getMessage());
                int sdkFlag = zze.zza;
                zzo.zzf("Failed to get offline buffered ping database: ".concat(message));
                return;
            }
        }
    }

    @Override
    public void accept(Object value) {
        ValueSink sink = (ValueSink) value;
        Object marker = SharedConstants.defaultConfig;
        sink.receive(((ValueSource) this.target).getValue());
    }

    /**
     * Stores the given target as is; unlike the byte constructor, it creates nothing for any kind.
     */
    public MultiRoleHolder2(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 18 sends `onSuccess` and `onFailure` to their default branches, which expect a
     * `DatabaseFunction` target.
     */
    public MultiRoleHolder2(PingStore unused, DatabaseFunction function) {
        this.kind = 18;
        this.target = function;
    }
}
