package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

/** The app's event bus: posted events reach every registered subscriber on the main thread. */
public final class AppEventBus {
    public interface Subscriber {
        void onEvent(Object event);
    }

    private static final AppEventBus DEFAULT = new AppEventBus();
    private final CopyOnWriteArrayList<Subscriber> subscribers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AppEventBus getDefault() {
        return DEFAULT;
    }

    public void register(Subscriber subscriber) {
        subscribers.addIfAbsent(subscriber);
    }

    public void unregister(Subscriber subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(final Object event) {
        Runnable deliver = new Runnable() {
            @Override
            public void run() {
                for (Subscriber subscriber : subscribers) {
                    subscriber.onEvent(event);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            mainHandler.post(deliver);
        }
    }
}
