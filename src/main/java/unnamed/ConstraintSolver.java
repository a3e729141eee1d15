package unnamed;

import java.util.ArrayList;

public final class ConstraintSolver {
  public ArrayList runs;
  public LayoutRun firstRun;

  public static long computeMinOffset(AnchorNode variable, long offset) {
    LayoutRun run = variable.run;
    ArrayList<NodeDependency> deps = variable.dependencies;
    if (run instanceof ChainLayoutRun) {
      return offset;
    }
    long min = offset;
    int count = deps.size();

    for (int index = 0; index < count; ++index) {
      NodeDependency dependency = (NodeDependency)deps.get(index);
      if (dependency instanceof AnchorNode) {
        AnchorNode target = (AnchorNode)dependency;
        if (target.run != run) {
          min = Math.min(min, computeMinOffset(target, (long)target.margin + offset));
        }
      }
    }

    AnchorNode start;
    if (variable == run.end) {
      long endOffset = offset - run.wrapDimension();
      start = run.start;
      return Math.min(Math.min(min, computeMinOffset(start, endOffset)), endOffset - start.margin);
    }

    return min;
  }

  public static long computeMaxOffset(AnchorNode variable, long offset) {
    LayoutRun run = variable.run;
    ArrayList<NodeDependency> deps = variable.dependencies;
    if (run instanceof ChainLayoutRun) {
      return offset;
    }
    long max = offset;
    int count = deps.size();

    for (int index = 0; index < count; ++index) {
      NodeDependency dependency = (NodeDependency)deps.get(index);
      if (dependency instanceof AnchorNode) {
        AnchorNode target = (AnchorNode)dependency;
        if (target.run != run) {
          max = Math.max(max, computeMaxOffset(target, (long)target.margin + offset));
        }
      }
    }

    AnchorNode end;
    if (variable == run.start) {
      long endOffset = run.wrapDimension() + offset;
      end = run.end;
      return Math.max(Math.max(max, computeMaxOffset(end, endOffset)), endOffset - end.margin);
    }

    return max;
  }
}
