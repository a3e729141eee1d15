package unnamed;

/** A TextEncoder over a given alphabet and padding (null = no padding). */
public class AlphabetEncoder extends TextEncoder {
    public AlphabetEncoder(String alphabet, Character paddingChar) {
        super(alphabet, paddingChar);
    }
}
