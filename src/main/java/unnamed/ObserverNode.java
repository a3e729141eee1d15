/*
 * A resolvable node that takes a value once and then notifies each registered listener.
 */
package unnamed;

import java.util.ArrayList;

public class ObserverNode extends ResolvableNode {
    public int count;

    public ObserverNode(NodeOwner owner) {
        super(owner);
        // Kind is 2 under a horizontal owner and 3 under any other owner.
        if(owner instanceof HorizontalNodeOwner) {
            this.kind = 2;
            return;
        }
        this.kind = 3;
    }

    @Override  // unnamed.ResolvableNode
    public final void resolve(int value) {
        // Later calls are ignored, so the listeners fire at most once for each node.
        if(!this.resolved) {
            this.resolved = true;
            this.value = value;
            ArrayList listeners = this.listeners;
            // The size is read once, so listeners added during notification are not called in this
            // pass.
            int size = listeners.size();
            int i = 0;
            while(i < size) {
                Object item = listeners.get(i);
                i++;
                NodeListener listener = (NodeListener)item;
                listener.onUpdate(listener);
            }
        }
    }
}
