package unnamed;

/** A private key, which also knows the public key it belongs to. */
public abstract class ComponentBase extends Component {
    public abstract Component getParent();
}
