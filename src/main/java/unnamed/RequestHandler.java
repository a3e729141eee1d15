package unnamed;

/** Loads one ad through a mediation adapter entry, either fire-and-forget or for a result. */
public interface RequestHandler {
    void handleRequest(AdTransaction transaction, AdResponse response, ListenerEntry entry) throws AdapterException;

    Object handleRequestForResult(AdTransaction transaction, AdResponse response, ListenerEntry entry);
}
