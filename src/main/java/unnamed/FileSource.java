/*
 * Lets a caller get a java.io.File from whatever object implements it.
 */
package unnamed;

import java.io.File;

public interface FileSource {
  File getFile();
}
