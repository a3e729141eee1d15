/*
 * Holds one solver variable's state: a priority used for ordering, a solved value, and the list of
 * constraint rows that reference it. Rows are added without duplicates and removed with their
 * order kept. When the solver fixes a value, each listed row is told through updateFromVariable
 * and the list is emptied. reset clears everything so the entry can be reused.
 */
package unnamed;

import java.util.Arrays;

public final class PriorityEntry implements Comparable {
    public boolean valid;
    public int index;
    public int constraintCount;
    public ConstraintRow[] constraints;
    public final float[] coefficients;
    public float solverValue;
    public int priority = -1;
    public int revision = 0;
    public int priorityIndex = -1;
    public boolean solved = false;
    public final float[] scratch = new float[9];
    public int strength = 0;

    public PriorityEntry(int index) {
        this.coefficients = new float[9];
        this.constraints = new ConstraintRow[16];
        this.constraintCount = 0;
        this.index = index;
    }

    /**
     * Ignores a row that is already listed, compared by identity. When the array is full its size
     * doubles, so the seventeenth row grows 16 slots to 32.
     */
    public final void addConstraint(ConstraintRow row) {
        for (int i = 0; i < this.constraintCount; i++) {
            if (this.constraints[i] == row) {
                return;
            }
        }
        ConstraintRow[] rows = this.constraints;
        int length = rows.length;
        int count = this.constraintCount;
        if (count >= length) {
            ConstraintRow[] grown = new ConstraintRow[length * 2];
            System.arraycopy(rows, 0, grown, 0, count);
            this.constraints = grown;
            rows = grown;
        }
        rows[this.constraintCount] = row;
        this.constraintCount++;
    }

    /**
     * Removes the first identical row and shifts the later rows down one place to keep their
     * order. A row that is not listed leaves the list unchanged.
     */
    public final void removeConstraint(ConstraintRow row) {
        int i = 0;
        while (true) {
            int count = this.constraintCount;
            if (i >= count) {
                return;
            }
            if (this.constraints[i] != row) {
                i++;
            } else {
                while (i < count - 1) {
                    ConstraintRow[] rows = this.constraints;
                    int next = i + 1;
                    rows[i] = rows[next];
                    i = next;
                }
                this.constraintCount--;
                return;
            }
        }
    }

    /**
     * Nulls the listed rows so the entry holds no references to them. index is set to 5.
     */
    public final void reset() {
        this.index = 5;
        this.strength = 0;
        this.priority = -1;
        this.priorityIndex = -1;
        this.solverValue = 0.0f;
        this.solved = false;
        for (int i = 0; i < this.constraintCount; i++) {
            this.constraints[i] = null;
        }
        this.constraintCount = 0;
        this.revision = 0;
        this.valid = false;
        Arrays.fill(this.scratch, 0.0f);
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // Orders entries by ascending priority; for example, 2 against 5 gives -3.
        return this.priority - ((PriorityEntry) obj).priority;
    }

    /**
     * Records the value and marks the entry solved, tells each listed row using the count taken
     * before the loop, then empties the list by setting the count to zero.
     */
    public final void updateFromSolver(LinearSolver solver, float value) {
        this.solverValue = value;
        this.solved = true;
        int count = this.constraintCount;
        this.priorityIndex = -1;
        for (int i = 0; i < count; i++) {
            this.constraints[i].updateFromVariable(solver, this, false);
        }
        this.constraintCount = 0;
    }

    /**
     * Tells each listed row to substitute the given row, then empties the list.
     */
    public final void clearFromSolver(LinearSolver solver, ConstraintRow row) {
        int count = this.constraintCount;
        for (int i = 0; i < count; i++) {
            this.constraints[i].updateFromRow(solver, row, false);
        }
        this.constraintCount = 0;
    }

    @Override
    public final String toString() {
        // Prints only the priority.
        return "" + this.priority;
    }
}
