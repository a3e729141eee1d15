package unnamed;

import android.view.InputEvent;

/** Hands an input event to the collector's session on its executor (kind 14). */
public final class InputEventTask implements Runnable {
    public final SignalCollector collector;
    public final InputEvent event;
    public final byte kind;

    public InputEventTask(SignalCollector collector, InputEvent event, byte kind) {
        this.collector = collector;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
        collector.sendInputEvent(event);
    }
}
