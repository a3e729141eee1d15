package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.tasks.Task;

public final class AppSetIdHelper implements AppSetIdClient, ObjectConsumer {

    public final Object source;
    public final Object holder;

    public boolean isEnabled(int type) {
        return ((FlagSet) source).flags.get(type);
    }

    @Override
    public Task getAppSetIdInfo() {
        return
                ((AppSetIdClientImpl) source).getAppSetIdInfo()
                        .continueWithTask(new ConnectionContext(this, (byte) 24));
    }

    @Override
    public void accept(Object object) {
        final PeriodId eventTime = (PeriodId) ((PeriodEventDispatcher) source).periodId;
        ((LoadEventListener) object).onLoadDataEvent(0, eventTime, (MediaLoadData) holder);
    }

    public AppSetIdHelper(PeriodEventDispatcher source, MediaLoadData mediaLoadData) {
        this.source = source;
        holder = mediaLoadData;
    }

    public AppSetIdHelper(FlagSet source, SparseArray sparseArray) {
        this.source = source;
        SparseBooleanArray flags = source.flags;
        SparseArray sparseArray2 = new SparseArray(flags.size());
        for (int i = 0; i < flags.size(); i++) {
            ToastUtil2.checkIndex(i, flags.size());
            final int key = flags.keyAt(i);
            final PlaybackPositionChange list = (PlaybackPositionChange) sparseArray.get(key);
            list.getClass();
            sparseArray2.append(key, list);
        }
        holder = sparseArray2;
    }

    public AppSetIdHelper(Context context) {
        ApiAvailability clients;
        clients = ApiAvailability.INSTANCE;

        source = new AppSetIdClientImpl(context, clients);

        ExecutorHolder2 instance;
        synchronized (ExecutorHolder2.class) {
            instance = ExecutorHolder2.instance;
            if (instance == null) {
                instance = new ExecutorHolder2(context.getApplicationContext());
                ExecutorHolder2.instance = instance;
            }
        }
        holder = instance;
    }
}
