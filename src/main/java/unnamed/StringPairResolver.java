/*
 * Single-method contract that turns a pair of strings into one result string.
 */
package unnamed;

public interface StringPairResolver {
    String resolve(String str, String str2);
}
