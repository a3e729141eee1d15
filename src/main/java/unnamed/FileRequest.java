/*
 * A final BaseFileRequest subclass that forwards its D8, File and type arguments unchanged to the
 * parent constructor.
 */
package unnamed;

import com.ironsource.D8;

import java.io.File;

public final class FileRequest extends BaseFileRequest {
  public FileRequest(D8 file, File originalFile, String type) { super(file, originalFile, type); }
}
