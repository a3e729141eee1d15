/*
 * Two shared tiers that differ only by their numeric level.
 */
package unnamed;

public final class Tier {
    public int level;
    public static final Tier LOW;
    public static final Tier HIGH;

    static {
        // LOW gets level 1 and HIGH gets level 3, so comparing levels orders them.
        Tier tier = new Tier();
        tier.level = 1;
        LOW = tier;
        tier = new Tier();
        tier.level = 3;
        HIGH = tier;
    }
}
