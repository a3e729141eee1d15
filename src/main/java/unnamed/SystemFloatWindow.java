/*
 * Shows and removes a floating logo overlay through the system WindowManager, along with a remove
 * zone, and tests whether the logo's center lies over that zone. getInstance keeps one shared
 * instance bound to the application context. show adds the logo only when the IS_OPEN_FLOAT
 * preference is 1 and hides it otherwise. The hide methods clear the view fields and flags, so a
 * later show adds fresh views. addMigrations separately records DbMigration objects by start and
 * end version.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.welrovex.chaos.os.CRuntime;
import com.daldato.cloneapp.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.TreeMap;

public final class SystemFloatWindow {
    /**
     * Set by getInstance on its first call and returned on every later call.
     */
    public static SystemFloatWindow instance;
    public Object windowManager;
    public Object logoParams;
    public Object logoView;
    public Context context;
    /**
     * True only after addView succeeded for the logo; hideLogo clears it.
     */
    public boolean logoAdded;
    /**
     * While true, hideLogo first removes the remove zone and clears this flag.
     */
    public boolean removeZonePending;
    public boolean removeZoneAdded;
    public Object removeZoneView;
    public Object removeZoneParams;

    /**
     * Created lazily by addMigrations; collects every start and end version it has seen.
     */
    public Object migrationVersions;
    /**
     * A MultiRoleHolder whose payload maps each start version to a TreeMap from end version to
     * DbMigration.
     */
    public Object migrationHolder;

    /**
     * Looks up the given service name rather than the window service, and starts with
     * removeZonePending set and an empty migration map.
     */
    public SystemFloatWindow(Context context, String serviceName) {
        this.context = context;
        this.windowManager = context.getSystemService(serviceName);
        removeZonePending = true;
        MultiRoleHolder holder = new MultiRoleHolder((byte) 12, false);
        holder.payload = new HashMap<>();
        migrationHolder = holder;
    }

    /**
     * Both versions of each migration go into the set, and the migration is stored under its start
     * and then its end version. A second migration with the same pair replaces the first and logs
     * a warning. A null holder is recreated first.
     */
    public void addMigrations(DbMigration... migrations) {
        if (((HashSet) this.migrationVersions) == null) {
            this.migrationVersions = new HashSet();
        }
        for (DbMigration migration : migrations) {
            ((HashSet) this.migrationVersions).add(Integer.valueOf(migration.startVersion));
            ((HashSet) this.migrationVersions).add(Integer.valueOf(migration.endVersion));
        }
        if (this.migrationHolder == null) {
            MultiRoleHolder created = new MultiRoleHolder((byte) 12, false);
            created.payload = new HashMap<>();
            this.migrationHolder = created;
        }
        MultiRoleHolder holder = (MultiRoleHolder) this.migrationHolder;
        for (DbMigration migration : migrations) {
            int start = migration.startVersion;
            int end = migration.endVersion;
            HashMap hashMap = (HashMap) holder.payload;
            TreeMap treeMap = (TreeMap) hashMap.get(Integer.valueOf(start));
            if (treeMap == null) {
                treeMap = new TreeMap();
                hashMap.put(Integer.valueOf(start), treeMap);
            }
            DbMigration existing = (DbMigration) treeMap.get(Integer.valueOf(end));
            if (existing != null) {
                Log.w("ROOM", "Overriding migration " + existing + " with " + migration);
            }
            treeMap.put(Integer.valueOf(end), migration);
        }
    }

    /**
     * Creates the instance on the first call with all flags false. windowManager stays null when
     * CRuntime.appContext is null, which makes show and the hide methods do nothing.
     */
    public static SystemFloatWindow getInstance() {
        SystemFloatWindow systemFloatWindow = instance;
        if (systemFloatWindow == null) {
            systemFloatWindow = new SystemFloatWindow();
            systemFloatWindow.logoAdded = false;
            systemFloatWindow.removeZonePending = false;
            systemFloatWindow.removeZoneAdded = false;
            Context appContext = CRuntime.appContext;
            systemFloatWindow.context = appContext;
            if (appContext != null) {
                systemFloatWindow.windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
            }
            instance = systemFloatWindow;
        }
        return systemFloatWindow;
    }

    public final void show() {
        Context appContext = this.context;
        // Any preference value other than 1 removes the logo instead of showing it.
        if (Prefs.getInt("IS_OPEN_FLOAT", 0) != 1) {
            hideLogo();
            return;
        }
        WindowManager windowManager = (WindowManager) this.windowManager;
        if (windowManager != null) {
            // The logo is added once; a failed addView leaves logoAdded false, so the next show
            // tries again.
            if (!logoAdded) {
                this.logoView = LayoutInflater.from(appContext).inflate(R.layout.layout_float_logo, null);
                this.logoParams = createLayoutParams();
                ((WindowManager.LayoutParams) this.logoParams).width = ScreenUtil.dpToPx(appContext, 60.0f);
                ((WindowManager.LayoutParams) this.logoParams).height = ScreenUtil.dpToPx(appContext, 60.0f);
                WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) this.logoParams;
                layoutParams.gravity = 8388659;
                layoutParams.x = 0;
                // Starts at the left edge, with y at half the screen height minus 80dp; for
                // example, heightPixels 2000 and 80dp of 220px give y = 780.
                layoutParams.y = (appContext.getResources().getDisplayMetrics().heightPixels / 2) - ScreenUtil.dpToPx(appContext, 80.0f);
                // These four int cells and one long cell start at 0 and go to the touch listener
                // along with a main-looper handler, the long-press task and the touch slop, so the
                // listener can update them across events.
                final int[] iArr = {0};
                final int[] iArr2 = {0};
                final int[] iArr3 = {0};
                final int[] iArr4 = {0};
                final long[] jArr = {0};
                final Handler handler = new Handler(Looper.getMainLooper());
                final int scaledTouchSlop = ViewConfiguration.get(appContext).getScaledTouchSlop();
                final DispatchRunnable4 longPressTask = new DispatchRunnable4(this, (byte) 14);
                ((View) this.logoView).setOnTouchListener(new FloatingWindowTouchListener(this, iArr, iArr2, iArr3, iArr4, jArr, handler, longPressTask, scaledTouchSlop));
                try {
                    windowManager.addView((View) this.logoView, (WindowManager.LayoutParams) this.logoParams);
                    this.logoAdded = true;
                } catch (Exception e2) {
                    Log.e("SystemFloat", "showLogo error: " + e2.getMessage());
                }
            }
        }
    }

    /**
     * Uses TYPE_APPLICATION_OVERLAY from Android O onward, where TYPE_PHONE is no longer permitted
     * for app overlays. The flags keep the overlay unfocusable, so key input still reaches the app
     * beneath, and let it be placed over the full screen.
     */
    public static WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        return layoutParams;
    }

    public final void hideLogo() {
        WindowManager windowManager = (WindowManager) this.windowManager;
        if (windowManager != null) {
            if (this.removeZonePending) {
                this.removeZonePending = false;
                hideRemoveZone();
            }
            // Both fields are cleared even if removeView throws, so a later show inflates and adds
            // a new logo.
            if (this.logoAdded) {
                View view = (View) this.logoView;
                if (view != null) {
                    try {
                        windowManager.removeView(view);
                    } catch (Exception e2) {
                        Log.e("SystemFloat", "hideLogo error: " + e2.getMessage());
                    }
                    this.logoAdded = false;
                    this.logoView = null;
                }
            }
        }
    }

    public final void hideRemoveZone() {
        WindowManager windowManager = (WindowManager) this.windowManager;
        if (windowManager == null) {
            return;
        }
        View view = (View) this.removeZoneView;
        // The fields are cleared even when removal fails, leaving the zone marked as not added.
        if (view != null) {
            try {
                windowManager.removeView(view);
            } catch (Exception e2) {
                Log.e("SystemFloat", "hideRemoveZone error: " + e2.getMessage());
            }
            this.removeZoneView = null;
            this.removeZoneParams = null;
            this.removeZoneAdded = false;
        }
    }

    public final void hideControl() {
        WindowManager windowManager = (WindowManager) this.windowManager;
        if (windowManager == null) {
            return;
        }
        // migrationHolder is cast to View, removed from the window manager and cleared; show then
        // runs so the logo returns if the preference still enables it.
        View view = (View) this.migrationHolder;
        if (view != null) {
            try {
                windowManager.removeView(view);
            } catch (Exception e2) {
                Log.e("SystemFloat", "hideControl error: " + e2.getMessage());
            }
            this.migrationHolder = null;
        }
        show();
    }

    /**
     * True when all four views and params exist and the logo's center lies inside the zone
     * rectangle, edges included; for example, a logo at x 100 with width 60 has centerX 130, which
     * falls inside a zone at x 100 with width 200.
     */
    public final boolean isOverRemoveZone() {
        if ((View) this.logoView != null && (View) this.removeZoneView != null && (WindowManager.LayoutParams) this.logoParams != null && (WindowManager.LayoutParams) this.removeZoneParams != null) {
            int centerX = ((WindowManager.LayoutParams) this.logoParams).x + (((WindowManager.LayoutParams) this.logoParams).width / 2);
            int centerY = ((WindowManager.LayoutParams) this.logoParams).y + (((WindowManager.LayoutParams) this.logoParams).height / 2);
            int zoneX = ((WindowManager.LayoutParams) this.removeZoneParams).x;
            int zoneY = ((WindowManager.LayoutParams) this.removeZoneParams).y;
            if (centerX >= zoneX && centerX <= ((WindowManager.LayoutParams) this.removeZoneParams).width + zoneX && centerY >= zoneY && centerY <= ((WindowManager.LayoutParams) this.removeZoneParams).height + zoneY) {
                return true;
            }
        }
        return false;
    }

    /**
     * getInstance uses this constructor and fills in context and windowManager itself.
     */
    public SystemFloatWindow() {
    }
}
