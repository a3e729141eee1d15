package unnamed;

public final class ConfigHolder extends ComponentBase {
    public final ParentComponent parent;
    public final ViewHelper first;
    public final ViewHelper second;
    public final ViewHelper third;
    public final ViewHelper fourth;
    public final ViewHelper fifth;
    public final ViewHelper sixth;


    public ConfigHolder(ParentComponent parent, ViewHelper first, ViewHelper second, ViewHelper third, ViewHelper fourth, ViewHelper fifth, ViewHelper sixth) {
        this.parent = parent;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public final ParameterSet getParameters() {
        return this.parent.parameters;
    }

    @Override
    public final Component getParent() {
        return this.parent;
    }
}
