package com.welrovex.chaos.plugin.hook.android.location;

import java.util.ArrayList;
import java.util.List;

public class MockGPSSatalines {
    private int[] flags;
    private int satelliteCount;
    private float[] azimuths;
    private float[] elevations;

    private static MockGPSSatalines instance;
  public static MockGPSSatalines getInstance() {
    if (instance == null) {
      instance = new MockGPSSatalines();
    }
    return instance;
  }

    private int almanacMask;
    private int ephemerisMask;
    private int[] svids;
    private float[] svidFloats;
    private float[] snrs;
    private int usedInFixMask;

    private MockGPSSatalines() {
        super();
        List satellites = new ArrayList();
        satellites.add(new GPSStateline(5, 1.0D, 5.0D, 112.0D, false, true, true));
        satellites.add(new GPSStateline(13, 13.5D, 23.0D, 53.0D, true, true, true));
        satellites.add(new GPSStateline(14, 19.1D, 6.0D, 247.0D, true, true, true));
        satellites.add(new GPSStateline(15, 31.0D, 58.0D, 45.0D, true, true, true));
        satellites.add(new GPSStateline(18, 0.0D, 52.0D, 309.0D, false, true, true));
        satellites.add(new GPSStateline(20, 30.1D, 54.0D, 105.0D, true, true, true));
        satellites.add(new GPSStateline(21, 33.2D, 56.0D, 251.0D, true, true, true));
        satellites.add(new GPSStateline(22, 0.0D, 14.0D, 299.0D, false, true, true));
        satellites.add(new GPSStateline(24, 25.9D, 57.0D, 157.0D, true, true, true));
        satellites.add(new GPSStateline(27, 18.0D, 3.0D, 309.0D, true, true, true));
        satellites.add(new GPSStateline(28, 18.2D, 3.0D, 42.0D, true, true, true));
        satellites.add(new GPSStateline(41, 28.8D, 0.0D, 0.0D, false, false, false));
        satellites.add(new GPSStateline(50, 29.2D, 0.0D, 0.0D, false, true, true));
        satellites.add(new GPSStateline(67, 14.4D, 2.0D, 92.0D, false, false, false));
        satellites.add(new GPSStateline(68, 21.2D, 45.0D, 60.0D, false, false, false));
        satellites.add(new GPSStateline(69, 17.5D, 50.0D, 330.0D, false, true, true));
        satellites.add(new GPSStateline(70, 22.4D, 7.0D, 291.0D, false, false, false));
        satellites.add(new GPSStateline(77, 23.8D, 10.0D, 23.0D, true, true, true));
        satellites.add(new GPSStateline(78, 18.0D, 47.0D, 70.0D, true, true, true));
        satellites.add(new GPSStateline(79, 22.8D, 41.0D, 142.0D, true, true, true));
        satellites.add(new GPSStateline(83, 0.2D, 9.0D, 212.0D, false, false, false));
        satellites.add(new GPSStateline(84, 16.7D, 30.0D, 264.0D, true, true, true));
        satellites.add(new GPSStateline(85, 12.1D, 20.0D, 317.0D, true, true, true));

        this.satelliteCount = satellites.size();
        this.svids = new int[satellites.size()];
        this.svidFloats = new float[satellites.size()];
        for (int i = 0; i < satellites.size(); ++i) {
            this.svids[i] = ((GPSStateline) satellites.get(i)).getStatus();
            this.svidFloats[i] = ((GPSStateline) satellites.get(i)).getStatus();
        }
        this.elevations = new float[satellites.size()];
        for (int i = 0; i < satellites.size(); ++i) {
            this.elevations[i] = (float) ((GPSStateline) satellites.get(i)).getLatitude();
        }
        this.azimuths = new float[satellites.size()];
        for (int i = 0; i < satellites.size(); ++i) {
            this.azimuths[i] = (float) ((GPSStateline) satellites.get(i)).getLongitude();
        }
        this.snrs = new float[satellites.size()];
        for (int i = 0; i < satellites.size(); ++i) {
            this.snrs[i] = (float) ((GPSStateline) satellites.get(i)).getAltitude();
        }
        this.usedInFixMask = 0;
        for (int i = 0; i < satellites.size(); ++i) {
            if (((GPSStateline) satellites.get(i)).isFixed()) {
                this.usedInFixMask = 1 << ((GPSStateline) satellites.get(i)).getStatus() - 1 | this.usedInFixMask;
            }
        }
        this.ephemerisMask = 0;
        for (int i = 0; i < satellites.size(); ++i) {
            if (((GPSStateline) satellites.get(i)).isNavigating()) {
                this.ephemerisMask = 1 << ((GPSStateline) satellites.get(i)).getStatus() - 1 | this.ephemerisMask;
            }
        }
        this.almanacMask = 0;
        for (int i = 0; i < satellites.size(); ++i) {
            if (((GPSStateline) satellites.get(i)).isEnabled()) {
                this.almanacMask = 1 << ((GPSStateline) satellites.get(i)).getStatus() - 1 | this.almanacMask;
            }
        }
        // Each entry packs the svid above bit 7 and the state bits below it
        this.flags = new int[satellites.size()];
        for (int i = 0; i < satellites.size(); ++i) {
            GPSStateline satellite = (GPSStateline) satellites.get(i);
            int fixedFlag = satellite.isFixed() ? 1 : 0;
            int navigatingFlag = satellite.isNavigating() ? 2 : 0;
            int enabledFlag = satellite.isEnabled() ? 4 : 0;
            this.flags[i] = satellite.getStatus() << 7 | fixedFlag | navigatingFlag | enabledFlag | 8;
        }

    }

  public float[] getSnrs() {
    return this.snrs;
  }

  public float[] getAzimuths() {
    return this.azimuths;
  }

  public float[] getSvidFloats() {
    return this.svidFloats;
  }

  public float[] getElevations() {
    return this.elevations;
  }

  public int getSatelliteCount() {
      return this.satelliteCount;
    }

  public int[] getFlags() {
    return this.flags;
  }
}
