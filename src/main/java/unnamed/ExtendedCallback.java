package unnamed;

public interface ExtendedCallback extends BaseCallback {
}
