package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * Makes a collector's signals on its executor: kind 5 for a click (context, view, activity), 6 for
 * a view (context, url, view), 13 for the context alone.
 */
public final class ViewTask implements Callable<String> {
    public final SignalCollector collector;
    public final Context context;
    public final View view;
    public final Activity activity;
    public final String url;
    public final byte kind;

    public ViewTask(SignalCollector collector, Context context, View view, Activity activity, byte kind) {
        this(collector, context, null, view, activity, kind);
    }

    public ViewTask(SignalCollector collector, Context context, String url, View view, byte kind) {
        this(collector, context, url, view, null, kind);
    }

    public ViewTask(SignalCollector collector, Context context, byte kind) {
        this(collector, context, null, null, null, kind);
    }

    private ViewTask(SignalCollector collector, Context context, String url, View view, Activity activity, byte kind) {
        this.collector = collector;
        this.context = context;
        this.url = url;
        this.view = view;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public String call() throws Exception {
        HashMap map = new HashMap();
        collector.populateSignals(map);
        return collector.generateSignals(map);
    }
}
