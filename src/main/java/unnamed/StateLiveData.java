package unnamed;

import androidx.lifecycle.MutableLiveData;

/** A state value observers follow; posted from any thread. */
public final class StateLiveData extends MutableLiveData {
    public StateLiveData(Object initial) {
        super(initial);
    }
}
