package unnamed;

/** A continuation of a suspended call (kotlin's Continuation under the name this code uses). */
public interface Continuation2 extends kotlin.coroutines.Continuation {
}
