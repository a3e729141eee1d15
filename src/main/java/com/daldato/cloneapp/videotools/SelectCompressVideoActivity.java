/*
 * Screen for picking a video to compress, made of a tab strip over a ViewPager2. inflateBinding
 * checks that three views exist. initViews wires the pager and tab mediator, registers the result
 * launcher, and queues SelectVideoTask work on the UI thread and on the ScanBuffer instance.
 */
package com.daldato.cloneapp.videotools;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.R;

import java.util.ArrayList;

import unnamed.ListPageBinding;
import unnamed.ErrorReporter;
import unnamed.ExceptionHelper;
import unnamed.MultiListAdapter;
import unnamed.ResultContract;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.ScanBuffer;
import unnamed.SelectCompressVideoBinding;
import unnamed.SelectVideoTask;
import com.google.android.material.tabs.TabLayoutMediator;
import unnamed.MultiViewTypeAdapter;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;
import unnamed.WebLoaderCallback;

public class SelectCompressVideoActivity extends BaseActivity<SelectCompressVideoBinding> {
    public ListPageBinding videoPicker;
    public static final int DEFAULT_TAB_INDEX = 0;
    /** The request the compress screen opens this picker with. */
    public static final int REQUEST_CODE = 2101;
    /**
     * Raw list of pages handed to pagerAdapter.
     */
    public final ArrayList fragments = new ArrayList<>();
    public MultiViewTypeAdapter pagerAdapter;
    public ActivityResultLauncher pickVideoLauncher;

    /**
     * As in the other screens, id tracks the current lookup so the failure message names the
     * missing view.
     */
    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_select_compress_video, null, false);
        int id = R.id.iv_back;
        if ((ImageView) ViewFinder.findChildViewById(R.id.iv_back, view) != null) {
            id = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(R.id.tab_layout, view);
            if (tabLayout != null) {
                id = R.id.view_pager;
                ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(R.id.view_pager, view);
                if (viewPager != null) {
                    return new SelectCompressVideoBinding((LinearLayout) view, tabLayout, viewPager);
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initViews() {
        pagerAdapter = new MultiViewTypeAdapter(this, fragments, (byte) 6);
        // Registered during initViews, because registerForActivityResult must be called before the
        // activity reaches STARTED.
        pickVideoLauncher = registerForActivityResult(new ResultContract((byte) 0), new WebLoaderCallback(this, (byte) 11));
        binding.viewPager.setAdapter(new MultiListAdapter(this, (byte) 19));
        // Keeps one page on each side of the current one alive.
        binding.viewPager.setOffscreenPageLimit(1);
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new ExceptionHelper((byte) 22)).attach();
        // The task tagged 1 is posted only while the page list has no entries.
        if (fragments.isEmpty()) {
            runOnUiThread(new SelectVideoTask(this, (byte) 1));
        }
        // Tasks 2 and then 0 are handed to the shared ScanBuffer instance, in that order.
        ScanBuffer.getInstance().execute(new SelectVideoTask(this, (byte) 2));
        ScanBuffer.getInstance().execute(new SelectVideoTask(this, (byte) 0));
    }
}
