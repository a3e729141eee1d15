/*
 * Lazily builds one of several activity-scoped objects, picked by a kind code set at construction,
 * and returns it from invoke. Kind 2 builds a fully-drawn tracker whose callback is a kind-1
 * instance of this same class; that instance reports the activity fully drawn and returns Unit.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

public final class ComponentActivityInitializer extends LazyLambda implements Initializer {

  public final byte kind;

  public final ComponentActivity activity;

  public ComponentActivityInitializer(ComponentActivity componentActivity, byte b) {
    super(0);
    this.kind = b;
    this.activity = componentActivity;
  }

  @Override
  public final Object invoke() {
    ComponentActivity activity = this.activity;
    switch (kind) {
      case 0:
        // Intent extras are passed when an intent is present, otherwise null.
        return new SavedStateFactory(activity.getApplication(), activity, activity.getIntent() != null ? activity.getIntent().getExtras() : null);
      case 1:
        activity.reportFullyDrawn();
        return Unit.INSTANCE;
      case 2:
        return new FullyDrawnTracker(activity.reportFullyDrawnExecutor, new ComponentActivityInitializer(activity, (byte) 1));
      case 3:
        // On API 33 and above the dispatcher is also attached to the activity's back-invoker
        // observer: directly when already on the main looper, otherwise by posting a task.
        OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher(new ActivityAction(activity, (byte) 1));
        if (Build.VERSION.SDK_INT >= 33) {
          // the back invoker observer must be registered on the main thread
          if (!Prefs.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            new Handler(Looper.getMainLooper()).post(new DispatchTask5(activity, dispatcher, (byte) 23));
          } else {
            ComponentActivity._access$addObserverForBackInvoker(activity, dispatcher);
          }
        }
        return dispatcher;
      default:
        return MetadataParser.forActivity(activity);
    }
  }
}
