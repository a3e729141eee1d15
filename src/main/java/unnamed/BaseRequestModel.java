/*
 * Abstract base for request models, with a static default value fixed at zero.
 */
package unnamed;

public abstract class BaseRequestModel extends AbstractMessageBase implements RequestModel {
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }
}
