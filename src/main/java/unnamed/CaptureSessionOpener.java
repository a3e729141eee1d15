/*
 * Keeps four untyped slots and implements several callback interfaces, each method casting the
 * slots to its own types, so the same class serves different roles depending on how it was built.
 * For camera sessions, apply() prepares the open and creates a second instance whose
 * openCaptureSession() swaps the held output surfaces, records the completer and starts session
 * creation. buildOutputs() sets a pixel cap from the viewport and marks each output format as
 * within or beyond it. The remaining methods forward the slots to AppLovin or consent-form static
 * helpers.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Point;
import android.hardware.camera2.CameraDevice;
import android.os.Handler;

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CancellationException;

// Holds four captured values whose meaning depends on the callback being invoked.
public final class CaptureSessionOpener implements FutureResolver, AsyncTransform, TrackInfoFactory,
        UserMessagingPlatform.OnConsentFormLoadSuccessListener,
        com.applovin.impl.sdk.d.c, com.applovin.impl.d.b, com.applovin.impl.w2.a {
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;

   public CaptureSessionOpener(Object first, Object second, Object third, Object fourth) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   @Override
   public Object openCaptureSession(ResultCompleter completer) throws CameraAccessError, ClosedSurfaceException {
      CameraSession session = (CameraSession) this.first;
      List surfaces = (List) this.second;
      CameraDeviceWrapper device = (CameraDeviceWrapper) this.third;
      SessionSetup setup = (SessionSetup) this.fourth;
      synchronized (session.lock) {
         synchronized (session.lock) {
            synchronized (session.lock) {
               // Releases the surfaces held from a previous open before acquiring new ones, so the
               // session never holds two sets at once.
               List held = session.heldSurfaces;
               if (held != null) {
                  for (OutputSurface surface : (List<OutputSurface>) held) {
                     surface.release();
                  }
                  session.heldSurfaces = null;
               }
            }
            // Acquires each surface in order. If index 2 fails, surfaces 1 and then 0 are released
            // and the exception is rethrown, which leaves heldSurfaces null.
            if (!surfaces.isEmpty()) {
               int index = 0;
               try {
                  do {
                     ((OutputSurface) surfaces.get(index)).acquire();
                     index++;
                  } while (index < surfaces.size());
               } catch (ClosedSurfaceException e) {
                  // release the surfaces that were acquired before the failure
                  for (int i = index - 1; i >= 0; i--) {
                     ((OutputSurface) surfaces.get(i)).release();
                  }
                  throw e;
               }
            }
            // An empty list is stored as well, so heldSurfaces is non-null after every successful
            // call.
            session.heldSurfaces = surfaces;
         }
         // The completer may be assigned only once; the check is given the condition that none is
         // stored yet.
         StateChecks.checkState("The openCaptureSessionCompleter can only set once!", session.openCompleter == null);
         session.openCompleter = completer;
         ((CameraDeviceImpl) device.impl).createCaptureSession(setup);
         return "openCaptureSession[session=" + session + "]";
      }
   }

   @Override
   public ContextHolder buildOutputs(int groupIndex, SizeRequest request, int[] support) {
      SelectionParameters params = (SelectionParameters) this.first;
      String tag = (String) this.second;
      int[] groupSupports = (int[]) this.third;
      Point viewport = (Point) this.fourth;
      int groupSupport = groupSupports[groupIndex];
      int viewportWidth;
      // A non-null viewport point overrides both viewport sizes taken from the parameters.
      if (viewport != null) {
         viewportWidth = viewport.x;
      } else {
         viewportWidth = params.viewportWidth;
      }

      int viewportHeight;
      if (viewport != null) {
         viewportHeight = viewport.y;
      } else {
         viewportHeight = params.viewportHeight;
      }

      boolean orientationMayChange = params.orientationMayChange;
      int maxPixels;
      // A dimension of Integer.MAX_VALUE means there is no viewport limit, so no pixel cap is
      // applied.
      if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
         maxPixels = Integer.MAX_VALUE;
         for (int i = 0; i < request.length; i++) {
            ConfigPolicy format = request.formats[i];
            int width = format.width;
            int height = format.height;
            if (width > 0 && height > 0) {
               int maxWidth;
               int maxHeight;
               // When orientation may change and the format and viewport differ in which side is
               // longer, the viewport sides are swapped before fitting.
               if (orientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                  maxWidth = viewportHeight;
                  maxHeight = viewportWidth;
               } else {
                  maxHeight = viewportHeight;
                  maxWidth = viewportWidth;
               }

               // This fits the format's aspect ratio inside the viewport. For 640x480 in 1280x720:
               // 460800 < 614400, so fitted is (960, 720). 640 is below 940, so that format is not
               // a candidate.
               int scaledWidth = width * maxHeight;
               int scaledHeight = height * maxWidth;
               Point fitted;
               if (scaledWidth >= scaledHeight) {
                  fitted = new Point(maxWidth, MathUtil.ceilDivide(scaledHeight, width));
               } else {
                  fitted = new Point(MathUtil.ceilDivide(scaledWidth, height), maxHeight);
               }

               int formatWidth = format.width;
               int pixels = formatWidth * height;
               // Among formats covering at least 98% of their fitted size in both dimensions, the
               // smallest area becomes the cap. For 1920x1080 in 1280x720, fitted is (1280, 720)
               // and the cap becomes 2073600.
               if (formatWidth >= (int) (fitted.x * 0.98F) && height >= (int) (fitted.y * 0.98F) && pixels < maxPixels) {
                  maxPixels = pixels;
               }
            }
         }
      } else {
         maxPixels = Integer.MAX_VALUE;
      }

      ListBuilder builder = ImmutableListFactory.builder();

      for (int i = 0; i < request.length; i++) {
         ConfigPolicy format = request.formats[i];
         int width = format.width;
         int height;
         int pixels;
         // A format with either side equal to -1 has unknown area, so it counts as within the cap
         // only when there is no cap.
         if (width != -1 && (height = format.height) != -1) {
            pixels = width * height;
         } else {
            pixels = -1;
         }

         boolean withinMaxPixels = maxPixels == Integer.MAX_VALUE || pixels != -1 && pixels <= maxPixels;
         builder.add(new OutputConfig(groupIndex, request, i, params, support[i], tag, groupSupport, withinMaxPixels));
      }

      return builder.build();
   }

   @Override
   public void a(Activity activity) {
      com.applovin.impl.l.b((com.applovin.impl.v2) this.first, (com.applovin.impl.n) this.second,
              (com.applovin.impl.o) this.third, (com.applovin.impl.sdk.l) this.fourth,
              (MaxDebuggerAdUnitDetailActivity) activity);
   }

   @Override
   public void a(com.applovin.impl.n2 item, com.applovin.impl.v2 state) {
      com.applovin.impl.l.d((com.applovin.impl.l) this.first, (com.applovin.impl.sdk.l) this.second,
              (com.applovin.impl.n) this.third, (com.applovin.impl.o) this.fourth, item, state);
   }

   @Override
   public void a(com.applovin.impl.sdk.ad.b ad, String value) {
      com.applovin.impl.sdk.e.a((com.applovin.impl.sdk.e) this.first, (com.applovin.impl.sdk.e.a) this.second,
              (com.applovin.impl.sdk.d.a) this.third, (com.applovin.impl.u) this.fourth, ad, value);
   }

   @Override
   public PendingFuture apply(Object input) {
      CameraSession session = (CameraSession) this.first;
      CameraDevice cameraDevice = (CameraDevice) this.second;
      SessionSetup setup = (SessionSetup) this.third;
      List surfaces = (List) this.fourth;
      List inputList = (List) input;
      // With the quirk enabled, every session the registry returns is closed before this one
      // starts opening.
      if (session.quirk.enabled) {
         ArrayList sessions = session.registry.getSessions();
         int size = sessions.size();
         int i = 0;
         while (i < size) {
            Object other = sessions.get(i);
            i++;
            ((CameraSession) other).closeSession();
         }
      }

      session.log("start openCaptureSession");
      FailedFuture failed;
      synchronized (session.lock) {
         // A disabled session gets an already-failed future holding a CancellationException
         // instead of opening.
         if (!session.disabled) {
            OwnerHolder registry = session.registry;
            synchronized (registry.lock) {
               ((LinkedHashSet) registry.openingSessions).add(session);
            }
            Handler handler = session.handler;
            CameraDeviceWrapper wrapper = new CameraDeviceWrapper(cameraDevice, handler);
            // The new opener's slot order (session, surfaces, wrapper, setup) matches what
            // openCaptureSession casts, not this method's order.
            CompleterFuture future = FutureAdapter.getFuture(new CaptureSessionOpener(session, surfaces, wrapper, setup));
            session.openFuture = future;
            SessionCallback callback = new SessionCallback(session, (byte) 11);
            MainExecutor executor = MainExecutor.getInstance();
            // When the open future completes, a kind-11 SessionCallback runs on the main executor.
            future.addListener(new FutureCallbackRunner(future, callback, (byte) 0), executor);
            // Callers get a wrapper from nonCancellationPropagating rather than openFuture itself.
            return FutureChains.nonCancellationPropagating(session.openFuture);
         }
         CancellationException error = new CancellationException("Opener is disabled");
         failed = new FailedFuture(error, (byte) 1);
      }
      return failed;
   }

   @Override
   public void onConsentFormLoadSuccess(ConsentForm form) {
      com.applovin.impl.privacy.cmp.a.e((com.applovin.impl.privacy.cmp.a) this.first,
              (com.applovin.impl.privacy.cmp.a.a_2) this.second, (FormError) this.third,
              (com.applovin.impl.m0) this.fourth, form);
   }
}
