package unnamed;

/** The parameters of a key kind (its sizes, hash, output prefix variant ...), without key material. */
public abstract class ParameterSet {
}
