/*
 * An immutable name and value pair with value-based equality and a readable toString.
 */
package unnamed;

import android.text.TextUtils;

public final class Header {
    public final String name;
    public final String value;

    public Header(String n, String v) {
        this.name = n;
        this.value = v;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact-class test keeps a null or a different type from ever matching;
        // TextUtils.equals treats two null fields as equal.
        if (obj != null && Header.class == obj.getClass()) {
            Header header = (Header) obj;
            if (TextUtils.equals(this.name, header.name) && TextUtils.equals(this.value, header.value)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, this calls hashCode on both fields directly, so it throws
        // NullPointerException when either field is null.
        return this.value.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        String headerName = this.name;
        int nameLength = String.valueOf(headerName).length();
        String headerValue = this.value;
        // The 19 is the length of the labels "Header[name=" (12 chars) and ",value=" (7 chars),
        // and the extra 1 is for "]"; a null field counts as the 4 characters of "null".
        StringBuilder builder = new StringBuilder(nameLength + 19 + String.valueOf(headerValue).length() + 1);
        StringUtil.appendAll(builder, "Header[name=", headerName, ",value=", headerValue);
        builder.append("]");
        return builder.toString();
    }
}
