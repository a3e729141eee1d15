package unnamed;

/** A node of a processor graph. */
public final class ProcessorNode {
    public final String name;

    public ProcessorNode(String name) {
        this.name = name;
    }
}
