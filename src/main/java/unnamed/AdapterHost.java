package unnamed;

/** Hosts mediation adapters. */
public interface AdapterHost {
}
