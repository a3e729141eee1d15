package unnamed;

/** The listener an adapter load reports to (a load callback or a deferred listener). */
public interface AdapterLoadListener {
}
