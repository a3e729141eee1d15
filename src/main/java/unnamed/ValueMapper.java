package unnamed;

public interface ValueMapper {
    CallContext map(JsValue value);
}
