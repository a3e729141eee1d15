/*
 * Collects lowercased words from the text that ContentFetcher.scanView finds, until finish freezes
 * the snapshot. Every method takes the instance lock, so adds, finish and comparisons from several
 * threads do not interleave.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The words seen on a screen, within the given limits. Two snapshots are equal when they hold the
 * same words.
 */
public final class ContentSnapshot {
    public final int maxTextLength;
    public final int maxWordLength;
    public final int maxWords;
    public final int minWordLength;
    public final int hashWords;
    public final int ocrMaxWords;
    public final int ocrMinWords;
    public final boolean includeOcr;
    /**
     * Order counts: equals and hashCode use this list, so the same words in another order differ.
     */
    private final List<String> words = new ArrayList<>();
    private int textLength;
    private boolean finished;
    public int wordCount;

    public ContentSnapshot(int maxTextLength, int maxWordLength, int maxWords, int minWordLength, int hashWords, int ocrMaxWords, int ocrMinWords, boolean includeOcr) {
        this.maxTextLength = maxTextLength;
        this.maxWordLength = maxWordLength;
        this.maxWords = maxWords;
        this.minWordLength = minWordLength;
        this.hashWords = hashWords;
        this.ocrMaxWords = ocrMaxWords;
        this.ocrMinWords = ocrMinWords;
        this.includeOcr = includeOcr;
    }

    /** Takes the words of text that fit the length limits, until the snapshot is full or finished. */
    public synchronized void addText(String text) {
        if (finished || text == null) return;
        for (String word : text.trim().split("\\s+")) {
            // Ends the whole call at the first word past a limit, even a word too short to keep.
            // With maxTextLength 10 and "hello" stored, "world" reaches exactly 10 and is kept;
            // any further word stops the call.
            if (words.size() >= maxWords || textLength + word.length() > maxTextLength) return;
            if (word.length() >= minWordLength && word.length() <= maxWordLength) {
                words.add(word.toLowerCase());
                textLength += word.length();
            }
        }
    }

    public synchronized void finish() {
        finished = true;
        // wordCount stays 0 until finish.
        wordCount = words.size();
    }

    @Override
    public synchronized boolean equals(Object o) {
        return o instanceof ContentSnapshot && ((ContentSnapshot) o).words.equals(words);
    }

    @Override
    public synchronized int hashCode() { return words.hashCode(); }
}
