package unnamed;

public interface RequestFactory {
    public abstract RequestTask create(RequestSpec request);
}
