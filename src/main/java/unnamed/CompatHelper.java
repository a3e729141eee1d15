/*
 * Static one-line helpers that set a window's display-cutout mode or set options on a JobScheduler
 * JobInfo.Builder; callers apply them before the params or builder are used.
 */
package unnamed;

import android.app.job.JobInfo;
import android.net.NetworkRequest;
import android.view.WindowManager;

public abstract class CompatHelper
{
    public static void setCutoutDefault(WindowManager.LayoutParams layoutParams)
    {
        // The values 0, 1 and 3 match Android's LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT, SHORT_EDGES
        // and ALWAYS. setCutoutAlways and enableCutoutAlways both write 3.
        layoutParams.layoutInDisplayCutoutMode = 0;
    }

    public static void setCutoutAlways(WindowManager.LayoutParams layoutParams)
    {
        layoutParams.layoutInDisplayCutoutMode = 3;
    }

    public static void setImportantWhileForeground(JobInfo.Builder builder)
    {
        builder.setImportantWhileForeground(true);
    }

    public static void setRequiredNetwork(JobInfo.Builder builder, NetworkRequest networkRequest)
    {
        builder.setRequiredNetwork(networkRequest);
    }

    public static void setCutoutShortEdges(WindowManager.LayoutParams layoutParams)
    {
        layoutParams.layoutInDisplayCutoutMode = 1;
    }

    public static void enableCutoutAlways(WindowManager.LayoutParams layoutParams)
    {
        layoutParams.layoutInDisplayCutoutMode = 3;
    }
}
