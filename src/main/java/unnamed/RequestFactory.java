package unnamed;

public interface RequestFactory {
    public abstract DataResult create(DataRequest request);
}
