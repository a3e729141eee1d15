/*
 * A contract for objects that expose a version number alongside CreativeData metadata.
 */
package unnamed;

public interface Versioned {
   CreativeData getMetadata();

   int getVersion();
}
