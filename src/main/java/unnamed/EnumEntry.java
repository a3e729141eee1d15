/*
 * Adds no behavior; the name, id and owner go straight to EnumBase.
 */
package unnamed;

public final class EnumEntry extends EnumBase {

    public EnumEntry(String name, int id, int owner) {
        super(name, id, owner);
    }

}
