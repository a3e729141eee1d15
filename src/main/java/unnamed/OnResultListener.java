package unnamed;

public interface OnResultListener {
    void onResult(SessionConfig sessionConfig);
}
