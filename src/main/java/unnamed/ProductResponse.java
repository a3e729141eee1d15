package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The answer to a product query: the billing response code, its message and the products. */
public class ProductResponse {
    /** SERVICE_TIMEOUT until an answer arrives. */
    public int code = -3;
    public String message = "";
    public List products = new ArrayList();

    public ProductResponse() {
    }

    public ProductResponse(int code, String message, List products) {
        this.code = code;
        this.message = message;
        this.products = products;
    }
}
