/*
 * Value object for a metadata frame with id "COMM" that holds language, description and text, with
 * value-based equality, hashing and a readable string form.
 */
package unnamed;

import java.util.Objects;

public final class CommentFrame extends MetadataFrame {
    public final String language;
    public final String description;
    public final String text;

    public CommentFrame(String language, String description, String text) {
        super("COMM");
        this.language = language;
        this.description = description;
        this.text = text;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && CommentFrame.class == o.getClass()) {
            CommentFrame cf = (CommentFrame) o;
            // Language and description are compared with equals, so they must be non-null on this
            // side; only text may be null on either side.
            return this.description.equals(cf.description) && this.language.equals(cf.language) && Objects.equals(this.text, cf.text);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 527 is 17*31, so this is the usual 17-seeded chain with multiplier 31 over language,
        // description, then text, where a null text counts as 0.
        int hc = (this.language.hashCode() + 527) * 31;
        hc = this.description.hashCode() + hc;
        return hc * 31 + (this.text != null ? this.text.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String str = this.id;
        return str + ": language=" + this.language + ", description=" + this.description + ", text=" + this.text;
    }
}
