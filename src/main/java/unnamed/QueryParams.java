/*
 * Immutable holder of a ParamsConfig and six ValueProviders for width, height, depth, padding,
 * margin and spacing. getConfig returns the config and getCore reads that config's core field.
 */
package unnamed;

public final class QueryParams extends QueryElement {
    public final ParamsConfig params;
    public final ValueProvider width;
    public final ValueProvider height;
    public final ValueProvider depth;
    public final ValueProvider padding;
    public final ValueProvider margin;
    public final ValueProvider spacing;

    public QueryParams(ParamsConfig params, ValueProvider width, ValueProvider height, ValueProvider depth, ValueProvider padding, ValueProvider margin, ValueProvider spacing) {
        this.params = params;
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.padding = padding;
        this.margin = margin;
        this.spacing = spacing;
    }

    @Override
    public final ElementConfig getConfig() {
        return params;
    }

    @Override
    public final CoreContext getCore() {
        // Dereferences params, so a null config given to the constructor fails here rather than at
        // construction.
        return this.params.core;
    }
}
