package unnamed;

/** Signal source for device properties. */
public final class DeviceInfoSignal {
}
