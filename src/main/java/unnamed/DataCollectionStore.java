package unnamed;

/** The app's data-collection default (read under this object's lock). */
public class DataCollectionStore {
    public boolean defaultEnabled = true;
}
