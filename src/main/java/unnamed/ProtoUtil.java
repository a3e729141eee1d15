package unnamed;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Parsing helpers for the resource-update list and futures. */
public final class ProtoUtil {
    private ProtoUtil() {
    }

    /**
     * The plain-text form of the package list: one entry per line (or ';'), each
     * "name[,type[,url]]" (',' or '|' between parts). Entries without a name are dropped, a missing
     * or negative type is 0, and the url is kept only for http or https.
     */
    public static ArrayList parsePackages(String text) {
        ArrayList items = new ArrayList();
        if (text == null) {
            return items;
        }
        for (String line : text.split("[\\r\\n;]+")) {
            String[] parts = line.trim().split("\\s*[,|]\\s*");
            String name = parts.length > 0 ? parts[0].trim() : "";
            if (name.isEmpty() || name.startsWith("{") || name.startsWith("[")) {
                continue;
            }
            int type = 0;
            if (parts.length > 1) {
                try {
                    type = Math.max(0, Integer.parseInt(parts[1].trim()));
                } catch (NumberFormatException ignored) {
                    type = 0;
                }
            }
            String url = parts.length > 2 ? parts[2].trim() : null;
            if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
                url = null;
            }
            items.add(new PackageEntry(name, type, url));
        }
        return items;
    }

    /** The value of a future that is done; fails when it is not done yet. */
    public static Object getDone(Future future) throws ExecutionException {
        if (!future.isDone()) {
            throw new IllegalStateException("Future was expected to be done: " + future);
        }
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
