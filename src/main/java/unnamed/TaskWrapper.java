/*
 * BaseViewHolder around a GeneratedMessage2 that adds no behavior.
 */
package unnamed;

public final class TaskWrapper extends BaseViewHolder {

    public TaskWrapper(GeneratedMessage2 feature) {
        super(feature);
    }
}
