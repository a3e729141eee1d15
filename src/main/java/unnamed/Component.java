package unnamed;

/** A key: key material together with the parameters it was made for. */
public abstract class Component {
    public abstract ParameterSet getParameters();
}
