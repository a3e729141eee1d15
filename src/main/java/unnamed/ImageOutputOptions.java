package unnamed;

/** Key of the image output mode in a ConfigBundle (-1 when unset). */
public final class ImageOutputOptions {
    public static final String OUTPUT_MODE = "camerax.core.imageOutput.outputMode";
}
