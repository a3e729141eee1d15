package unnamed;

import java.security.GeneralSecurityException;

/**
 * Parses {@link SerializedKey} values into key objects.
 */
public interface KeyParser {

  /**
   * Parses {@code val} into a key object for the given class.
   */
  public Object parse(SerializedKey val, Class caller) throws GeneralSecurityException;
}
