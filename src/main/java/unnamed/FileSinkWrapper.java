/*
 * Passes its configuration object straight to the InputConfigWrapper constructor and adds nothing.
 */
package unnamed;

public final class FileSinkWrapper extends InputConfigWrapper {

    public FileSinkWrapper(Object conf) {
        super(conf);
    }
}
