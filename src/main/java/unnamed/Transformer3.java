/*
 * Maps one Element to another Element.
 */
package unnamed;

public interface Transformer3 {
    Element transform(Element element);
}
