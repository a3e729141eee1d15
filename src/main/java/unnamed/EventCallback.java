package unnamed;

public interface EventCallback {

    void onRequest(StreamRequest name, TrackSource source, RequestParams buffer);

    void onEvent(ParsableBytes packet);
}
