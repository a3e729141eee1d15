/*
 * Key made of an instance id and a value, with value equality. Two keys are equal when both
 * strings match. The hash is the instanceId hash times 31 plus the value hash.
 */
package unnamed;

public final class InstanceKey {
  public final String instanceId;

  public final String value;

  public InstanceKey(String instanceId, String value) {
    this.instanceId = instanceId;
    this.value = value;
  }

  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (other instanceof InstanceKey) {
      InstanceKey key = (InstanceKey)other;
      // Both fields of this key must be non-null, or this throws NullPointerException.
      if (this.instanceId.equals(key.instanceId) && this.value.equals(key.value)) {
        return true;
      }
    }

    return false;
  }

  public final int hashCode() {
    return this.value.hashCode() + this.instanceId.hashCode() * 31;
  }

  public final String toString() {
    return TextJoiner.join("[instanceId: '", this.instanceId, "", this.value, "']");
  }
}
