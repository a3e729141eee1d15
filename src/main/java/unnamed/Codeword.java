package unnamed;

/** A codeword read from a barcode row: its value and the row number it belongs to. */
public final class Codeword {
    public final int value;
    public int rowNumber = -1;

    public Codeword(int value) {
        this.value = value;
    }
}
