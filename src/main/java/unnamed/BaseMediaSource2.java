/*
 * Base for a media source that tracks which listeners have prepared it and which have enabled it.
 * The first prepareSource call binds the source to the calling thread's looper and starts
 * prepareSourceInternal. Later callers on that looper are enabled and get the current timeline at
 * once, if one exists. refreshSourceInfo stores a timeline and pushes it to every prepared
 * listener. onEnabled and onDisabled fire only when the enabled set changes between empty and
 * non-empty, and releaseSource resets everything once the last prepared listener leaves.
 */
package unnamed;

import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseMediaSource2 {
    public TransferListener loadErrorHandler;

    public DrmSessionManager drmSessionManager;

    public Timeline timeline;

    /** The player this source is prepared for. */
    public Object playerId = "player";

    public Looper looper;
    public final EventDispatcher drmEventDispatcher;
    /**
     * Prepared listeners in the order they arrived. It is a list, so one listener prepared twice
     * appears twice and is notified twice.
     */
    public final ArrayList eventListeners;
    public final EventDispatcher mediaSourceEventDispatcher;
    /**
     * Listeners counted as enabled. It is a set, so enabling the same listener again does not
     * change its size.
     */
    public final HashSet enabledCallbacks;

    public BaseMediaSource2() {
        super();
        this.eventListeners = new ArrayList(1);
        this.enabledCallbacks = new HashSet(1);
        this.mediaSourceEventDispatcher = new EventDispatcher(new CopyOnWriteArrayList(), 0, null);
        this.drmEventDispatcher = new EventDispatcher(new CopyOnWriteArrayList(), 0, null);
    }

    /**
     * Calls onDisabled only when this removal empties a set that was non-empty. Removing an absent
     * listener, or one while others remain, leaves the source enabled.
     */
    public final void disable(MediaSourceListener listener) {
        boolean wasEmpty = this.enabledCallbacks.isEmpty();
        this.enabledCallbacks.remove(listener);
        if(!wasEmpty && this.enabledCallbacks.isEmpty()) {
            this.onDisabled();
        }
    }

    public void onDisabled() {
    }

    /**
     * The looper must already be set by prepareSource, otherwise this throws NullPointerException.
     * onEnabled runs only for the first listener added to an empty set.
     */
    public final void enable(MediaSourceListener listener) {
        Objects.requireNonNull(this.looper);
        boolean wasEmpty = this.enabledCallbacks.isEmpty();
        this.enabledCallbacks.add(listener);
        if(wasEmpty) {
            this.onEnabled();
        }
    }

    public void onEnabled() {
    }

    public abstract MediaItemHolder getMediaItem();

    public Timeline getInitialTimeline() {
        return null;
    }

    public boolean isSingleWindow() {
        return true;
    }

    public void maybeThrowSourceInfoRefreshError() {
    }

    public final void prepareSource(MediaSourceListener listener, DrmSessionManager drmSessionManager, TransferListener loadErrorHandler) {
        Looper currentLooper = Looper.myLooper();
        Looper existingLooper = this.looper;
        // A source already bound to one looper rejects preparation from a thread with a different
        // looper.
        Preconditions2.checkArgument(existingLooper == null || existingLooper == currentLooper);
        this.drmSessionManager = drmSessionManager;
        this.loadErrorHandler = loadErrorHandler;
        // The timeline is read before any state changes, so the branch below decides from the
        // state as it stood on entry.
        Timeline currentTimeline = this.timeline;
        this.eventListeners.add(listener);
        // First preparation: the listener goes straight into the enabled set without an onEnabled
        // call, and the subclass starts preparing.
        if(this.looper == null) {
            this.looper = currentLooper;
            this.enabledCallbacks.add(listener);
            Objects.requireNonNull(loadErrorHandler);
            this.prepareSourceInternal(loadErrorHandler);
        }
        else if(currentTimeline != null) {
            this.enable(listener);
            listener.onSourceInfoRefreshed(currentTimeline);
        }
    }

    public abstract void prepareSourceInternal(TransferListener loadErrorHandler);

    /**
     * The timeline is stored before the listeners are notified, so a listener that prepares
     * afterwards receives it through prepareSource.
     */
    public final void refreshSourceInfo(Timeline timeline) {
        this.timeline = timeline;
        ArrayList listeners = this.eventListeners;
        int size = listeners.size();
        for(int i = 0; i < size; ++i) {
            ((MediaSourceListener) listeners.get(i)).onSourceInfoRefreshed(timeline);
        }
    }

    public abstract MediaPeriod2 createPeriod(MediaPeriodId periodId, BufferAllocator allocator, long startPosition);

    /**
     * The period must be a MediaPeriodImpl, otherwise the cast throws ClassCastException. Its
     * sample queues are released only if it was prepared.
     */
    public void releasePeriod(MediaPeriod2 period) {
        MediaPeriodImpl periodImpl = (MediaPeriodImpl) period;
        if(periodImpl.prepared) {
            SampleQueue[] holders = periodImpl.holders;
            for(int i = 0; i < holders.length; ++i) {
                SampleQueue holder = holders[i];
                holder.preRelease();
                DrmSession session = holder.session;
                if(session != null) {
                    session.release(holder.eventDispatcher);
                    // Clearing the session and format leaves the queue with no reference to the
                    // session it just released.
                    holder.session = null;
                    holder.format = null;
                }
            }
        }

        MediaLoader loader = periodImpl.loader;
        LoaderExecutor executor = loader.executor;
        LoaderTask currentTask = loader.currentTask;
        // Any task still running is cancelled with interruption before the release work is queued.
        if(currentTask != null) {
            currentTask.cancel(true);
        }
        // onLoaderReleased is handed to the executor before the shutdown action is applied to its
        // delegate.
        executor.execute(periodImpl::onLoaderReleased);
        executor.shutdownAction.accept(executor.delegate);
        // Passing null removes every pending callback and message on this handler.
        periodImpl.handler.removeCallbacksAndMessages(null);
        periodImpl.callback = null;
        periodImpl.released = true;
    }

    /**
     * When the last prepared listener leaves, all state is cleared, so the next prepareSource is
     * treated as a first preparation. Otherwise the listener is only disabled.
     */
    public final void releaseSource(MediaSourceListener listener) {
        this.eventListeners.remove(listener);
        if(this.eventListeners.isEmpty()) {
            this.looper = null;
            this.timeline = null;
            this.drmSessionManager = null;
            this.enabledCallbacks.clear();
            this.onReleaseInternal();
            return;
        }

        this.disable(listener);
    }

    public abstract void releaseInternalSource(MediaItemHolder mediaItem);

    public void onReleaseInternal() {
    }

    /**
     * Removes every holder whose listener is the same object (==). Iterating a
     * CopyOnWriteArrayList works over a snapshot, so removing entries inside the loop does not
     * throw ConcurrentModificationException.
     */
    public final void removeEventListener(DrmEventListener listener) {
        CopyOnWriteArrayList listeners = this.drmEventDispatcher.listeners;
        Iterator iterator = listeners.iterator();
        while(iterator.hasNext()) {
            EventListenerHolder holder = (EventListenerHolder) iterator.next();
            if(holder.listener == listener) {
                listeners.remove(holder);
            }
        }
    }

    public final void removeDrmEventListener(TaskEventListener listener) {
        CopyOnWriteArrayList listeners = this.mediaSourceEventDispatcher.listeners;
        Iterator iterator = listeners.iterator();
        while(iterator.hasNext()) {
            DrmEventListenerRef ref = (DrmEventListenerRef) iterator.next();
            if(ref.listener == listener) {
                listeners.remove(ref);
            }
        }
    }
}
