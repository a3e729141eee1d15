package ref.android.media;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.media.AudioManager. */
public class AudioManager {
    public static Class<?> TYPE = RefClass.load(AudioManager.class, "android.media.AudioManager");
    public static RefStaticMethod<android.os.IInterface> getService;
    public static RefStaticField<android.os.IInterface> sService;
}
