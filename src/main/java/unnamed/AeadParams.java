package unnamed;

/** The parameters an AES-SIV primitive is made from. */
public class AeadParams {
    public KeyMaterial keyMaterial;

    public AeadParams(KeyMaterial keyMaterial) {
        this.keyMaterial = keyMaterial;
    }
}
