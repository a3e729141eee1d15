/*
 * A constraint-layout guideline is a widget with no size of its own whose single anchor stands for
 * every side. Its position comes from a begin offset, an end offset or a percent of its parent,
 * checked in that order. addToSolver turns the first one set into solver rows against the parent's
 * side anchors. When the widget is dirty and the anchor is already resolved, addToSolver only
 * pushes the new margin. applyToSolver then reads the solved position into offsetX or offsetY and
 * sizes the widget along the parent on that axis. Orientation 1 uses the vertical anchor and the x
 * offset; 0 uses the horizontal anchor and the y offset.
 */
package unnamed;

import java.util.ArrayList;

public final class GuidelineWidget extends ConstraintWidget {

    /**
     * -1 marks percent, begin and end as unset; percent is compared exactly against -1.0f.
     */
    public float percent;
    public int orientation;
    /**
     * Set by setPositionOffset and cleared on addToSolver's margin-only path; isDirty and
     * needsUpdate both report it.
     */
    public boolean dirty;
    public ConstraintAnchor anchor;
    public int begin;
    public int end;

    public GuidelineWidget() {
        anchor = horizontalAnchor;
        percent = -1.0F;
        begin = -1;
        end = -1;
        orientation = 0;
        anchorList.clear();
        anchorList.add(anchor);
        // Every anchors slot holds the one anchor, so any side looked up through the array reaches
        // the guideline.
        int i = anchors.length;
        for (int j = 0; j < i; j++)
            anchors[j] = anchor;
    }

    @Override
    public final void applyToSolver(LinearSystem linearSystem, boolean bool) {
        // Without a parent there is nothing to measure against, and the offsets and size keep
        // their previous values.
        if (parent == null)
            return;
        ConstraintAnchor constraintAnchor = anchor;
        linearSystem.getClass();
        int i = LinearSystem.getSolverIndex(constraintAnchor);
        if (orientation == 1) {
            offsetX = i;
            offsetY = 0;
            // One dimension takes the parent's size on the other axis and the other dimension is
            // zero, so the guideline spans its parent as a line.
            setHorizontalDimension(parent.getWidth());
            setVerticalDimension(0);
        } else {
            offsetX = 0;
            offsetY = i;
            setVerticalDimension(parent.getHeight());
            setHorizontalDimension(0);
        }
    }

    public final void setPositionOffset(int newOffset) {
        anchor.setMargin(newOffset);
        dirty = true;
    }

    public final void setOrientation(int orientation) {

        // An unchanged orientation returns early and leaves anchor, anchorList and anchors
        // untouched.
        if (this.orientation == orientation)
            return;
        this.orientation = orientation;
        anchorList.clear();
        anchor = (this.orientation == 1) ? verticalAnchor : horizontalAnchor;
        anchorList.add(anchor);
        int i = anchors.length;
        for (int j = 0; j < i; j++)
            anchors[j] = anchor;
    }

    @Override
    public final void addToSolver(LinearSystem linearSystem, boolean isResolved) {
        if (parent == null)
            return;
        ConstraintAnchor leftAnchor = parent.getAnchor(2);
        ConstraintAnchor rightAnchor = parent.getAnchor(4);
        ConstraintWidget result0 = parent;
        // Extra centering rows that tie the guideline to the parent's far side are added only when
        // the parent's behavior on this axis equals 2.
        boolean haveLeftAnchor = result0 != null && result0.dimensionBehaviors[0] == 2;

        if (orientation == 0) {
            leftAnchor = parent.getAnchor(3);
            rightAnchor = parent.getAnchor(5);
            result0 = parent;
            haveLeftAnchor = result0 != null && result0.dimensionBehaviors[1] == 2;
        }

        // The margin-only path updates the existing variable instead of re-adding the begin or end
        // equality. Clearing dirty means the next call takes the full path unless
        // setPositionOffset runs again.
        if (dirty && anchor.resolved) {
            PriorityEntry constraintVariable = linearSystem.createObjectVariable(anchor);
            linearSystem.setMargin(constraintVariable, anchor.getMargin());
            if (begin != -1) {
                if (haveLeftAnchor)
                    linearSystem.addCentering(linearSystem.createObjectVariable(rightAnchor), constraintVariable, 0, 5);
            } else if (end != -1) {
                if (haveLeftAnchor) {
                    PriorityEntry parentConstVar = linearSystem.createObjectVariable(rightAnchor);
                    linearSystem.addCentering(constraintVariable, linearSystem.createObjectVariable(leftAnchor), 0, 5);
                    linearSystem.addCentering(parentConstVar, constraintVariable, 0, 5);
                }
            }
            dirty = false;
            return;
        }
        // Begin wins over end, and end wins over percent, so setting more than one uses only the
        // first.
        if (begin != -1) {
            PriorityEntry constraintVariable = linearSystem.createObjectVariable(anchor);
            linearSystem.addEquality(constraintVariable, linearSystem.createObjectVariable(leftAnchor), begin, 8);
            if (haveLeftAnchor) {
                linearSystem.addCentering(linearSystem.createObjectVariable(rightAnchor), constraintVariable, 0, 5);
            }
        } else if (end != -1) {
            PriorityEntry constraintVariable = linearSystem.createObjectVariable(anchor);
            PriorityEntry parentConstVar = linearSystem.createObjectVariable(rightAnchor);
            // Example: end 40 places the guideline 40 before the parent's far side.
            linearSystem.addEquality(constraintVariable, parentConstVar, -end, 8);
            if (haveLeftAnchor) {
                linearSystem.addCentering(constraintVariable, linearSystem.createObjectVariable(leftAnchor), 0, 5);
                linearSystem.addCentering(parentConstVar, constraintVariable, 0, 5);
            }
        } else if (percent != -1.0f) {
            // The row holds -1 times the guideline plus percent times the far side. Example:
            // percent 0.25 with the far side at 400 puts the guideline at 100.
            PriorityEntry constraintVariable = linearSystem.createObjectVariable(anchor);
            PriorityEntry parentConstVar = linearSystem.createObjectVariable(rightAnchor);
            float result2 = this.percent;
            SolverRow temp = linearSystem.createRow();
            temp.variables.putVariable(constraintVariable, -1.0F);
            temp.variables.putVariable(parentConstVar, result2);
            linearSystem.addRow(temp);
        }

    }

    @Override
    public final boolean isGuideline() {
        return true;
    }

    @Override
    public final ConstraintAnchor getAnchor(int i) {
        // Types 1 and 3 return the anchor only in orientation 1, and types 2 and 4 only in
        // orientation 0. Every other type, or any other orientation, gets null.
        switch (FlagHelper.toAnchorType(i)) {
            default:
                return null;
            case 1:
            case 3: {
                if (orientation == 1) {
                    return anchor;
                }
                return null;
            }
            case 2:
            case 4:
                break;
        }
        if (orientation == 0) {
            return anchor;
        }
        return null;
    }

    @Override
    public final boolean isDirty() {
        return dirty;
    }

    @Override
    public final boolean needsUpdate() {
        return dirty;
    }

}
