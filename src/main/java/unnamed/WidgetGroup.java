/*
 * Groups layout widgets along one orientation and measures the group by running a constraint
 * solver over its parent and members. Groups that point at another group are merged into it.
 * pruneEmpty and moveTo move widgets between groups through groupIndex and anchorId. computeSize
 * owns the solver for the length of a call, resetting it before and after.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class WidgetGroup {
    public static int nextId;
    public ArrayList solverNodes;
    public int groupIndex;
    public ArrayList widgets;
    public int orientation;
    public int anchorId;

    public final void pruneEmpty(ArrayList list) {
        int size = widgets.size();
        // An anchorId of -1 means the group is not anchored; otherwise every group in the list
        // whose groupIndex equals anchorId receives this group's widgets.
        if (anchorId != -1 && size > 0) {
            for (int i = 0; i < list.size(); i++) {
                WidgetGroup widgetGroup = (WidgetGroup) list.get(i);
                if (anchorId == widgetGroup.groupIndex) {
                    moveTo(orientation, widgetGroup);
                }
            }
        }
        // Uses the size taken before merging; moveTo copies widgets rather than removing them, so
        // a nonempty group stays in the list.
        if (size == 0) {
            list.remove(this);
        }
    }

    public final int computeSize(SolverSystem system, int orientation) {
        // An empty group returns 0 without touching the solver.
        if (widgets.size() != 0) {

            WidgetContainer parent = ((LayoutWidget) widgets.get(0)).parent;
            // The solver is cleared first so constraints from an earlier measurement do not leak
            // in; the parent is added before the members.
            system.reset();

            parent.addToSolver(system, false);

            int i;
            for (i = 0; i < this.widgets.size(); ++i) {
                Object obj = this.widgets.get(i);
                LayoutWidget widget = (LayoutWidget) obj;
                widget.addToSolver(system, false);
            }

            // Chain constraints are added only for the orientation being measured, and only when
            // the parent records chains in it.
            if (orientation == 0 && parent.horizontalChainCount > 0) {
                ScreenUtil.applyChainConstraints(parent, system, this.widgets, 0);
            }

            if (orientation == 1 && parent.verticalChainCount > 0) {
                ScreenUtil.applyChainConstraints(parent, system, this.widgets, 1);
            }

            // A failed minimize is printed, and measuring goes on with whatever values the solver
            // holds.
            try {
                system.minimize();
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            // solverNodes is replaced on each call with one entry per widget, in widget order.
            this.solverNodes = new ArrayList();
            for (i = 0; i < this.widgets.size(); ++i) {
                Object entry = this.widgets.get(i);

                LayoutWidget child = (LayoutWidget) entry;
                ResourceLoader2 resourceLoader2 = new ResourceLoader2((byte) 8);
                new WeakReference(child);

                SolverSystem.resolveValue(child.leftAnchor);

                SolverSystem.resolveValue(child.topAnchor);

                SolverSystem.resolveValue(child.rightAnchor);

                SolverSystem.resolveValue(child.bottomAnchor);

                SolverSystem.resolveValue(child.baselineAnchor);

                this.solverNodes.add(resourceLoader2);
            }

            // Orientation 0 measures width as right minus left; any other value measures height as
            // bottom minus top. For example, anchors resolving to 20 and 380 give 360.
            if (orientation == 0) {
                int left = SolverSystem.resolveValue(parent.leftAnchor);

                int right = SolverSystem.resolveValue(parent.rightAnchor);

                system.reset();

                return right - left;
            }

            int top = SolverSystem.resolveValue(parent.topAnchor);

            int bottom = SolverSystem.resolveValue(parent.bottomAnchor);

            system.reset();

            return bottom - top;
        }
        return 0;
    }

    /**
     * Copies each widget into target unless it is already there, and points its horizontal group
     * (orientation 0) or vertical group (any other value) at target. This group keeps its own
     * widgets and records target as its anchor.
     */
    public final void moveTo(int orientation, WidgetGroup target) {
        int targetGroupIndex = target.groupIndex;
        for (Object item : this.widgets) {
            LayoutWidget widget = (LayoutWidget) item;
            if (!target.widgets.contains(widget)) {
                target.widgets.add(widget);
            }
            if (orientation == 0) {
                widget.horizontalGroup = targetGroupIndex;
            } else {
                widget.verticalGroup = targetGroupIndex;
            }
        }
        this.anchorId = targetGroupIndex;
    }

    @Override
    public final String toString() {
        int kind = this.orientation;
        // Orientations 0, 1 and 2 print as Horizontal, Vertical and Both, and any other value as
        // Unknown. Each widget's debugName follows a space, and the text ends with " >".
        String string = kind == 0 ? "Horizontal" : kind == 1 ? "Vertical" : kind == 2 ? "Both" : "Unknown";
        StringBuilder builder = new StringBuilder(string).append(" [");
        String s = FlagHelper.appendValue("] <", this.groupIndex, builder);
        int count = this.widgets.size();
        for (int i = 0; i < count; ++i) {
            Object obj = this.widgets.get(i);
            LayoutWidget widget = (LayoutWidget) obj;
            s = HashUtils.builderWith(s, " ").append(widget.debugName).toString();
        }
        return s.concat(" >");
    }
}
