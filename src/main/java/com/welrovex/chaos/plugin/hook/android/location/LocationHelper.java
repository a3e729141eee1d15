package com.welrovex.chaos.plugin.hook.android.location;

import android.content.Context;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.ipc.CDkplatManager;
import com.welrovex.chaos.tools.utils.Reflect;
import com.welrovex.chaos.tools.utils.StringUtils;
import com.welrovex.dkplat.SPUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import ref.RefMethod;
import ref.RefStaticMethod;

public class LocationHelper {
    public static Location lastLocation;
    private static MockGPSSatalines mockSatellites = MockGPSSatalines.getInstance();
    static float bearing = -1;
    static float speed = -1;
    static String randomTag = StringUtils.randomString(8);
    private static String[] macAddresses = {
      "EC:00:00:00:00:80",
    };

    public static String appendNmeaChecksum(String sentence) {
        String body;
        if (sentence.startsWith("$")) {
            body = sentence.substring(1);
        } else {
            body = sentence;
        }

        int checksum = 0;

        for (int i = 0; i < body.length(); ++i) {
            checksum ^= (byte) body.charAt(i);
        }

        return sentence + "*" + String.format("%02X", checksum).toLowerCase();
    }

    private static String convertDegree(double degrees) {
        int wholeDegrees = (int) degrees;
        double wholeValue = (double) wholeDegrees;
        double fraction = degrees - wholeValue;
        double minutes = fraction * 60.0D;
        StringBuilder builder = new StringBuilder();
        builder.append(wholeDegrees);
        builder.append(StringUtils.zeroPad((int) minutes, 2));
        builder.append(":");
        builder.append(String.valueOf(minutes).substring(2));
        return builder.toString();
    }

    public static Location getMockLocation() {
      try {
        double longitude = 0;
        double latitude = 0;
        if ( lastLocation != null ) {
          longitude = lastLocation.getLongitude();
          latitude = lastLocation.getLatitude();
        } else {
          String savedLocation = SPUtils.getString("LAST_STUB_LOCATION");
          if (StringUtils.isNotEmpty(savedLocation)) {
            try {
              String []split = savedLocation.split(",");
              if ( split != null && split.length > 1) {
                longitude = Double.parseDouble(split[0]);
                latitude = Double.parseDouble(split[1]);
              }
            } catch (Exception t) {
              t.printStackTrace();
            }
          }
          long lastTime = SPUtils.getLong("LAST_STUB_LOCATION_TIME", 0L);
          // Refresh the stored location once an hour or when none is known
          if ( lastTime < System.currentTimeMillis() - 3600*1000 || ( longitude == 0 && latitude == 0 )) {
            LocationManager lm = (LocationManager) CRuntime.context.getSystemService(Context.LOCATION_SERVICE);
            Location location = lm.getLastKnownLocation( LocationManager.FUSED_PROVIDER );
            if ( location == null ) {
              location = lm.getLastKnownLocation( LocationManager.NETWORK_PROVIDER );
            }
            if ( location != null ) {
              lastLocation = location;
              longitude = location.getLongitude();
              latitude = location.getLatitude();
              SPUtils.putLong("LAST_STUB_LOCATION_TIME", System.currentTimeMillis());
              SPUtils.putString("LAST_STUB_LOCATION", longitude + "," + latitude);
            }
          }
        }

        if ( longitude == 0 && latitude == 0 ) {
          return null;
        }

        Random rand = new Random();
        int n = rand.nextInt(11);
        double latitudeOffset = n / 9E06; //偏移
        double longitudeOffset = n / 9E06; //偏移
        double altitude = 5.2D + n / 1000.0D; //海拔

        if ( bearing == -1 ) {
          bearing = n / 9.9f * 360.0f;//方向
        }
        if ( speed == -1 ) {
          speed = n / 900.0f;//速度
        }

        Location location = new Location("gps");
        location.setLatitude(latitude + latitudeOffset);
        location.setLongitude(longitude + longitudeOffset);
        location.setAltitude(altitude);
        location.setBearing(bearing);
        location.setSpeed(speed);
        location.setAccuracy(n / 10.0f + 1);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(System.nanoTime());
        Reflect.on(location).set("mFieldsMask", 494);

        Bundle bundle = new Bundle();
        bundle.putInt("satellites", MockGPSSatalines.getInstance().getSatelliteCount());
        location.setExtras(bundle);
        lastLocation = location;
        return location;
      } catch (Exception e) {
      }
        return null;
    }

    private static String latitudeFlag(double value) {
        return value > 0.0D ? "N" : "S";
    }

    private static String longitudiFlag(double value) {
        return value > 0.0D ? "E" : "W";
    }

    public static void notifyLocationListener(Object listener, Location location) {
      if (location == null) {
        return;
      }
      if (listener != null) {
        try {
          LocationListenerExecutor.unwrapListener(listener);
          if (ref.android.location.LocationManager.LocationListenerTransportS.onLocationChanged != null
            && ref.android.location.LocationManager.LocationListenerTransportS.TYPE.isInstance(listener)) {
            List locations = new ArrayList<>();
            locations.add(location);
            ref.android.location.LocationManager.LocationListenerTransportS.onLocationChanged.invoke(listener, locations, null);
          } else if (ref.android.location.LocationManager.LocationListenerTransport.onLocationChanged != null
            && ref.android.location.LocationManager.LocationListenerTransport.TYPE.isInstance(listener)) {
            ref.android.location.LocationManager.LocationListenerTransport.onLocationChanged.invoke(listener, location);
          } else if (ref.android.location.LocationManager.ListenerTransport.TYPE != null && ref.android.location.LocationManager.ListenerTransport.TYPE.isInstance(listener)) {
            ref.android.location.LocationManager.ListenerTransport.onLocationChanged.invoke(listener, location);
          }
        } catch (Exception e) {
        }
      }
    }

    public static void dispatchNmeaSentences(Object listener, Location location) {
      if (listener != null) {
        try {
          SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss:SS");

          String time = timeFormat.format(new Date());
          Location current;
          if (location == null) {
            current = CDkplatManager.getInstance().getLastLocation();
          } else {
            current = location;
          }

          if (current == null) {
            return;
          }

          double latitude = current.getLatitude();
          double longitude = current.getLongitude();
          String latitudeText = convertDegree(latitude);
          String longitudeText = convertDegree(longitude);

          RefMethod<Void> onNmeaReceived;
          if (ref.android.location.LocationManager.GnssStatusListenerManager.GnssStatusListener.TYPE != null && ref.android.location.LocationManager.GnssStatusListenerManager.GnssStatusListener.TYPE.isInstance(listener)) {
            onNmeaReceived = ref.android.location.LocationManager.GnssStatusListenerManager.GnssStatusListener.onNmeaReceived;
          } else if (ref.android.location.LocationManager.GnssStatusListenerTransportN.TYPE != null && ref.android.location.LocationManager.GnssStatusListenerTransportN.TYPE.isInstance(listener)) {
            onNmeaReceived = ref.android.location.LocationManager.GnssStatusListenerTransportN.onNmeaReceived;
          } else {
            onNmeaReceived = null;
          }

          if (onNmeaReceived != null) {
            onNmeaReceived.invoke(listener, System.currentTimeMillis(), "$GPGSV,1,1,04,12,05,159,36,15,41,087,15,19,38,262,30,31,56,146,19,*73");
            onNmeaReceived.invoke(listener, System.currentTimeMillis(), appendNmeaChecksum(String.format("$GPGGA,%s,%s,%s,%s,%s,1,%s,692,.00,M,.00,M,,,", time, latitudeText, latitudeFlag(latitude), longitudeText, longitudiFlag(longitude), mockSatellites.getSatelliteCount())));
            onNmeaReceived.invoke(listener, System.currentTimeMillis(), "$GPVTG,0,T,0,M,0,N,0,K,A,*25");
            onNmeaReceived.invoke(listener, System.currentTimeMillis(), appendNmeaChecksum(String.format("$GPRMC,%s,A,%s,%s,%s,%s,0,0,260717,,,A,", time, latitudeText, latitudeFlag(latitude), longitudeText, longitudiFlag(longitude), mockSatellites.getSatelliteCount())));
            onNmeaReceived.invoke(listener, System.currentTimeMillis(), "$GPGSA,A,2,12,15,19,31,,,,,,,,,604,712,986,*27");
          }
        } catch (Exception e) {
        }
      }
    }

    public static void dispatchGnssStatus(Object listener) {
        if (listener != null) {
          try {
            int count = mockSatellites.getSatelliteCount();
            int[] flags = mockSatellites.getFlags();
            float[] elevations = mockSatellites.getElevations();
            float[] azimuths = mockSatellites.getAzimuths();
            float[] carrierFrequencies = mockSatellites.getSnrs();
            float[] svidiFrequenciesFloats = new float[count];
            for (int i = 0; i < count; i++) {
              svidiFrequenciesFloats[i] = 0;
            }
            float[] basebandCn0s = new float[count];
            for (int i = 0; i < count; i++) {
              basebandCn0s[i] = 0;
            }

            if (ref.android.location.LocationManager.GnssStatusTransport.TYPE != null && ref.android.location.LocationManager.GnssStatusTransport.TYPE.isInstance(listener)) {
              if (ref.android.location.LocationManager.GnssStatusTransport.onSvStatusChanged != null) {
                RefStaticMethod<GnssStatus> wrap = ref.android.location.GnssStatus.wrap;
                if (wrap != null) {
                  GnssStatus status = wrap.invoke(count, flags, elevations, azimuths, carrierFrequencies, svidiFrequenciesFloats, basebandCn0s);
                  ref.android.location.LocationManager.GnssStatusTransport.onGnssStarted.invoke(listener);
                  ref.android.location.LocationManager.GnssStatusTransport.onFirstFix.invoke(listener, 0);
                  ref.android.location.LocationManager.GnssStatusTransport.onSvStatusChanged.invoke(listener, status);
                }
              }
            } else if (ref.android.location.LocationManager.GnssStatusListenerManager.GnssStatusListener.TYPE != null && ref.android.location.LocationManager.GnssStatusListenerManager.GnssStatusListener.TYPE.isInstance(listener)) {
              RefMethod<Void> onSvStatusChanged = ref.android.location.LocationManager.GnssStatusListenerManager.GnssStatusListener.onSvStatusChanged;
              if (onSvStatusChanged != null) {
                onSvStatusChanged.invoke(listener, count, flags, elevations, azimuths, carrierFrequencies, svidiFrequenciesFloats, basebandCn0s);
              }
            } else if (ref.android.location.LocationManager.GnssStatusListenerTransportN.TYPE != null && ref.android.location.LocationManager.GnssStatusListenerTransportN.TYPE.isInstance(listener)) {
              if ( ref.android.location.LocationManager.GnssStatusListenerTransportO.onSvStatusChanged != null ) {
                float[] svidFloats = mockSatellites.getSvidFloats();
                ref.android.location.LocationManager.GnssStatusListenerTransportO.onSvStatusChanged.invoke(listener, count, flags, svidFloats, elevations, azimuths, carrierFrequencies);
              } else if ( ref.android.location.LocationManager.GnssStatusListenerTransportN.onSvStatusChanged != null ) {
                ref.android.location.LocationManager.GnssStatusListenerTransportN.onSvStatusChanged.invoke(listener, count, flags, elevations, azimuths, carrierFrequencies);
              }
            }
          } catch (Exception e) {
        }
      }
    }
}
