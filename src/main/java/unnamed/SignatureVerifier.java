package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/** Checks the signatures of a downloaded jar. */
public final class SignatureVerifier {
    private SignatureVerifier() {
    }

    /**
     * True when every file entry of the jar (outside META-INF) is signed and its content matches
     * its signature; false for an unsigned or partly signed jar. A tampered entry throws
     * (SecurityException from the jar reader, given as GeneralSecurityException).
     */
    public static boolean verify(File jar) throws GeneralSecurityException {
        try (JarFile jarFile = new JarFile(jar, true)) {
            byte[] buffer = new byte[8192];
            boolean any = false;
            Enumeration<JarEntry> entries = jarFile.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                // Signatures of an entry are known only after it has been read to the end.
                try (InputStream in = jarFile.getInputStream(entry)) {
                    while (in.read(buffer) != -1) {
                    }
                }
                if (entry.getCodeSigners() == null) {
                    return false;
                }
                any = true;
            }
            return any;
        } catch (SecurityException e) {
            throw new GeneralSecurityException(e);
        } catch (IOException e) {
            return false;
        }
    }
}
