package unnamed;

/** A coroutine dispatcher (kotlinx's CoroutineDispatcher under the name this code uses). */
public abstract class CoroutineScopeContext extends kotlinx.coroutines.CoroutineDispatcher {
}
