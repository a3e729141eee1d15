package ref.android.media;

import ref.RefClass;
import ref.RefStaticField;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.media.AudioManager, bound by name at run time (see ref.RefClass). */
public class AudioManager {
    public static Class<?> TYPE = RefClass.load(AudioManager.class, "android.media.AudioManager");
    public static RefStaticMethod<IInterface> getService;
    public static RefStaticField<IInterface> sService;
}
