package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * After a start attempt (IntentCallable): a start that was not allowed now (402) is retried by
 * binding to the service; any other result stands.
 */
public final class IntentContinuation implements Continuation {
    public final Context context;
    public final Intent intent;
    public final boolean wakeful;

    public IntentContinuation(Context context, Intent intent, boolean wakeful) {
        this.context = context;
        this.intent = intent;
        this.wakeful = wakeful;
    }

    @Override
    public Object then(Task task) {
        Object result = task.getResult();
        if (!(result instanceof Integer) || (Integer) result != 402) {
            return task;
        }
        return MessageBuilder3.bindToService(context, intent, wakeful);
    }
}
