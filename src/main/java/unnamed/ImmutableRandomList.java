/*
 * Abstract RandomAccess list base that passes false to ImmutableListBase's constructor.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class ImmutableRandomList extends ImmutableListBase implements RandomAccess {

  protected ImmutableRandomList() {
    super(false);
  }

}
