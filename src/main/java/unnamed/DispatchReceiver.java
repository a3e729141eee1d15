/*
 * Routes each broadcast that reaches one receiver to one of many unrelated handlers. The handler
 * is chosen by a byte tag fixed at construction, and the object it works on sits in a single
 * untyped field. onReceive switches on the tag and casts the target to the type that branch
 * expects. It then reads the intent's action and extras to update lists, badges, dialogs, sync or
 * power state, or it hands work to an executor or task queue. The tag and target must agree, or
 * the first broadcast fails with a ClassCastException. Tags 0 to 17 have their own branches; any
 * other tag, including the 18 set by the single-argument constructor, goes to the default branch.
 */
package unnamed;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.SelectBeClonedActivity;
import com.daldato.cloneapp.UserActivity;
import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;
import com.daldato.cloneapp.privacyspace.photo.PhotoMainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no mutable state of its own; both fields are set once in a constructor and read on every
 * broadcast, so behaviour depends only on that pair and the incoming intent.
 */
public final class DispatchReceiver extends BroadcastReceiver
{
    // Selects which handler onReceive dispatches to for the wrapped target.
    public final byte tag;
    /**
     * Object the chosen branch casts and calls into; its runtime type must match the type that the
     * tag's branch casts to.
     */
    public final Object target;

    /**
     * Always produces tag 15, the audio-becoming-noisy branch, wrapping the signal host; the first
     * argument is not stored.
     */
    public DispatchReceiver(ByteTag ui, SignalHost pint)
    {
        this.tag = 15;
        this.target = pint;
    }

    /**
     * General form where the caller picks the tag, so it must pass a target of the matching type,
     * for example tag 10 with a PhotoMainActivity or tag 12 with a UserActivity.
     */
    public DispatchReceiver(Object target, byte tag)
    {
        this.tag = tag;
        this.target = target;
    }

    /**
     * Tag 18 has no case of its own, so this instance is always handled by the default branch,
     * which casts the target to MeasurementReceiver.
     */
    public DispatchReceiver(MeasurementReceiver target)
    {
        this.tag = 18;
        this.target = target;
    }

    @Override
    public void onReceive(Context imgr, Intent intent)
    {
        // Each case returns after handling. Case 2 with a null intent and case 5 with any other
        // action reach their break instead and leave the method with nothing done.
        switch (tag)
        {
            // Ignores the context and intent entirely; the target's apply runs on every broadcast
            // delivered to this receiver.
            case 0:
                ((OnBroadcastAction)target).apply();
                return;

            case 1:
                ReceiverState pfd = (ReceiverState)target;
                // Skips the sticky broadcast replayed at registration time, so only broadcasts
                // sent after registering rebuild the item list.
                if (!isInitialStickyBroadcast())
                {
                    // The current list is read first and passed to the builder with the context,
                    // intent, config and device; whatever the builder returns replaces the stored
                    // list.
                    List list = pfd.getItems();
                    pfd.setItems(ResultBuilder.build(imgr, intent, (AttributesSource)pfd.config, (AudioDeviceInfo)pfd.device, list));
                }
                return;

            case 2:
                // A null intent is not passed to the handler and falls through to the break below.
                if (intent != null)
                {
                    ((IntentHandler)target).handleIntent(intent);
                    return;
                }
                break;

            case 3:
                SyncContentService wcc = (SyncContentService)target;
                try
                {
                    // Syncs run only when active network info exists and reports connected; a null
                    // result counts as no connection. Any exception is printed and swallowed, so
                    // the receiver still returns normally.
                    android.net.NetworkInfo tipinfo = wcc.connectivityManager.getActiveNetworkInfo();
                    if (tipinfo != null && tipinfo.isConnected())
                        wcc.runPendingSyncs(true);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                return;

            case 4:
            {
                DownloadVideoActivity vdctivity = (DownloadVideoActivity)target;
                // Actions are compared by calling equals on the constant, so a null action matches
                // none of them and the branch reaches its final return with nothing done.
                String action = intent.getAction();
                PrivacyAlbumFragment vyfragment;
                if ("ACTION_MEDIA_UPDATE".equals(action))
                {
                    vyfragment = vdctivity.listFragment;
                    // Fragment work runs only when the list fragment exists and reports its view
                    // ready; the new-video count is updated in either case.
                    if (vyfragment != null && vyfragment.isViewReady())
                        vdctivity.listFragment.loadItems();
                    vdctivity.updateNewVideoCount();
                    return;
                }
                if ("ACTION_MEDIA_RENAME".equals(action))
                {
                    vyfragment = vdctivity.listFragment;
                    if (vyfragment != null && vyfragment.isViewReady())
                    {
                        PrivacyAlbumFragment portFile = vdctivity.listFragment;
                        String originalName = intent.getStringExtra("ori");
                        String newName = intent.getStringExtra("new");
                        ArrayList items = portFile.items;
                        int index = 0;
                        // Linear search by name. Only the first item whose name equals the "ori"
                        // extra is renamed and rebound, and if none matches nothing changes.
                        // TextUtils.equals treats two nulls as equal, so a missing extra matches
                        // an item with a null name.
                        while (index < items.size())
                        {
                            if (TextUtils.equals(((MediaFileItem)items.get(index)).name, originalName))
                            {
                                ((MediaFileItem)items.get(index)).name = newName;
                                portFile.adapter.notifyItemChanged(index);
                                return;
                            }
                            index++;
                        }
                    }
                    return;
                }
                if ("ACTION_MEDIA_DELETE".equals(action))
                {
                    vyfragment = vdctivity.listFragment;
                    if (vyfragment != null && vyfragment.isViewReady())
                    {
                        PrivacyAlbumFragment portFile1 = vdctivity.listFragment;
                        String deletedPath = intent.getStringExtra("path");
                        ArrayList items = portFile1.items;
                        int index = 0;
                        // Finds the first item whose name field equals the "path" extra, leaving
                        // index at -1 when none does; for example, with items named a, b, c and
                        // path b, index ends at 1.
                        do
                        {
                            if (index < items.size())
                            {
                                if (TextUtils.equals(((MediaFileItem)items.get(index)).name, deletedPath))
                                    break;
                                index++;
                                continue;
                            }
                            index = -1;
                            break;
                        } while (true);
                        if (index != -1)
                        {
                            // Removing shifts every later row down by one, so those rows are told
                            // to rebind. For example, with 5 items and index 1, 4 remain and the
                            // range call covers rows 1 to 3 (count 3). Removing the last item
                            // leaves index equal to size and skips the range call.
                            items.remove(index);
                            portFile1.adapter.notifyItemRemoved(index);
                            int size = items.size();
                            if (index < size)
                                portFile1.adapter.notifyItemRangeChanged(index, size - index);
                        }
                    }
                    return;
                }
                if ("ACTION_NEW_DOWN_VIDEO_COUNT_UPDATE".equals(action))
                {
                    vdctivity.updateNewVideoCount();
                    return;
                }
                if ("ACTION_DOWNLOAD_STATUS_CHANGE".equals(action))
                {
                    // The pending count is read once and used for both the dialog counter and the
                    // browser badge, so both show the same value.
                    int pendingCount = VideoDownloadManager.getInstance().getPendingCount();
                    Dialog dialog = vdctivity.dialog;
                    if (dialog != null && dialog.isShowing())
                    {
                        // The counter view is looked up in the showing dialog's decor view. A
                        // count of zero hides it; any other count shows it with the number as its
                        // text.
                        TextView txt1 = (TextView)vdctivity.dialog.getWindow().getDecorView().findViewById(R.id.tv_count);
                        if (pendingCount == 0)
                        {
                            txt1.setVisibility(View.GONE);
                        } else
                        {
                            txt1.setVisibility(View.VISIBLE);
                            txt1.setText((new StringBuilder()).append(pendingCount).toString());
                        }
                    }
                    // Badge failures are printed and swallowed so the status check and list reload
                    // below still run.
                    try
                    {
                        BrowserHomeFragment webfragment = vdctivity.webFragment;
                        if (webfragment != null && webfragment.isViewReady())
                            vdctivity.webFragment.setDownloadBadge(pendingCount);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    // A missing status extra yields -1; only status 3 reloads the list fragment,
                    // and only when its view is ready.
                    if ((intent.getIntExtra("status", -1)) == 3)
                    {
                        vyfragment = vdctivity.listFragment;
                        if (vyfragment != null && vyfragment.isViewReady())
                            vdctivity.listFragment.loadItems();
                    }
                    return;
                }
                if ("FAV_UPDATE".equals(action))
                {
                    BrowserHomeFragment webfragment1 = vdctivity.webFragment;
                    if (webfragment1 != null && webfragment1.isViewReady())
                        vdctivity.webFragment.refreshCounts();
                    return;
                }
                if ("ACTION_NEW_DOWN_VIDEO_COUNT_UPDATE".equals(intent.getAction()))
                {
                    vdctivity.updateNewVideoCount();
                    return;
                }
                // Site updates refresh the browser fragment's counts in the same way as
                // FAV_UPDATE; any other action returns with nothing done.
                if ("ACTION_DOWNLOAD_SITE_UPDATE".equals(intent.getAction()))
                {
                    BrowserHomeFragment webfragment2 = vdctivity.webFragment;
                    if (webfragment2 != null && webfragment2.isViewReady())
                    {
                        vdctivity.webFragment.refreshCounts();
                    }
                    return;
                } else
                {
                    return;
                }
            }

            case 5:
                // Only the close-system-dialogs action is handled. The listener's onDismiss runs
                // only when the "reason" extra is assist, recentapps or homekey; a null or other
                // reason returns silently.
                if ("android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(intent.getAction()))
                {
                    String reason = intent.getStringExtra("reason");
                    if (reason == null)
                        return;
                    // Two-step mapping: the string switch sets a small code, and the second switch
                    // lets codes 0 to 2 through and returns on -1.
                    byte reasonType = -1;
                    switch (reason)
                    {
                    case "assist":
                        reasonType = 0;
                        break;

                    case "recentapps":
                        reasonType = 1;
                        break;

                    case "homekey":
                        reasonType = 2;
                        break;

                    default:
                        break;
                    }
                    switch (reasonType)
                    {
                    default:
                        return;

                    case 0:
                    case 1:
                    case 2:
                        break;
                    }
                    ((SystemDialogListener)target).onDismiss();
                    return;
                }
                break;
            case 6:
                PowerServiceHook turnscr = (PowerServiceHook)target;
                try
                {
                    // Screen off clears the logging flag and schedules the power helper to run
                    // after 60000 ms, one minute. Screen on sets the flag again and cancels that
                    // pending run, so the helper runs only if the screen stays off for the full
                    // minute.
                    if ("android.intent.action.SCREEN_OFF".equals(intent.getAction()))
                    {
                        turnscr.loggingEnabled = false;
                        turnscr.handler.postDelayed(turnscr.powerHelper, 60000L);
                        return;
                    }
                    if ("android.intent.action.SCREEN_ON".equals(intent.getAction()))
                    {
                        turnscr.loggingEnabled = true;
                        turnscr.handler.removeCallbacks(turnscr.powerHelper);
                    }
                } catch (Exception e2)
                {
                    e2.printStackTrace();
                }
                return;

            case 7:
            {
                MainActivity ratwerA = (MainActivity)target;
                // Either of these actions only refreshes the dot indicator on the main activity.
                if ("ACTION_FB_UPDATE".equals(intent.getAction()) || "ACTION_PRIVACY_UPDATE".equals(intent.getAction()))
                {
                    ratwerA.updateVdDot();
                    return;
                }
                if ("ACTION_UPDATE_OUTSIDE".equals(intent.getAction()))
                {
                    // The result of AppUtils.getInstalledApps is stored in the shared holder
                    // before the package extra is checked, so the holder is refreshed even when
                    // the extra is missing or invalid.
                    MultiTypeHolder holder = MultiTypeHolder.getInstance();
                    holder.secondary = AppUtils.getInstalledApps(ratwerA, false);
                    String pkg = intent.getStringExtra("pkg");
                    if (StringUtils.isValid(pkg))
                        try
                        {
                            // Positions are collected first, then notified. An entry qualifies
                            // when its package matches, it is not independent, and no icon file
                            // exists for its user id and package. For example, if entries 2 and 5
                            // qualify, rows 2 and 5 are rebound.
                            ArrayList arr = new ArrayList();
                            for (int j = 0; j < ratwerA.appList.size(); j++)
                            {
                                ChaosPlugInfo plugInfo = (ChaosPlugInfo)ratwerA.appList.get(j);
                                if (TextUtils.equals(plugInfo.packageName, pkg) && !plugInfo.independent && !StoragePaths.getIconFile(plugInfo.userId, pkg, false).exists())
                                    arr.add(j);
                            }
                            if (!arr.isEmpty())
                            {
                                Iterator<Integer> iterator = arr.iterator();
                                while (iterator.hasNext()) {
                                    ratwerA.appAdapter.notifyItemChanged(iterator.next());
                                }
                            }
                            return;
                        } catch (Exception i)
                        {
                            // A failure while scanning or notifying is printed, and the branch
                            // then reaches the final return.
                            i.printStackTrace();
                        }
                } else
                {
                    if ("MAIN_REINIT".equals(intent.getAction()))
                    {
                        ratwerA.refreshAppList();
                        return;
                    }
                    if ("BADGE_UPDATE".equals(intent.getAction()))
                    {
                        // Both ints default to -1. A missing userId or an invalid package ends the
                        // branch with no change, while a missing badge is stored as -1.
                        int userId = intent.getIntExtra("userId", -1);
                        int badge = intent.getIntExtra("badge", -1);
                        String pkg = intent.getStringExtra("pkg");
                        if (StringUtils.isValid(pkg))
                        {
                            if (userId != -1)
                                try
                                {
                                    for (int index = 0; index < ratwerA.appList.size(); index++)
                                    {
                                        ChaosPlugInfo info = (ChaosPlugInfo)ratwerA.appList.get(index);
                                        // Only the first entry matching both package and user id
                                        // is updated. The search adapter's results are compared by
                                        // reference, so a search row is rebound only if it holds
                                        // this same object.
                                        if (TextUtils.equals(info.packageName, pkg) && userId == info.userId)
                                        {
                                            info.badge = badge;
                                            ratwerA.appAdapter.notifyItemChanged(index);
                                            SearchAppItem eractionHandler = ratwerA.searchAdapter;
                                            if (eractionHandler != null)
                                            {
                                                ArrayList nco = eractionHandler.results;
                                                for (int position = 0; position < nco.size(); position++)
                                                    if (nco.get(position) == info)
                                                    {
                                                        eractionHandler.notifyItemChanged(position);
                                                        return;
                                                    }
                                            }
                                            return;
                                        }
                                    }
                                    return;
                                } catch (Exception exception)
                                {
                                    exception.printStackTrace();
                                }
                        } else
                        {
                            return;
                        }
                    } else
                    if (!"Privacy_Tip_Dot".equals(intent.getAction()))
                    {
                        if ("DESKTOP_UPDATE".equals(intent.getAction()))
                        {
                            ratwerA.refreshAppList();
                            return;
                        }
                        if ("THEME_UPDATE".equals(intent.getAction()))
                        {
                            ratwerA.applyBackground();
                            return;
                        }
                    }
                }
                return;
            }

            case 8:
                NetworkStateManager utils = (NetworkStateManager)target;
                // While the manager is not listening, the broadcast is only logged and dropped,
                // before the action is read or onNetworkEvent is called.
                if (!utils.isListening)
                {
                    Log.d("NetworkStateManager", "\u5DF2\u505C\u6B62\u76D1\u542C\uFF0C\u5FFD\u7565\u5E7F\u64AD");
                    return;
                }
                String networkAction = intent.getAction();
                Log.d("NetworkStateManager", (new StringBuilder()).append("\u6536\u5230\u7F51\u7EDC\u4E8B\u4EF6: ").append(networkAction).toString());
                if ("android.net.wifi.WIFI_STATE_CHANGED".equals(networkAction))
                {
                    // A missing wifi_state extra defaults to 4, which falls to the default label
                    // built by Formats.format around the number; codes 0 to 3 each map to a fixed
                    // label.
                    int wifiState = intent.getIntExtra("wifi_state", 4);
                    String stateName;
                    switch (wifiState)
                    {
                    default:
                        stateName = Formats.format(wifiState, "\u672A\u77E5(", ")");
                        break;

                    case 0:
                        stateName = "\u7981\u7528\u4E2D";
                        break;

                    case 1:
                        stateName = "\u5DF2\u7981\u7528";
                        break;

                    case 2:
                        stateName = "\u542F\u7528\u4E2D";
                        break;

                    case 3:
                        stateName = "\u5DF2\u542F\u7528";
                        break;
                    }
                    Log.d("NetworkStateManager", (new StringBuilder()).append("WiFi\u72B6\u6001\u53D8\u5316: ").append(stateName).toString());
                }
                // The state logging above and here is diagnostic only. onNetworkEvent runs for
                // every action received while listening, whether it was logged or not.
                if ("android.net.wifi.STATE_CHANGE".equals(networkAction))
                {
                    NetworkInfo networkinfo = (NetworkInfo)intent.getParcelableExtra("networkInfo");
                    if (networkinfo != null)
                        Log.d("NetworkStateManager", (new StringBuilder()).append("WiFi\u8FDE\u63A5\u72B6\u6001: ").append(networkinfo.getState()).toString());
                }
                utils.onNetworkEvent();
                return;

            case 9:
                ((TaskCallback)target).executor.execute(new DispatchTask4(this, imgr, (byte) 13));
                return;

            case 10:
                if ("ACTION_MEDIA_DELETE".equals(intent.getAction()))
                {
                    // Only deletions reload the photo activity's media; any other action is
                    // ignored.
                    PhotoMainActivity photomainactivity = (PhotoMainActivity)target;
                    photomainactivity.loadMedia();
                }
                return;

            case 11:
                SelectBeClonedActivity wakeactivity = (SelectBeClonedActivity)target;
                // The adapter's observable is notified directly, which tells every registered
                // observer that the whole data set changed; a null adapter is skipped.
                if ("ACTION_UPDATE_OUTSIDE".equals(intent.getAction()) && wakeactivity.adapter != null)
                    wakeactivity.adapter.observable.notifyChanged();
                return;

            case 12:
                UserActivity wnearkingActivity = (UserActivity)target;
                // Account updates refresh the card, and CLOSE_SELF finishes the activity; any
                // other action does nothing.
                if ("ACCOUNT_UPDATE".equals(intent.getAction()))
                {
                    wnearkingActivity.refreshVipCard();
                    return;
                }
                if ("CLOSE_SELF".equals(intent.getAction()))
                {
                    wnearkingActivity.finish();
                    return;
                } else
                {
                    return;
                }

            case 13:
                ((ScheduledTask)target).task.run();
                return;

            case 14:
                ((Dispatcher)target).dispatch(3);
                return;

            case 15:
                // Only the audio-becoming-noisy action signals the host, passing a new playback
                // task built with code 12.
                if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction()))
                    ((SignalHost)target).onSignal(new PlaybackTask((byte) 12));
                return;

            case 16:
                ExecutorHolder hnt = (ExecutorHolder)target;
                // Builds the task with this receiver, the context, a false flag and code 9, then
                // runs it on the holder's executor instead of in onReceive.
                DispatchTask5 itr = new DispatchTask5(this, imgr, false, (byte) 9);
                hnt.executor.execute(itr);
                return;

            case 17:
                // As in case 1, the sticky replay is skipped; here the built value is stored
                // through setResult, and the current options are passed in.
                if (!isInitialStickyBroadcast())
                {
                    ReceiverState pff = (ReceiverState)target;
                    pff.setResult(DefaultSettings.build(imgr, intent, (AudioAttributesSource)pff.config, (AudioDeviceInfo)pff.device, pff.getOptions()));
                }
                return;

            default:
                MeasurementReceiver gnu = (MeasurementReceiver)target;
                // Null intents and null actions are logged as errors and ignored. checkInitialized
                // is called on each logger and queue before it is used.
                if (intent == null)
                {
                    ServiceLogger logger3 = gnu.logger;
                    MeasurementReceiver.checkInitialized(logger3);
                    logger3.error.log("App receiver called with null intent");
                    return;
                }
                String action = intent.getAction();
                if (action == null)
                {
                    ServiceLogger logger2 = gnu.logger;
                    MeasurementReceiver.checkInitialized(logger2);
                    logger2.error.log("App receiver called with null action");
                    return;
                }
                byte actionType = -1;
                // Switches on hashCode first and confirms with equals, so a string that merely
                // shares a hash is not mistaken for either action. Batches map to 0, triggers to
                // 1, and anything else stays -1.
                switch (action.hashCode())
                {
                default:
                    break;

                case -1928239649:
                    if (action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE"))
                        actionType = 1;
                    break;

                case 1279883384:
                    if (action.equals("com.google.android.gms.measurement.BATCHES_AVAILABLE"))
                        actionType = 0;
                    break;
                }
                switch (actionType)
                {
                case 0:
                    ServiceLogger logger1 = gnu.logger;
                    MeasurementReceiver.checkInitialized(logger1);
                    logger1.info.log("[sgtm] App Receiver notified batches are available");
                    TaskQueue batchQueue = gnu.taskQueue;
                    MeasurementReceiver.checkInitialized(batchQueue);
                    batchQueue.execute(new ReceiverTask(this, (byte) 27));
                    return;

                case 1:
                    // Triggers are queued only when the triggersEnabled flag is on after
                    // FlagInit.init; otherwise the broadcast is dropped without any log entry.
                    FlagInit.init();
                    if (!gnu.config.getFlag(null, FlagRegistry.triggersEnabled))
                        return;
                    ServiceLogger logger = gnu.logger;
                    MeasurementReceiver.checkInitialized(logger);
                    logger.info.log("App receiver notified triggers are available");
                    TaskQueue factcqueue1 = gnu.taskQueue;
                    MeasurementReceiver.checkInitialized(factcqueue1);
                    factcqueue1.execute(new ReceiverTask(gnu, (byte) 29));
                    return;
                }
                // Any non-null action that matched neither constant is logged as an error and
                // dropped.
                ServiceLogger unknownLogger = gnu.logger;
                MeasurementReceiver.checkInitialized(unknownLogger);
                unknownLogger.error.log("App receiver called with unknown action");
                return;
        }
    }

}
