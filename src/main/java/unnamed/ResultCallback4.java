package unnamed;

public interface ResultCallback4 {
    void onProgress(final int progress);

    void onError(final String error);

    void onCancel();

    void onSuccess();
}
