package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zzbs;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzg;
import com.google.android.gms.ads.internal.util.zzj;

import java.util.concurrent.Executor;

public final class AdOverlayLayout {

    public static final ImageView.ScaleType CENTER_INSIDE_SCALE = ImageView.ScaleType.CENTER_INSIDE;
    public final zzg adUtils;
    public final BannerHolder bannerHolder;
    public final AppSettings adRequest;
    public final AdConfig adConfig;
    public final AdViewHolder viewHolder;
    public final AdRenderer renderer;
    public final WebViewFactory webViewFactory;
    public final Executor executor;
    public final AdConfigValue eventSink;
    public final OverlayListener overlayListener;

    public AdOverlayLayout(zzj adUtils, AppSettings adRequest, BannerHolder bannerHolder, AdViewHolder viewHolder, AdRenderer renderer, WebViewFactory webViewFactory, Executor executor, AdConfigValue eventSink, OverlayListener overlayListener) {
        this.adUtils = adUtils;
        this.adRequest = adRequest;
        this.adConfig = adRequest.adConfig;
        this.bannerHolder = bannerHolder;
        this.viewHolder = viewHolder;
        this.renderer = renderer;
        this.webViewFactory = webViewFactory;
        this.executor = executor;
        this.eventSink = eventSink;
        this.overlayListener = overlayListener;
    }

    public static void addAlignmentRules(RelativeLayout.LayoutParams params, int position) {
        if (position != 0) {
            if (position != 2) {
                if (position != 3) {
                    params.addRule(10);
                    params.addRule(11);
                } else {
                    params.addRule(12);
                    params.addRule(9);
                }
            } else {
                params.addRule(12);
                params.addRule(11);
            }
        } else {
            params.addRule(10);
            params.addRule(9);
        }
    }

    public final void attachWebView(AdViewContainer container) {
        if (container == null) {
            return;
        } else {
            Context context = container.getContainerView().getContext();
            if (!zzbs.zzi(context, bannerHolder.id)) {
                return;
            } else if (!(context instanceof Activity)) {
                int tag = zze.zza;
                zzo.zzd("Activity context is needed for policy validator.");
                return;
            }

            WebViewFactory webViewFactory;
            webViewFactory = this.webViewFactory;

            if (webViewFactory != null && container.getPolicyData() != null) {
                try {
                    WindowManager windowManager = (WindowManager)context.getSystemService("window");
                    windowManager.addView(this.webViewFactory.createView(container.getPolicyData(), windowManager), zzbs.zzk());
                } catch (WebViewException e) {
                    zze.zzb("web view can not be obtained", e);
                    return;
                }
            }

            return;
        }
    }

    public final boolean showAdView(ViewGroup container, boolean useOverlay) {
        AdViewHolder viewHolder;
        viewHolder = this.viewHolder;

        View adView;
        if (useOverlay) {
            synchronized(viewHolder) {
                adView = viewHolder.overlayView;
            }
        } else {
            synchronized(viewHolder) {
                adView = viewHolder.primaryView;
            }
        }

        if (adView == null) {
            return false;
        } else {
            container.removeAllViews();
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup)adView.getParent()).removeView(adView);
            }

            FeatureFlag flag;
            flag = AdConfigKeys.USE_MATCH_PARENT_LAYOUT;

            boolean matchParent;
            if ((Boolean)zzba.zzc().a(flag)) {
                matchParent = true;
            } else {
                matchParent = false;
            }

            FrameLayout.LayoutParams params;
            if (matchParent) {
                params = new FrameLayout.LayoutParams(-1, -1, 17);
            } else {
                params = new FrameLayout.LayoutParams(-2, -2, 17);
            }

            container.addView(adView, params);
            return true;
        }
    }
}
