/*
 * Thin static wrappers over android.system.Os that close, duplicate or reposition a file
 * descriptor, passing any ErrnoException to the caller.
 */
package unnamed;

import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;

public abstract class FileDescriptorUtils {
    public static void closeFd(FileDescriptor descriptor) throws ErrnoException {
        Os.close(descriptor);
    }

    public static FileDescriptor duplicateFd(FileDescriptor descriptor) throws ErrnoException {
        return Os.dup(descriptor);
    }

    /**
     * Returns the resulting offset as reported by lseek.
     */
    public static long seekFd(FileDescriptor descriptor, long offset, int whence) throws ErrnoException {
        return Os.lseek(descriptor, offset, whence);
    }
}
