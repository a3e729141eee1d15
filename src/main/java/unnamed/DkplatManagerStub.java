package unnamed;

import android.location.Location;
import android.os.Build;

import com.welrovex.chaos.host.IDkplatManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Host side of IDkplatManager: answers the device properties a plugin asks for. No per-package
 * device profile is kept, so every property is the real one of this device and no package is
 * marked for a changed profile.
 */
public final class DkplatManagerStub extends IDkplatManager.Stub {
    // Process-wide instance, made lazily by ServiceProvider.
    public static DkplatManagerStub instance;

    // First line of a system file, or null if it cannot be read.
    private static String readLine(String path) {
        File file = new File(path);
        if (!file.canRead()) {
            return null;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            return line != null ? line.trim() : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean isPackageAllowed(String packageName) {
        return false;
    }

    @Override
    public String getModel() {
        return Build.MODEL;
    }

    @Override
    public String getBuildDisplay() {
        return Build.DISPLAY;
    }

    @Override
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    @Override
    public String getHardware() {
        return Build.HARDWARE;
    }

    @Override
    public String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getBoardName() {
        return Build.BOARD;
    }

    @Override
    public String getOsName() {
        return System.getProperty("os.name");
    }

    @Override
    public String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    @Override
    public String getSerialNumber() {
        return Build.SERIAL;
    }

    @Override
    public String getBuildFingerprint() {
        return Build.FINGERPRINT;
    }

    @Override
    public String getBrandName() {
        return Build.BRAND;
    }

    @Override
    public String getHostName() {
        return Build.HOST;
    }

    @Override
    public String getBootId() {
        return readLine("/proc/sys/kernel/random/boot_id");
    }

    @Override
    public String getProduct() {
        return Build.PRODUCT;
    }

    @Override
    public String getDeviceId() {
        return Build.DEVICE;
    }

    @Override
    public String getKernelVersion() {
        return System.getProperty("os.version");
    }

    @Override
    public String getCpuAbi() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : Build.CPU_ABI;
    }

    @Override
    public String getSimSerial() {
        return null;
    }

    @Override
    public Location getLastLocation() {
        return null;
    }
}
