package unnamed;

import android.content.Context;

/** Builds a PlaybackController; every setting must be made before build(). */
public final class PlayerBuilder {
    public final Context context;
    public final InstanceSupplier renderersFactorySupplier;
    public final InstanceSupplier mediaSourceFactorySupplier;
    public InstanceSupplier loadControlSupplier;
    public long seekBackIncrementMs = 5000L;
    public long seekForwardIncrementMs = 15000L;
    public boolean built;

    public PlayerBuilder(Context context) {
        this(context, null, null);
    }

    public PlayerBuilder(Context context, InstanceSupplier renderersFactorySupplier, InstanceSupplier mediaSourceFactorySupplier) {
        this.context = context;
        this.renderersFactorySupplier = renderersFactorySupplier;
        this.mediaSourceFactorySupplier = mediaSourceFactorySupplier;
    }

    public PlaybackController build() {
        Preconditions2.checkState(!built);
        built = true;
        return new PlaybackController(context, seekBackIncrementMs, seekForwardIncrementMs);
    }
}
