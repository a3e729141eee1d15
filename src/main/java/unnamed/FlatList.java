/*
 * A List that also hands out a source object through getSource.
 */
package unnamed;

import java.util.List;

public interface FlatList extends List {

  Object getSource();
}
