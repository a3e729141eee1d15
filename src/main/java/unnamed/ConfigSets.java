/*
 * Holds fourteen HashSets and a ConfigSettings, taken by reference from a ConfigSetsBuilder.
 * Because the objects are shared, later changes made to the builder's sets are visible through
 * these fields. The policy field is the only one that is not final, and the constructor leaves it
 * null.
 */
package unnamed;

import java.util.HashSet;

public final class ConfigSets {
    /**
     * Not assigned by the constructor, so it stays null until some caller sets it.
     */
    public ConfigPolicy policy;
    public final HashSet primarySet;
    public final HashSet secondarySet;
    public final HashSet tertiarySet;
    public final HashSet quaternarySet;
    public final HashSet quinarySet;
    public final HashSet duodenarySet;
    public final HashSet tredenarySet;
    public final HashSet quattuordenarySet;
    public final HashSet septenarySet;
    public final HashSet octonarySet;
    public final HashSet nonarySet;
    public final HashSet denarySet;
    public final HashSet undenarySet;
    public final HashSet senarySet;
    public final ConfigSettings settings;

    public ConfigSets(ConfigSetsBuilder al){
        // Each cast requires the builder field to hold a HashSet at runtime; any other Set
        // implementation throws ClassCastException.
        this.primarySet = (HashSet) al.primarySet;
        this.secondarySet = (HashSet) al.secondarySet;
        this.quaternarySet = (HashSet) al.quaternarySet;
        this.septenarySet = (HashSet) al.septenarySet;
        this.tertiarySet = (HashSet) al.tertiarySet;
        this.senarySet = (HashSet) al.senarySet;
        this.nonarySet = (HashSet) al.nonarySet;
        this.octonarySet = (HashSet) al.octonarySet;
        this.duodenarySet = (HashSet) al.duodenarySet;
        this.denarySet = (HashSet) al.denarySet;
        this.undenarySet = (HashSet) al.undenarySet;
        this.tredenarySet = (HashSet) al.tredenarySet;
        this.settings = (ConfigSettings) al.settings;
        this.quattuordenarySet = (HashSet) al.quattuordenarySet;
        this.quinarySet = (HashSet) al.quinarySet;
    }
}
