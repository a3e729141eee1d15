package unnamed;

import android.graphics.Bitmap;

import com.daldato.cloneapp.filetransfer.ParcelableTask;

/**
 * One row of the receiver's transfer list, made from the preview the sender announced; state
 * (0 waiting, 1 receiving, 2 done) and progress follow the receive.
 */
public class ReceiveItem {
    public final int id;
    public final int type;
    public final String name;
    public final float duration;
    public final Bitmap icon;
    public byte state;
    public int progress;

    public ReceiveItem(ParcelableTask info) {
        this.id = info.index;
        this.type = info.type;
        this.name = info.title;
        this.duration = info.duration;
        this.icon = info.thumbnail;
    }
}
