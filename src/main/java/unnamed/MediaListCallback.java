package unnamed;

import java.util.ArrayList;

public interface MediaListCallback {
    void onLoaded(ArrayList items);
}
