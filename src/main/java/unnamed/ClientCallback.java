package unnamed;

/** The client a service answers to: code 1 carries a result, code 2 an error. */
public interface ClientCallback extends android.os.IInterface {
}
