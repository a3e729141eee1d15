package com.daldato.cloneapp;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import me.yokeyword.indexablerv.IndexableLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdCache;
import unnamed.AdListenerAdapter;
import unnamed.AppConfig;
import unnamed.AppEntry;
import unnamed.AppCloneInfo;
import unnamed.BannerAdLoader;
import unnamed.CallbackCleaner;
import unnamed.ChaosFilter;
import unnamed.CloneSelectionModel;
import unnamed.ConsentManager;
import unnamed.DialogClickListener;
import unnamed.DispatchReceiver;
import unnamed.EmojiCompatCallback;
import unnamed.ErrorReporter;
import unnamed.FirebaseAnalyticsBridge;
import unnamed.KeyTextWatcher;
import androidx.viewbinding.ViewBinding;
import unnamed.LoadTask;
import unnamed.MultiListAdapter;
import unnamed.PermissionCompat;
import unnamed.Prefs;
import unnamed.ReceiverServiceCompat;
import unnamed.SearchAdapter;
import unnamed.SelectBeClonedBinding;
import unnamed.StyledDialog;
import unnamed.ToastUtil;
import unnamed.ToastUtil2;
import unnamed.VersionUtils;
import unnamed.ViewFinder;
import unnamed.ViewHelper;

public class SelectBeClonedActivity extends BaseActivity<SelectBeClonedBinding> implements View.OnClickListener {
    /**
     * Packages let through even though ChaosFilter blocks them. The original read this from a
     * registry (TaggedHolder2.entries) that nothing in the recovered code fills, so it is empty:
     * every blocked package is refused.
     */
    public static final java.util.HashMap<String, Object> ALLOWED_DESPITE_FILTER = new java.util.HashMap<>();

    public static final int DEFAULT_TYPE = 0;
    public static final int ZERO_VALUE = 0;
    public SearchAdapter adapter;
    public MultiListAdapter holder;
    public final ArrayList pendingList = new ArrayList();
    public final ArrayList installedApps = new ArrayList();
    public final ArrayList hotApps = new ArrayList();
    /** Apps cloned before (AppEntry), shown above the hot apps in the picker. */
    public final ArrayList historyApps = new ArrayList();
    public BannerAdLoader guideHelper;
    public boolean hideFlag;
    public PackageManager packageManager;
    public ViewHelper createHistory;
    public CloneSelectionModel pendingCallback;
    public StyledDialog installedTipDialog;
    public int permissionRetries;
    public boolean paused;
    public StyledDialog forbidDialog;
    public boolean searchMode;
    public boolean needsRefresh;
    public DispatchReceiver installReceiver;

    public SelectBeClonedActivity()
    {
        pendingCallback = null;
        installedTipDialog = null;
        permissionRetries = 0;
        paused = false;
        needsRefresh = true;
        forbidDialog = null;
        searchMode = false;
    }

    public final void toggleSearchMode()
    {
        searchMode = !searchMode;
        if(searchMode)
        {
            // The index list and the search area replace each other.
            binding.indexableLayout.setVisibility(View.GONE);
            binding.searchArea.setVisibility(View.VISIBLE);
            // The text is cleared before the watcher is added, so the clearing does not reach this
            // new watcher.
            binding.searchInput.setText("");
            binding.searchInput.addTextChangedListener(new KeyTextWatcher(this, (byte)5));
            CallbackCleaner.showKeyboard(this, binding.searchInput);
            binding.searchButton.setVisibility(View.GONE);
        } else
        {
            binding.indexableLayout.setVisibility(View.VISIBLE);
            binding.searchArea.setVisibility(View.GONE);
            binding.searchButton.setVisibility(View.VISIBLE);
            CallbackCleaner.hideKeyboard(this, binding.searchInput);
        }
    }

    public final void cloneApp(AppCloneInfo appInfo2)
    {
        boolean allowListed = true;
        try
        {
            FirebaseAnalyticsBridge.logFirebaseEvent("Click_Clone");
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(appInfo2.packageName, 0);
            boolean blocked = ChaosFilter.isBlocked(appInfo2.packageName);
            // A package flagged by ChaosFilter is refused only when TaggedHolder2 holds no entry
            // for it. An entry there lets it through.
            if(ALLOWED_DESPITE_FILTER.get(appInfo2.packageName) == null)
                allowListed = false;
            if(blocked && !allowListed)
            {
                showForbidDialog(this, appInfo2.label);
                return;
            }
            boolean bitVirtual = EmojiCompatCallback.isAbiSupported(applicationInfo);
            if(bitVirtual)
            {
                Intent intent = new Intent(this, CustomCreateAppActivity.class);
                intent.putExtra("apkInfo", appInfo2);
                intent.putExtra("isPrivacy", hideFlag);
                // The blocked flag is still passed on for packages that were let through.
                intent.putExtra("secureEnv", blocked);
                startActivityForResult(intent, 3);
                return;
            }
            // Reached when isAbiSupported rejects the app's ApplicationInfo.
            ToastUtil.show(appInfo2.label + getString(R.string.is_32bit_not_support));
            return;
        } catch(PackageManager.NameNotFoundException namenotfoundException)
        {
            ToastUtil.show(getString(R.string.app_is_deleted));
            namenotfoundException.printStackTrace();
            return;
        }
    }

    public final void onHotAppsLoaded(JSONObject jsonobject)
    {
        ArrayList arraylist = hotApps;
        arraylist.clear();
        jsonobject.toString();
        JSONArray jsonarray = ToastUtil2.getJsonArray("hot", jsonobject);
        if(jsonarray != null)
        {
            int length = jsonarray.length();
            int count = 0;
            for(int index = 0; index < length; index++)
            {
                try
                {
                    String pkg = jsonarray.getString(index);
                    ApplicationInfo applicationinfo = packageManager.getApplicationInfo(pkg, 0);
                    String label = applicationinfo.loadLabel(packageManager).toString();
                    AppCloneInfo appinfo2 = new AppCloneInfo();
                    appinfo2.packageName = pkg;
                    appinfo2.label = appinfo2.name = appinfo2.appName = label;
                    arraylist.add(appinfo2);
                    // The count rises only after a package resolves, so uninstalled entries are
                    // skipped without using up the limit of 10 hot apps.
                    if(++count >= 10)
                    {
                        break;
                    }
                } catch(Exception exception)
                {
                    exception.printStackTrace();
                }
            }
        }
        // Runs even when the "hot" array is missing, so the installed list always loads after hot
        // apps.
        loadInstalledApps();
    }

    public final void showForbidDialog(SelectBeClonedActivity activity, String name)
    {
        try
        {
            // Any earlier forbid dialog is dismissed first so dialogs do not stack.
            if(forbidDialog != null)
            {
                forbidDialog.dismiss();
            }
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_forbid_tip, null, false);
            View okButton = view.findViewById(R.id.tv_btn_ok);
            DialogClickListener listener = new DialogClickListener(this, (byte)2);
            okButton.setOnClickListener(listener);
            ((TextView)view.findViewById(R.id.tv_tip)).setText((new StringBuilder("「")).append(name).append("」 ").append(getResources().getString(R.string.not_allow_run_in_vm)).toString());
            forbidDialog = new StyledDialog(activity, R.style.DialogNoAnimation);
            forbidDialog.setContentView(view);
            WindowManager.LayoutParams layoutparams = new WindowManager.LayoutParams();
            Window window = forbidDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            // Back presses and outside touches do not close it.
            forbidDialog.setCancelable(false);
            // The window's current attributes are copied first so only these fields change.
            layoutparams.copyFrom(window.getAttributes());
            layoutparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutparams.dimAmount = 0.2F;
            forbidDialog.show();
            window.setAttributes(layoutparams);
            return;
        } catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    @Override
    public void onClick(View view)
    {
        if(view.getId() == R.id.iv_btn_search)
        {
            toggleSearchMode();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 matches the launch in cloneApp. The clone screen's
        // result is handed back to this activity's caller and the picker closes.
        if(resultCode == RESULT_OK && 3 == requestCode)
        {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // This check covers a destroy that happens before initViews has registered the receiver.
        if(installReceiver != null)
        {
            unregisterReceiver(installReceiver);
        }
        if(guideHelper != null)
        {
            guideHelper.destroyBanner();
        }
    }

    @Override
    public final void onPause()
    {
        // requestInstalledAppsPermission reads this flag, and onResume clears it.
        paused = true;
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String permissions[], int grantResults[])
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Arrays.toString(grantResults);
        // Request code 4 matches requestPermissions below. The request runs again whether or not
        // the user granted it. permissionRetries stops the loop after two tries and falls through
        // to the load thread.
        if(requestCode == 4)
        {
            requestInstalledAppsPermission();
        }
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        paused = false;
        if(needsRefresh)
        {
            // needsRefresh starts true, so the first resume schedules a load. LoadTask runs 100 ms
            // later on the inherited handler.
            LoadTask loadtask = new LoadTask(this, (byte)0);
            handler.postDelayed(loadtask, 100L);
        }
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater layoutinflater)
    {
        View view = layoutinflater.inflate(R.layout.activity_select_be_cloned, null, false);
        // i always holds the ID being looked up, so the report names the first missing view.
        int i = R.id.et_search_keyword;
        EditText edittext = (EditText) ViewFinder.find(R.id.et_search_keyword, view);
        if(edittext != null)
        {
            i = R.id.indexableLayout;
            IndexableLayout indexablelayout = (IndexableLayout) ViewFinder.find(R.id.indexableLayout, view);
            if(indexablelayout != null)
            {
                i = R.id.iv_back;
                ImageView imageview = (ImageView) ViewFinder.find(R.id.iv_back, view);
                if(imageview != null)
                {
                    i = R.id.iv_btn_search;
                    ImageView ivBtnSearch = (ImageView) ViewFinder.find(R.id.iv_btn_search, view);
                    if(ivBtnSearch != null)
                    {
                        i = R.id.iv_loading;
                        ImageView ivLoading = (ImageView) ViewFinder.find(R.id.iv_loading, view);
                        if(ivLoading != null)
                        {
                            i = R.id.ll_loading;
                            LinearLayout llLoading = (LinearLayout) ViewFinder.find(R.id.ll_loading, view);
                            if(llLoading != null)
                            {
                                i = R.id.ll_search_area;
                                LinearLayout llSearchArea = (LinearLayout) ViewFinder.find(R.id.ll_search_area, view);
                                if(llSearchArea != null)
                                {
                                    i = R.id.native_ad_container;
                                    FrameLayout framelayout = (FrameLayout) ViewFinder.find(R.id.native_ad_container, view);
                                    if(framelayout != null)
                                    {
                                        i = R.id.recyclerSearch;
                                        RecyclerView recyclerview = (RecyclerView) ViewFinder.find(R.id.recyclerSearch, view);
                                        if(recyclerview != null)
                                        {
                                            return new SelectBeClonedBinding((LinearLayout)view, edittext, indexablelayout, ivBtnSearch, ivLoading, llLoading, llSearchArea, framelayout, recyclerview);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        ErrorReporter.report((new StringBuilder("Missing required view with ID: ")).append(view.getResources().getResourceName(i)).toString());
        // After the report, the caller gets null in place of a binding.
        return null;
    }

    @Override
    public final void initViews()
    {
        Object appConfig;
        binding.searchButton.setOnClickListener(this);
        hideFlag = getIntent().getBooleanExtra("isHide", false);
        binding.indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        IndexableLayout indexableLayout = binding.indexableLayout;
        // Create the centered letter overlay of the index bar once
        if(indexableLayout.n == null)
        {
            indexableLayout.n = new TextView(indexableLayout.a);
            indexableLayout.n.setBackgroundResource(R.drawable.indexable_bg_center_overlay);
            indexableLayout.n.setTextColor(-1);
            indexableLayout.n.setTextSize(40.0F);
            indexableLayout.n.setGravity(Gravity.CENTER);
            // 70 dp; at a density of 2.0 that is 140 px. The square
            // overlay starts INVISIBLE.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70.0F, indexableLayout.getResources().getDisplayMetrics());
            FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(size, size);
            overlayParams.gravity = Gravity.CENTER;
            indexableLayout.n.setLayoutParams(overlayParams);
            indexableLayout.n.setVisibility(View.INVISIBLE);
            indexableLayout.addView(indexableLayout.n);
        }
        indexableLayout.o = null;
        adapter = new SearchAdapter(this, (byte)2);
        binding.indexableLayout.setAdapter(adapter);
        AnimationDrawable loadAnimationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.load_cycler);
        binding.loadingIcon.setImageDrawable(loadAnimationDrawable);
        loadAnimationDrawable.start();
        installReceiver = new DispatchReceiver(this, (byte)11);
        IntentFilter intentFilter = new IntentFilter();
        // The receiver is registered here and unregistered in onDestroy.
        intentFilter.addAction("ACTION_UPDATE_OUTSIDE");
        if(VersionUtils.isSupported())
        {
            ReceiverServiceCompat.register(SelectBeClonedActivity.this, installReceiver, intentFilter);
        } else
        {
            registerReceiver(installReceiver, intentFilter);
        }
        packageManager = getPackageManager();
        createHistory = new ViewHelper(this);
        FirebaseAnalyticsBridge.logFirebaseEvent("Select_App");
        appConfig = AppConfig.INSTANCE;

        // When no ad is due, this returns early, which also skips the banner below.
        if(!((AppConfig) (appConfig)).isOtherAdDue())
        {
            return;
        }
        ConsentManager.getInstance().requestConsent(this);

        // Load a new native ad when none is cached or the cached one is at least an hour old
        if (AdCache.nativeAd == null || SystemClock.elapsedRealtime() - AdCache.loadTime >= 3600000L) {
            AdLoader adLoader = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000").forNativeAd(ad -> { AdCache.nativeAd = ad; AdCache.loadTime = SystemClock.elapsedRealtime(); }).withAdListener(new AdListenerAdapter((byte) 1)).build();
            AdRequest.Builder builder = new AdRequest.Builder();
            adLoader.loadAd(builder.build());
        }
        // The banner is shown only when the caller passed isHide=true.
        if(hideFlag)
        {
            guideHelper = new BannerAdLoader(this);
            guideHelper.showBannerIn(binding.adContainer, BannerAdLoader.getAdWidth(this));
        }
    }

    @Override
    public final boolean isTransparentStatusBar()
    {
        // When search is open, this closes it and reports true. Otherwise it reports false.
        if(binding.searchArea.isShown())
        {
            toggleSearchMode();
            return true;
        } else
        {
            return false;
        }
    }

    public final void loadInstalledApps()
    {
        ArrayList recentEntries;
        Cursor cursor;
        int size;
        recentEntries = new ArrayList();
        cursor = null;
        try
        {
            // The bound "1" fills the LIMIT, so at most the single most recent LastCreate row
            // (highest ct) is read. A failed query leaves the list empty.
            cursor = createHistory.db.rawQuery("select pkg,ct from LastCreate order by ct desc limit 0,?", new String[] {
                "1"
            });
            do
            {
                if(!cursor.moveToNext())
                    break;
                AppEntry appentry = new AppEntry();
                appentry.packageName = cursor.getString(0);
                appentry.createTime = cursor.getLong(1);
                recentEntries.add(appentry);
            } while(true);
        } catch(Exception exception)
        {
            exception.printStackTrace();
        }
        finally
        {
            if(cursor != null)
            {
                cursor.close();
            }
        }
        // Cleared only after the query, and a package that is no longer installed throws and is
        // skipped. installedApps can therefore end up empty.
        installedApps.clear();
        size = recentEntries.size();
        for(int index = 0; index < size; index++)
            try
            {
                AppEntry entry = (AppEntry)recentEntries.get(index);
                String pkg = entry.packageName;
                String label = packageManager.getApplicationInfo(pkg, 0).loadLabel(packageManager).toString();
                AppCloneInfo appinfo2 = new AppCloneInfo();
                appinfo2.packageName = pkg;
                appinfo2.label = appinfo2.name = appinfo2.appName = label;
                installedApps.add(appinfo2);
            } catch(Exception exception1)
            { }

        int prefsTipStatus = Prefs.getInt("TIP_GET_INSTALLED_PKG", 1);
        MMKV mmkvstore = AppConfig.INSTANCE.userCacheStore;
        int mmkvTipStatus = mmkvstore.getInt("TIP_GET_INSTALLED_PKG", 1);
        // The tip shows only while both stores still hold 1, which is also the default when a key
        // is missing. Showing it returns without requesting the permission or loading.
        if(prefsTipStatus == 1 && mmkvTipStatus == 1)
        {
            try
            {
                if(installedTipDialog != null)
                {
                    installedTipDialog.dismiss();
                }
                View view = LayoutInflater.from(this ).inflate(R.layout.dialog_installed_applications_tip, null, false);
                View button = view.findViewById(R.id.tv_btn_no);
                DialogClickListener listener = new DialogClickListener(this, (byte)0);
                button.setOnClickListener(listener);

                button = view.findViewById(R.id.tv_btn_ok);
                listener = new DialogClickListener(this, (byte)1);
                button.setOnClickListener(listener);
                installedTipDialog = new StyledDialog(this, R.style.DialogNoAnimation);
                installedTipDialog.setContentView(view);
                WindowManager.LayoutParams layoutparams = new WindowManager.LayoutParams();
                Window window = installedTipDialog.getWindow();
                window.setGravity(Gravity.CENTER);
                installedTipDialog.setCancelable(false);
                layoutparams.copyFrom(window.getAttributes());
                layoutparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutparams.dimAmount = 0.2F;
                installedTipDialog.show();
                window.setAttributes(layoutparams);
            } catch(Exception exception2)
            {
                exception2.printStackTrace();
            }
            return;
        }
        // When only one store has recorded 0, copy the 0 into the other so the tip stays hidden
        // from then on.
        if(prefsTipStatus == 0 && mmkvTipStatus == 1)
        {
            MMKV mmkvstore2 = AppConfig.INSTANCE.userCacheStore;
            mmkvstore2.putInt("TIP_GET_INSTALLED_PKG", 0);
            mmkvstore2.apply();
        } else
        if(prefsTipStatus == 1 && mmkvTipStatus == 0)
        {
            Prefs.putInt(0, "TIP_GET_INSTALLED_PKG");
        }
        requestInstalledAppsPermission();
        return;
    }

    public final void requestInstalledAppsPermission()
    {
        // Only on API 31 and above, and at most two attempts in total. While the activity is
        // paused, this returns without using an attempt and without starting the load.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && permissionRetries < 2)
        {
            if(paused)
                return;
            // The attempt is counted before the permission lookup, so a device that does not
            // define the permission still uses up an attempt.
            permissionRetries = 1 + permissionRetries;
            try
            {
                // getPermissionInfo throws NameNotFoundException when the device does not define
                // this permission, and loading then goes ahead without asking. A check result
                // other than PERMISSION_GRANTED means it has not been granted.
                if(getApplicationContext().getPackageManager().getPermissionInfo("com.android.permission.GET_INSTALLED_APPS", 0) != null
                        && PermissionCompat.checkSelfPermission(getApplicationContext(), "com.android.permission.GET_INSTALLED_APPS") != PackageManager.PERMISSION_GRANTED)
                {
                    requestPermissions(new String[] {
                        "com.android.permission.GET_INSTALLED_APPS"
                    }, 4);
                    return;
                }
            } catch(PackageManager.NameNotFoundException namenotfoundException)
            {
                namenotfoundException.getMessage();
            }
        }
        Thread thread = new Thread(new LoadTask(this, (byte)1));
        thread.start();
    }
}
