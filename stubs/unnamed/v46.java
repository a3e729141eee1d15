// Stand-in for the measurement SDK's delayed job kept under its short name (v46): c = when it was
// scheduled (0 = not scheduled), a() = the job.
package unnamed;

public abstract class v46 {
    public long c;

    public abstract void a();
}
