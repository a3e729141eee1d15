package unnamed;

/**
 * Builds a message by changing a copy: message is the one being built; prepareWrite makes it a
 * private copy before a change once the built message was handed out.
 */
public abstract class BaseBuilderHolder {
    public Object message;
    public boolean shared;

    public BaseBuilderHolder(Object message) {
        this.message = message;
    }

    protected abstract Object copy(Object message);

    public void prepareWrite() {
        if (shared) {
            message = copy(message);
            shared = false;
        }
    }

    public Object build() {
        shared = true;
        return message;
    }
}
