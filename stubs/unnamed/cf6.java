// Stand-in for the ads SDK's flag group kept under its short name (cf6): d = whether the
// /requestReload handler is left out (off here).
package unnamed;

public final class cf6 {
    public static final Flag d = new Flag();

    private cf6() {}

    public static final class Flag {
        public Boolean d() {
            return Boolean.FALSE;
        }
    }
}
