package unnamed;

/**
 * One wrapped object read back under the name its role gives it: the CameraCharacteristics of a
 * camera (characteristics), the screen that owns a list (host / activity: FavouritesActivity
 * toggles its empty view through it), or the files of one disk-cache entry (files, a File[]).
 * All names refer to the object given to the constructor.
 */
public class CharacteristicsReader {
    public final Object characteristics;
    public final Object host;
    public final Object activity;
    public final Object files;

    public CharacteristicsReader(Object target) {
        this.characteristics = target;
        this.host = target;
        this.activity = target;
        this.files = target;
    }
}
