/*
 * Declares nothing itself; it only extends MessageLite2.
 */
package unnamed;

public interface MessageLiteView extends MessageLite2 {
}
