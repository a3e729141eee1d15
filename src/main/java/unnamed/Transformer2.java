/*
 * Single-method interface that maps an AdInfo to a result object of any type.
 */
package unnamed;

public interface Transformer2 {
    Object transform(AdInfo adInfo);
}
