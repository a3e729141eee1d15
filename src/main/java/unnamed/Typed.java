package unnamed;

public interface Typed {
    int getType();
}
