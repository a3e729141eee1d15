/*
 * Carries a small preview of one item across a Parcel: index, type, either a title or a duration
 * depending on type, and an optional 48x48 thumbnail sent as PNG bytes. One constructor builds it
 * from a LocalMediaInfo and the other from a CPlugApp, loading or decoding the thumbnail on the
 * calling thread. writeToParcel and the Parcel constructor must write and read the same fields in
 * the same order, with the same type-based conditions. Otherwise every later read is shifted.
 */
package com.daldato.cloneapp.filetransfer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.dkplat.PluginAppUtils;
import com.bumptech.glide.Glide;
import com.daldato.cloneapp.entity.CPlugApp;
import com.daldato.cloneapp.privacyspace.browser.entity.LocalMediaInfo;
import com.daldato.cloneapp.privacyspace.browser.utils.BitmapUtil;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Future;

/**
 * Per-item preview sent across process boundaries. Type 0 and 1 come from LocalMediaInfo (1 when
 * isVideo is set); type 2 and 3 come from CPlugApp depending on isIndepend.
 */
public class ParcelableTask implements Parcelable {
   
    final String simpleName = ParcelableTask.class.getSimpleName();

    public Bitmap thumbnail;
    public float duration;
    public int index;
    public String title;
    public int type;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel order: index, type, title for types 2 and 3 only, duration for type 1 only, then the
     * PNG byte count and bytes, or a single 0 when there is no thumbnail. Type 0 writes neither
     * title nor duration.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.index);
        dest.writeInt(this.type);
        if (this.type == 2 || this.type == 3) {
            dest.writeString(this.title);
        }
        if (this.type == 1) {
            dest.writeFloat(this.duration);
        }
        if (this.thumbnail != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int width = this.thumbnail.getWidth();
            int height = this.thumbnail.getHeight();
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            this.thumbnail.compress(Bitmap.CompressFormat.PNG, 100, out);
            byte[] array = out.toByteArray();
            // The explicit length lets the reader allocate the array before reading.
            // writeByteArray then also writes its own length, which readByteArray checks against
            // that array.
            dest.writeInt(array.length);
            width = this.thumbnail.getWidth();
            height = this.thumbnail.getHeight();
            dest.writeByteArray(array, 0, array.length);
            BitmapFactory.decodeByteArray(array, 0, array.length);
            return;
        }
        dest.writeInt(0);
    }

    public ParcelableTask(int index, LocalMediaInfo localMediaInfo) {
        this.index = index;
        if (localMediaInfo.isVideo) {
            this.type = 1;
            this.duration = localMediaInfo.duration;
            // Blocks the calling thread until Glide finishes the 48x48 centre-cropped load. Any
            // failure leaves thumbnail null, which is then written as length 0.
            Future future = Glide.with(CRuntime.context).asBitmap().load(localMediaInfo.path).centerCrop().submit(48, 48);
            try {
                this.thumbnail = (Bitmap) future.get();
                return;
            } catch (Exception e) {
                return;
            }
        }
        this.type = 0;
        // Non-video items get type 0 and a thumbnail decoded by BitmapUtil at 48x48.
        this.thumbnail = BitmapUtil.decodeThumbnail(localMediaInfo.path, 48, 48);
    }

    public ParcelableTask(int index, CPlugApp cPlugApp) {
        this.index = index;
        // Apps get type 2 when isIndepend is set and 3 otherwise. Both types carry appName as the
        // title, and the loaded app icon is converted to a 48x48 bitmap.
        this.type = cPlugApp.isIndepend ? 2 : 3;
        this.title = cPlugApp.appName;
        this.thumbnail = BitmapUtil.drawableToBitmap(PluginAppUtils.loadAppIcon(CRuntime.context, cPlugApp), 48, 48);
    }

    protected ParcelableTask(Parcel in) {
        this.index = in.readInt();
        this.type = in.readInt();
        if (this.type == 2 || this.type == 3) {
            this.title = in.readString();
        }
        if (this.type == 1) {
            this.duration = in.readFloat();
        }
        // A size of 0 means no thumbnail was written, so thumbnail stays null. Decoding invalid
        // bytes also gives null.
        int size = in.readInt();
        if (size > 0) {
            byte[] bytes = new byte[size];
            in.readByteArray(bytes);
            this.thumbnail = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (this.thumbnail != null) {
                this.thumbnail.getWidth();
            }
            if (this.thumbnail != null) {
                this.thumbnail.getHeight();
            }
        }
    }

    /**
     * Leaves index and type at 0 and the thumbnail and title null; such an instance is written as
     * a type-0 item with length 0.
     */
    public ParcelableTask() {
    }

    
    /**
     * Parcelable requires this static field; createFromParcel delegates to the Parcel constructor
     * above.
     */
    public static final Parcelable.Creator<ParcelableTask> CREATOR = new Creator<ParcelableTask>() {
        @Override
        public ParcelableTask createFromParcel(Parcel in) {
            return new ParcelableTask(in);
        }

        @Override
        public ParcelableTask[] newArray(int size) {
            return new ParcelableTask[size];
        }
    };
}
