package unnamed;

/** A public key: the parameters it was made for (its key material is kept by the key kind). */
public class ParentComponent extends Component {
    public final ParameterSet parameters;

    public ParentComponent(ParameterSet parameters) {
        this.parameters = parameters;
    }

    @Override
    public ParameterSet getParameters() {
        return parameters;
    }
}
