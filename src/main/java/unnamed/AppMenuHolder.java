package unnamed;

/** A cascading popup menu: suppressClose is set while a submenu closes, so the whole menu stays open. */
public final class AppMenuHolder {
    public boolean suppressClose;
}
