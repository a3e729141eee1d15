package unnamed;

import android.hardware.camera2.CaptureRequest;

public final class CaptureOption {

    public final String key;

    public final Class valueClass;

    public final Object token;

    public CaptureOption(final String key, final Class valueClass, final CaptureRequest.Key token) {
        this.key = key;

        if (valueClass == null) {
            ErrorReporter.reportNull("Null valueClass");
            throw null;
        } else {
            this.valueClass = valueClass;
            this.token = token;
        }
    }

    public final boolean equals(final Object object) {
        if (object != this) {
            if (object instanceof CaptureOption) {
                CaptureOption o = (CaptureOption) object;

                String firstKey = this.key;
                String secondKey = o.key;
                if (!firstKey.equals(secondKey)) return false;

                Class firstClass = this.valueClass;
                Class secondClass = o.valueClass;
                if (!firstClass.equals(secondClass)) return false;

                Object token;
                Object token2;
                token = this.token;
                token2 = o.token;
                return token == null ? token2 == null : token.equals(token2);
            }
            return false;
        } else return true;
    }

    public final int hashCode() {

        int hash = this.key.hashCode() ^ 1000003;

        hash = hash * 1000003;
        hash ^= this.valueClass.hashCode();
        hash = hash * 1000003;
        hash ^= (token == null ? 0 : this.token.hashCode());

        return hash;
    }

    public final String toString() {
        return "Option{id=" + this.key + ", valueClass=" + this.valueClass + ", token=" + this.token + "}";
    }
}
