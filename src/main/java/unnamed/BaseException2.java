package unnamed;

/** An unchecked failure carrying only its message. */
public class BaseException2 extends RuntimeException {
    public BaseException2(String message) {
        super(message);
    }
}
