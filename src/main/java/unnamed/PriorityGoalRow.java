/*
 * Goal row for a linear solver in which each variable carries nine strength values, compared most
 * significant first from index 8 down to 0. The variables array holds variableCount live entries,
 * and each entry's valid flag marks membership. pickPivot chooses the entering variable, and
 * updateFromRow substitutes a pivot row into the goal; addVariable and removeVariable keep the
 * array and the flags in step. The cursor is a shared scratch holder pointed at the entry being
 * worked on.
 */
package unnamed;

import java.util.Arrays;

public final class PriorityGoalRow extends SolverRow {
    /**
     * variables must be non-null with nonzero length before addVariable, because doubling a
     * zero-length array makes no room.
     */
    public PriorityEntry[] variables;
    public int variableCount;
    public PriorityEntry[] sortBuffer;
    public DatabaseHolder cursor;

    public PriorityGoalRow(final SolverCache cache) {
        super(cache);
    }

    /**
     * Returns the variable with the lexicographically smallest strengths among those not excluded
     * by array, which is indexed by priority. The chosen variable's most significant nonzero
     * strength must be negative; ties keep the earliest, and null means no variable qualifies.
     * Example: A has 0 at index 8 and -1 at index 7, and B has -2 at index 8. A is picked first,
     * then B replaces it because -2 < 0.
     */
    @Override
    public final PriorityEntry pickPivot(final boolean[] array) {
        int n = -1;
        outer:
        for (int i = 0; i < this.variableCount; ++i) {
            final PriorityEntry priorityEntry2 = this.variables[i];
            if (!array[priorityEntry2.priority]) {
                this.cursor.current = priorityEntry2;
                if (n == -1) {
                    // first pick: the most significant non-zero strength must be negative
                    for (int j = 8; ; --j) {
                        if (j < 0) {
                            continue outer;
                        }
                        final float n2 = ((PriorityEntry) this.cursor.current).strengths[j];
                        if (n2 > 0.0f) {
                            continue outer;
                        }
                        if (n2 < 0.0f) {
                            break;
                        }
                    }
                } else {
                    // later picks: must compare smaller than the current pick, most significant first
                    final PriorityEntry priorityEntry = this.variables[n];
                    for (int k = 8; ; --k) {
                        if (k < 0) {
                            continue outer;
                        }
                        final float n3 = priorityEntry.strengths[k];
                        final float n4 = ((PriorityEntry) this.cursor.current).strengths[k];
                        if (n4 == n3) {
                            continue;
                        }
                        if (n4 < n3) {
                            break;
                        }
                        continue outer;
                    }
                }
                n = i;
            }
        }
        if (n == -1) {
            return null;
        }
        return this.variables[n];
    }

    @Override
    public final boolean isEmpty() {
        return this.variableCount == 0;
    }

    /**
     * Substitutes row into the goal. Each of its entries gains the pivot's strengths times that
     * entry's coefficient, the constant grows by row.constantValue times the coefficient, and the
     * pivot is removed at the end. A row without a pivot is ignored.
     */
    @Override
    public final void updateFromRow(final SolverSystem system, final SolverRow row, final boolean flag) {
        final PriorityEntry pivot = row.variable;
        if (pivot == null) {
            return;
        }
        final float[] strengths = pivot.strengths;
        final RowEntries entries = row.entries;
        for (int size = entries.size(), i = 0; i < size; ++i) {
            final PriorityEntry entry = entries.variableAt(i);
            final float factor = entries.valueAt(i);
            this.cursor.current = entry;
            if (entry.valid) {
                boolean b2 = true;
                for (int j = 0; j < 9; ++j) {
                    final float[] h2 = ((PriorityEntry) this.cursor.current).strengths;
                    final float n = h2[j];
                    h2[j] = n + strengths[j] * factor;
                    // Values below 1e-4 in magnitude snap to zero, so 0.5 + 1 × -0.5 becomes
                    // exactly zero. An entry whose nine values all snap to zero is removed from
                    // cursor.owner, which must be a PriorityGoalRow.
                    if (Math.abs(h2[j]) < 1.0E-4f) {
                        ((PriorityEntry) this.cursor.current).strengths[j] = 0.0f;
                    } else {
                        b2 = false;
                    }
                }
                if (b2) {
                    ((PriorityGoalRow) this.cursor.owner).removeVariable((PriorityEntry) this.cursor.current);
                }
            } else {
                // An entry new to the goal takes the scaled pivot strengths outright and is then
                // appended.
                for (int k = 0; k < 9; ++k) {
                    final float n2 = strengths[k];
                    if (n2 != 0.0f) {
                        ((PriorityEntry) this.cursor.current).strengths[k] = n2 * factor;
                        if (Math.abs(((PriorityEntry) this.cursor.current).strengths[k]) < 1.0E-4f) {
                            ((PriorityEntry) this.cursor.current).strengths[k] = 0.0f;
                        }
                    } else {
                        ((PriorityEntry) this.cursor.current).strengths[k] = 0.0f;
                    }
                }
                this.addVariable(entry);
            }
            this.constantValue += row.constantValue * factor;
        }
        this.removeVariable(pivot);
    }

    /**
     * Appends an entry, doubling the array when it is full and resizing sortBuffer to match, then
     * marks the entry valid and registers this row with it. The sort branch copies the live prefix
     * into sortBuffer, sorts it and copies it back.
     */
    public final void addVariable(final PriorityEntry priorityEntry) {
        if (this.variableCount + 1 > this.variables.length) {
            final PriorityEntry[] variables = Arrays.copyOf(this.variables, this.variables.length * 2);
            this.variables = variables;
            this.sortBuffer = Arrays.copyOf(variables, variables.length * 2);
        }
        this.variables[this.variableCount] = priorityEntry;
        ++this.variableCount;
        if (this.variableCount > 1 && this.variables[this.variableCount - 1].priority > priorityEntry.priority) {
            for (int i = 0; i < this.variableCount; ++i) {
                this.sortBuffer[i] = this.variables[i];
            }
            Arrays.sort(this.sortBuffer, 0, this.variableCount, new SortComparator((byte) 24));
            for (int j = 0; j < this.variableCount; ++j) {
                this.variables[j] = this.sortBuffer[j];
            }
        }
        priorityEntry.valid = true;
        priorityEntry.addConstraint(this);
    }

    /**
     * Removes by identity and shifts later entries left. An entry that is not present is left
     * untouched, including its valid flag.
     */
    public final void removeVariable(final PriorityEntry priorityEntry) {
        for (int i = 0; i < this.variableCount; ++i) {
            if (this.variables[i] == priorityEntry) {
                while (i < this.variableCount - 1) {
                    this.variables[i] = this.variables[i + 1];
                    ++i;
                }
                --this.variableCount;
                priorityEntry.valid = false;
                return;
            }
        }
    }

    @Override
    public final String toString() {
        // Prints the constant, followed by each variable as rendered through the cursor.
        String s = " goal -> (" + this.constantValue + ") : ";
        for (int i = 0; i < this.variableCount; ++i) {
            this.cursor.current = this.variables[i];
            s = new StringBuilder(s).append(this.cursor).append(" ").toString();
        }
        return s;
    }
}
