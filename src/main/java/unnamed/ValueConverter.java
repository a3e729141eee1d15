package unnamed;

/** Turns a value into another: here a service binder into its interface. */
public interface ValueConverter {
    Object zza(Object obj);
}
