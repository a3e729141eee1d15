/*
 * A chain node that attaches itself to a parent job and records whether a root owner sits above
 * it. After attach, the constructor reads its own state; if that state is a child node, it follows
 * owner links upward. The walk stops when an owner reports isRoot(), or when an owner's state is
 * not a child node. The result is fixed in root and returned by isRoot().
 */
package unnamed;

public class FutureChainNode extends ContinuationOwner implements CancelableNode {

    public final boolean root;

    public FutureChainNode(FutureHandle job) {
        super(true);

        this.attach(job);

        // The state is read through Unsafe with volatile semantics at the owner state offset, so
        // it reflects what attach just stored.
        ParentLink state = (ParentLink) UnsafeHolder.unsafe.getObjectVolatile(this, ContinuationOwner.stateOffset);

        CancelHandlerBase node;
        if (state instanceof JobChildNode) {
            node = (JobChildNode) state;
        } else {
            node = null;
        }

        if (node != null) {
            ContinuationOwner owner = node.getOwner();

            // Walk up the parent chain until a root owner is found
            while (true) {
                // Root status is inherited: a node below any owner that reports root is itself
                // reported as root.
                if (owner.isRoot()) {
                    this.root = true;
                    return;
                }

                ParentLink ownerState = (ParentLink) UnsafeHolder.unsafe.getObjectVolatile(owner, ContinuationOwner.stateOffset);

                if (ownerState instanceof JobChildNode) {
                    JobChildNode ownerNode = (JobChildNode) ownerState;
                    owner = ownerNode.getOwner();
                } else {
                    break;
                }
            }
        }

        this.root = false;
    }

    @Override
    public final boolean isReusable() {
        return true;
    }

    @Override
    public final boolean isRoot() {
        return root;
    }
}
