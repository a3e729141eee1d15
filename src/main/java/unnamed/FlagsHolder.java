package unnamed;

public final class FlagsHolder {
    public boolean flagA;
    public boolean flagB;
    public boolean flagC;
    public int flagsValue;
}
