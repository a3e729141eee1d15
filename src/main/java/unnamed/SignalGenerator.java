package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.InputEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

/**
 * Each entry point fills a fresh CombinedProvider from switchingFactory, sets its type and
 * session, and returns the future from the component it builds.
 */
public final class SignalGenerator implements SignalProvider {
    public final AdSettings adSettings;
    public final ClickHandler clickProvider;
    public final SignalMapCollector collector;
    public final ExecutorService executor;
    public final ClickHandler inputQueueProvider;
    public final SwitchingFactory switchingFactory;
    public final ClickHandler viewProvider;

    public SignalGenerator(ExecutorService executorService, ClickHandler inputService, ClickHandler viewProvider, SignalMapCollector signalCollector, ClickHandler inputQueueProvider, SwitchingFactory switchingFactory, AdSettings adSettings) {
        this.executor = executorService;
        this.clickProvider = inputService;
        this.viewProvider = viewProvider;
        this.collector = signalCollector;
        this.inputQueueProvider = inputQueueProvider;
        this.switchingFactory = switchingFactory;
        this.adSettings = adSettings;
    }

    @Override // unnamed.SignalProvider
    public final ListenableFuture newAdView(Context context) {
        CombinedProvider combinedProvider = (CombinedProvider) this.switchingFactory.create();
        combinedProvider.context = context;
        combinedProvider.signals = this.collector.collectDefaults();
        combinedProvider.session = ProtoBuilder2.newBuilder();
        combinedProvider.type = ActionType.QUERY;
        return ((AdViewHolder) ((ScopedContextProvider) combinedProvider.build().delegate).get()).create();
    }

    @Override // unnamed.SignalProvider
    public final ListenableFuture newOverlayAdView(Context context, View view, Activity activity) {
        CombinedProvider combinedProvider = (CombinedProvider) this.switchingFactory.create();
        context.getClass();
        combinedProvider.context = context;
        combinedProvider.view = view;
        combinedProvider.activity = activity;
        // Empty string when adSettings reports not clickable, otherwise null.
        combinedProvider.eventName = !this.adSettings.isClickable() ? "" : null;
        combinedProvider.signals = this.collector.collectForView(context, view);
        combinedProvider.session = ProtoBuilder2.newBuilder();
        combinedProvider.type = ActionType.VIEW;
        return ((AdViewHolder) ((ScopedContextProvider) combinedProvider.build().delegate).get()).create();
    }

    @Override // unnamed.SignalProvider
    public final ListenableFuture newAdViewWithUrl(Context context, String str, View view) {
        // Under the queue's lock this copies the last events, the gesture tracker and up to 6
        // recent records into the signal map, then resets the queue. Each call therefore consumes
        // only input gathered since the previous call.
        ClickHandler inputService = this.inputQueueProvider;
        HashMap hashMap = this.collector.collectBasic();
        InputEventQueue inputEventQueue = (InputEventQueue) inputService.get();
        synchronized (inputEventQueue) {
            InputEvent inputEvent = inputEventQueue.lastInputEvent;
            if (inputEvent != null) {
                hashMap.put("evt", inputEvent);
            }
            MotionEvent motionEvent = inputEventQueue.lastMotionEvent;
            if (motionEvent != null) {
                hashMap.put("nv", motionEvent);
            }
            hashMap.put("oe", inputEventQueue.gestureTracker);
            ArrayDeque arrayDeque = inputEventQueue.pendingEvents;
            hashMap.put("ro", (InputEventRecord[]) arrayDeque.toArray(new InputEventRecord[arrayDeque.size()]));
            // The tracker is replaced rather than cleared, because the map now holds the old one.
            inputEventQueue.gestureTracker = new GestureTracker();
            arrayDeque.clear();
            MotionEvent motionEvent2 = inputEventQueue.lastMotionEvent;
            if (motionEvent2 != null) {
                // The queue owns this copy, obtained in reportInputEvent, so it recycles it when
                // resetting.
                motionEvent2.recycle();
                inputEventQueue.lastMotionEvent = null;
            }
            inputEventQueue.lastInputEvent = null;
        }
        CombinedProvider combinedProvider = (CombinedProvider) this.switchingFactory.create();
        context.getClass();
        combinedProvider.context = context;
        combinedProvider.view = view;
        combinedProvider.activity = null;
        combinedProvider.eventName = str;
        combinedProvider.signals = hashMap;
        combinedProvider.type = ActionType.CLICK;
        combinedProvider.session = ProtoBuilder2.newBuilder();
        return ((AdViewHolder) ((ScopedContextProvider) combinedProvider.build().delegate).get()).create();
    }

    @Override // unnamed.SignalProvider
    public final void reportInputEvent(InputEvent inputEvent) {
        InputEventQueue inputEventQueue = (InputEventQueue) this.inputQueueProvider.get();
        synchronized (inputEventQueue) {
            inputEventQueue.lastInputEvent = inputEvent;
            if (!(inputEvent instanceof MotionEvent)) {
                return;
            }
            MotionEvent motionEvent = (MotionEvent) inputEvent;
            // Action 1 is ACTION_UP. Only that event is copied with obtain, because the caller's
            // event may be recycled after dispatch.
            if (motionEvent.getAction() == 1) {
                inputEventQueue.lastMotionEvent = MotionEvent.obtain(motionEvent);
            }
            inputEventQueue.gestureTracker.addEvent(motionEvent);
            // Keep only the most recent events
            ArrayDeque arrayDeque = inputEventQueue.pendingEvents;
            // With 6 records already queued, the oldest is dropped before the 7th is added.
            if (arrayDeque.size() >= 6) {
                arrayDeque.remove();
            }
            arrayDeque.add(new InputEventRecord(motionEvent));
        }
    }

    @Override // unnamed.SignalProvider
    public final String getName() {
        return "1.960507516";
    }

    @Override // unnamed.SignalProvider
    public final ListenableFuture getAdView() {
        // The work runs on executor, not on the calling thread.
        SignalTask signalTask = new SignalTask(this, (byte) 8);
        return Preconditions5.submit(this.executor, signalTask);
    }

    @Override // unnamed.SignalProvider
    public final int getVersion() {
        return 2;
    }
}
