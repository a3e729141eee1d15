/*
 * Holds the values for one request exactly as the constructor receives them; nothing here reads,
 * checks or changes them. Each field keeps the number of its slot in the parcel, so the gaps 13,
 * 17, 19, 20, 24 and 33 are slots this type does not carry. The constructor's parameters follow
 * the same ascending order.
 */
package unnamed;

/**
 * The app's identity and settings sent with a billing / measurement request (safe-parcel fields
 * 2-38; each field is named by its number in the parcel).
 */
public final class BillingRequest {
    public final String field2;
    public final String field3;
    public final String field4;
    public final String field5;
    public final long field6;
    public final long field7;
    public final String field8;
    public final boolean field9;
    public final boolean field10;
    public final long field11;
    public final String field12;
    public final long field14;
    public final int field15;
    public final boolean field16;
    public final boolean field18;
    /**
     * Boxed, so unlike the primitive flags it can hold null as well as true or false.
     */
    public final Boolean field21;
    public final long field22;
    /**
     * A raw list whose element type is not fixed here; the reference passed in is stored as given.
     */
    public final java.util.ArrayList field23;
    public final String field25;
    public final String field26;
    public final String field27;
    public final boolean field28;
    public final long field29;
    public final int field30;
    public final String field31;
    public final int field32;
    public final long field34;
    public final String field35;
    public final String field36;
    public final long field37;
    public final int field38;

    /**
     * Parameters run in field-number order, and many neighbours share a type (longs, strings,
     * booleans), so swapping two of them still compiles; callers must match positions with care.
     */
    public BillingRequest(String field2, String field3, String field4, String field5, long field6, long field7, String field8, boolean field9, boolean field10, long field11, String field12, long field14, int field15, boolean field16, boolean field18, Boolean field21, long field22, java.util.ArrayList field23, String field25, String field26, String field27, boolean field28, long field29, int field30, String field31, int field32, long field34, String field35, String field36, long field37, int field38) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
        this.field9 = field9;
        this.field10 = field10;
        this.field11 = field11;
        this.field12 = field12;
        this.field14 = field14;
        this.field15 = field15;
        this.field16 = field16;
        this.field18 = field18;
        this.field21 = field21;
        this.field22 = field22;
        this.field23 = field23;
        this.field25 = field25;
        this.field26 = field26;
        this.field27 = field27;
        this.field28 = field28;
        this.field29 = field29;
        this.field30 = field30;
        this.field31 = field31;
        this.field32 = field32;
        this.field34 = field34;
        this.field35 = field35;
        this.field36 = field36;
        this.field37 = field37;
        this.field38 = field38;
    }
}
