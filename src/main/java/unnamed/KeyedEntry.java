package unnamed;

import kotlin.coroutines.CoroutineContext;

/** Element of a coroutine context identified by a key. */
public interface KeyedEntry extends CoroutineContext {

  /** Key associated with this element. */
  public EntryKey getKey();
}
