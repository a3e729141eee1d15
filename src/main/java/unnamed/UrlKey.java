/*
 * A cache key made of an inherited id, an optional variant and a URL. Equality and hashing use all
 * three parts, so keys that differ only in variant land in separate entries.
 */
package unnamed;

import java.util.Objects;

public final class UrlKey extends KeyBase {
  public final String variant;
  public final String url;

  public UrlKey(String str, String str2, String str3) {
    super(str);
    this.variant = str2;
    this.url = str3;
  }

  /**
   * Equal only to an object of exactly this class, so a subclass instance never matches. The
   * variant may be null and is compared with Objects.equals, but url is dereferenced directly.
   */
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    Class<?> cls = obj.getClass();
    if (UrlKey.class != cls) {
      return false;
    }
    UrlKey cacheKey = (UrlKey) obj;
    if (id.equals(cacheKey.id) && Objects.equals(this.variant, cacheKey.variant) && this.url.equals(cacheKey.url)) {
      return true;
    }
    return false;
  }

  public final int hashCode() {
    // The id is mixed in through StringUtil.hashStep with 527 and 31. The variant's hash, or 0 for
    // null, is then added, the sum is multiplied by 31, and the url's hash is added last.
    int H = StringUtil.hashStep(527, 31, this.id);
    String str = this.variant;
    return this.url.hashCode() + ((H + (str != null ? str.hashCode() : 0)) * 31);
  }

  public final String toString() {
    // The text shows only the id and the url, so keys that differ only in variant print the same.
    StringBuilder sb = new StringBuilder(this.id);
    sb.append(": url=");
    sb.append(this.url);
    return sb.toString();
  }
}
