/*
 * Runs after the installation ID task and the auth token task, and turns their results into a
 * backend fetch. A failed prerequisite task becomes a failed task wrapping its exception, and a
 * FetchException from the backend becomes a failed task as well. A non-zero response status
 * returns the response unchanged. Status 0 instead chains three stages: two run on the cache
 * holder's executor and the last runs on the handler's callback executor.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class FetchContinuation implements Continuation {
    public final FetchHandler fetchHandler;
    public final Task installationIdTask;
    public final Task authTokenTask;
    public final Date fetchTime;
    public final HashMap customAttributes;

    public FetchContinuation(FetchHandler fetchHandler, Task installationIdTask, Task authTokenTask, Date fetchTime, HashMap customAttributes) {
        this.fetchHandler = fetchHandler;
        this.installationIdTask = installationIdTask;
        this.authTokenTask = authTokenTask;
        this.fetchTime = fetchTime;
        this.customAttributes = customAttributes;
    }

    @Override
    public final Object then(Task task) {
        FetchHandler handler = this.fetchHandler;
        Date fetchTime = this.fetchTime;
        HashMap customAttributes = this.customAttributes;
        Task idTask = this.installationIdTask;
        // The ID task is checked before the token task, so when both have failed, only the ID
        // failure is reported.
        if (!idTask.isSuccessful()) {
            return Tasks.forException(new FetchFailureException("Firebase Installations failed to get installation ID for fetch.", idTask.getException()));
        }
        Task tokenTask = this.authTokenTask;
        if (!tokenTask.isSuccessful()) {
            return Tasks.forException(new FetchFailureException("Firebase Installations failed to get installation auth token for fetch.", tokenTask.getException()));
        }
        String installationId = (String) idTask.getResult();
        String authToken = ((InstallationToken) tokenTask.getResult()).token;

        FetchResponse response;
        try {
            response = handler.fetchFromBackend(installationId, authToken, fetchTime, customAttributes);
        } catch (FetchException e) {
            return Tasks.forException(e);
        }

        // Any non-zero status skips the cache stages completely.
        if (response.status != 0) {
            return Tasks.forResult(response);
        }
        ExecutorHolder holder = (ExecutorHolder) handler.configCache;
        ConfigBundle configs = response.configs;
        Executor executor = holder.executor;
        // Each stage starts only after the previous one succeeds; a failure in the first or second
        // stage skips the rest.
        return Tasks.call(executor, new CallableTask(holder, configs, (byte) 1))
                .onSuccessTask(executor, new OnSuccessHandler(holder, configs, (byte) 5))
                .onSuccessTask((Executor) handler.callbackExecutor, new MultiDispatchAdapter(response, (byte) 12));
    }
}
