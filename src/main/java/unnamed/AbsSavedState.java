/*
 * Parcelable base for saved view state that carries a parent state and writes it as a nested
 * parcelable. EMPTY_STATE marks an absent parent in both directions.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class AbsSavedState implements Parcelable {

  public static final EmptyState EMPTY_STATE = new EmptyState();

  public static final Parcelable.Creator<AbsSavedState> CREATOR = new SavedStateCreator((byte) 0);

  public final Parcelable superState;

  public AbsSavedState() {
    superState = null;
  }

  public AbsSavedState(Parcel source, ClassLoader loader) {
    Parcelable state = source.readParcelable(loader);
    // A missing nested parcel becomes EMPTY_STATE, so superState is non-null after unparceling.
    superState = state != null ? state : EMPTY_STATE;
  }

  public AbsSavedState(Parcelable superState) {
    if (superState == null) {
      MultiPurposeHandler.throwIllegalArgument("superState must not be null");
      throw null;
    }
    // Passing EMPTY_STATE yields a null superState.
    this.superState = superState != EMPTY_STATE ? superState : null;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeParcelable(superState, flags);
  }
}
