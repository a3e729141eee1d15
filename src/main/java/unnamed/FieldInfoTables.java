/*
 * Builds one static FieldInfoSizer at class load from a string kind, a message kind and
 * ValueMessage's default instance.
 */
package unnamed;

public abstract class FieldInfoTables {
    public static final FieldInfoSizer VALUE;

    static {
        FieldKind fieldKind = FieldKind.STRING;
        FieldKind fieldKind2 = FieldKind.MESSAGE;
        ValueMessage valueMessage = ValueMessage.getDefaultInstance();
        VALUE = new FieldInfoSizer(fieldKind, fieldKind2, valueMessage);
    }
}
