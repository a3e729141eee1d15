package unnamed;

import android.util.Log;

import java.util.NoSuchElementException;

/**
 * A test on an ID3 frame (tag major version and the four id bytes) that picks which frames a tag
 * decoder keeps, plus the shared failure and log helpers the parsers and iterators call.
 */
public interface Logger2 {
    String TAG = "Logger2";

    boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);

    /** A malformed input: stops the caller with the message. */
    static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Read past the end of a sequence. */
    static void fail() {
        throw new NoSuchElementException();
    }

    static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    static void noSuchElement() {
        throw new NoSuchElementException();
    }

    static void reportNoSuchElement() {
        throw new NoSuchElementException();
    }

    /** Fewer bytes than a header needs: logged, the caller gives up on this read. */
    static void failInsufficientData(int position, int limit) {
        Log.w(TAG, "Insufficient data: position=" + position + ", limit=" + limit);
    }

    static void log(String message) {
        Log.d(TAG, message);
    }

    static void logWarning(String message) {
        Log.w(TAG, message);
    }

    static void logError() {
        Log.e(TAG, "no more elements");
    }

    static void logError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
