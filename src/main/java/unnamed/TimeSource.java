/*
 * Single-method source of a long time value, supplied by implementations.
 */
package unnamed;

public interface TimeSource {

  long getTime();
}
