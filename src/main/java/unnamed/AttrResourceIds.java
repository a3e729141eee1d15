/*
 * Holds twenty fixed tables of integer resource identifiers, created once when the class
 * initializes and read through its public static fields. The class is abstract and has no instance
 * members, so it only serves as a holder for these arrays. The entries are used as they stand, and
 * their position within each array is kept exactly as listed.
 */
package unnamed;

public abstract class AttrResourceIds {
    public static final int[] ATTRS_A;
    public static final int[] ATTRS_B;
    public static final int[] ATTRS_C;
    public static final int[] ATTRS_D;
    public static final int[] ATTRS_E;
    public static final int[] ATTRS_F;
    public static final int[] ATTRS_G;
    public static final int[] ATTRS_H;
    public static final int[] ATTRS_I;
    public static final int[] ATTRS_J;
    public static final int[] ATTRS_K;
    public static final int[] ATTRS_L;
    public static final int[] ATTRS_M;
    public static final int[] ATTRS_N;
    public static final int[] ATTRS_O;
    public static final int[] ATTRS_P;
    public static final int[] ATTRS_Q;
    public static final int[] ATTRS_R;
    public static final int[] ATTRS_S;
    public static final int[] ATTRS_T;

    static {
        ATTRS_A = new int[]{2130969297, 2130969298, 2130969299};
        // ATTRS_B, ATTRS_C, ATTRS_I, ATTRS_J, ATTRS_Q and ATTRS_S are zero-length. Loops over them
        // do nothing, and any index into them throws ArrayIndexOutOfBoundsException.
        ATTRS_B = new int[0];
        ATTRS_C = new int[0];
        ATTRS_D = new int[]{2130969235, 2130969236};
        ATTRS_E = new int[]{2130968685, 2130968686};
        ATTRS_F = new int[]{2130968685};
        ATTRS_G = new int[]{2130968655, 2130968656, 2130968657, 2130968658};
        ATTRS_H = new int[]{16843296, 16843916, 2130969637, 2130969638, 2130969639, 2130969640};
        ATTRS_I = new int[0];
        ATTRS_J = new int[0];
        ATTRS_K = new int[]{2130968738, 2130969886};
        ATTRS_L = new int[]{2130969600, 2130969608};
        ATTRS_M = new int[]{16843958, 16844159, 2130969305};
        ATTRS_N = new int[]{16842804, 16844159, 2130969305};
        ATTRS_O = new int[]{2130968692};
        ATTRS_P = new int[]{2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968929, 2130968930, 2130968931, 2130968932, 2130968933};
        ATTRS_Q = new int[0];
        // ATTRS_R holds 27 entries in ascending order with two gaps in the sequence. Code that
        // reads it by position depends on this exact order.
        ATTRS_R = new int[]{2130969706, 2130969707, 2130969708, 2130969709, 2130969710, 2130969711, 2130969712, 2130969713, 2130969714, 2130969715, 2130969716, 2130969717, 2130969718, 2130969719, 2130969720, 2130969721, 2130969722, 2130969723, 2130969724, 2130969725, 2130969726, 2130969727, 2130969729, 2130969730, 2130969732, 2130969733, 2130969734};
        ATTRS_S = new int[0];
        ATTRS_T = new int[]{16842804, 2130969020, 2130969021};
    }
}
