package unnamed;

/** Told the outcome of a future: zzb with its value, zza with its failure. */
public interface FutureListener {
    void zzb(Object result);

    void zza(Throwable t);
}
