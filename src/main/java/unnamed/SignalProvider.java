package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.InputEvent;
import android.view.View;

/**
 * A source of ad signals. Its implementations answer different parts of it (SignalCollector the
 * signal collection, BuildTaskProvider the verification and sync tasks); a part an implementation
 * does not answer fails with UnsupportedOperationException.
 */
public interface SignalProvider {
    default ListenableTask collectClickSignals(Context context, View view, Activity activity) {
        throw new UnsupportedOperationException();
    }

    default ListenableTask collectSignals(Context context) {
        throw new UnsupportedOperationException();
    }

    default ListenableTask collectViewSignals(Context context, String url, View view) {
        throw new UnsupportedOperationException();
    }

    default void recordInputEvent(InputEvent inputEvent) {
        throw new UnsupportedOperationException();
    }

    default String getSessionVersion() {
        throw new UnsupportedOperationException();
    }

    default FluentTask prepareSignalsAsync() {
        throw new UnsupportedOperationException();
    }

    default int getCollectorType() {
        throw new UnsupportedOperationException();
    }

    default CreativeData verifyWithSignature(GeneratedEnumListMessage executionContext, byte[] data, byte[] signature) {
        throw new UnsupportedOperationException();
    }

    default ImmediateFuture getTrueResult() {
        throw new UnsupportedOperationException();
    }

    default CreativeData verify(GeneratedEnumListMessage executionContext, byte[] data) {
        throw new UnsupportedOperationException();
    }

    default FutureTaskImpl scheduleSyncTask() {
        throw new UnsupportedOperationException();
    }

    default FutureTaskImpl startSyncFallback() {
        throw new UnsupportedOperationException();
    }

    default CreativeData startSync() {
        throw new UnsupportedOperationException();
    }
}
