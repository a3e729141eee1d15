package unnamed;

/** How files are added to a zip: hidden files, symlinks and the entry name to use. */
public class ZipOptions {
    /** Symlink handling (enum kept as ordinal + 1): 1 the link only, 2 the linked file only, 3 both. */
    public static final int INCLUDE_LINK_ONLY = 1;
    public static final int INCLUDE_LINKED_FILE_ONLY = 2;
    public static final int INCLUDE_LINK_AND_LINKED_FILE = 3;

    public boolean readHiddenFiles = true;
    public int symlinkAction = INCLUDE_LINKED_FILE_ONLY;
    /** When set, the name the entry gets in the zip instead of the file's own. */
    public String fileNameInZip;
}
