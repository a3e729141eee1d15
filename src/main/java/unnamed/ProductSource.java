package unnamed;

/** Where product queries go (the billing service); it answers into the request's queue. */
public interface ProductSource {
    void requestProducts(ProductRequest request);
}
