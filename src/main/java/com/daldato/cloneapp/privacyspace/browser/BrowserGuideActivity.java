package com.daldato.cloneapp.privacyspace.browser;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.R;

import java.util.ArrayList;

import unnamed.ActivityPageChangeListener;
import unnamed.BrowserGuideBinding;
import unnamed.ErrorReporter;
import unnamed.ViewFinder;

/**
 * The private browser's three-page guide. The pages are the pager's children in the layout; the
 * dots follow the page (ActivityPageChangeListener, kind 1) and "next" turns the page, or on the
 * last page ("try now") opens the browser.
 */
public class BrowserGuideActivity extends BaseActivity<BrowserGuideBinding> {
    public static final int FIRST_PAGE = 0;
    public static final int PAGE_COUNT = 3;

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_browser_guide, null, false);
        int[] ids = {R.id.view_pager, R.id.dot_first, R.id.dot_second, R.id.dot_third, R.id.tv_next};
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            found[i] = ViewFinder.find(ids[i], view);
            if (found[i] == null) {
                ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
                return null;
            }
        }
        return new BrowserGuideBinding((LinearLayout) view, (ViewPager) found[0], found[1], found[2], found[3], (TextView) found[4]);
    }

    @Override
    public final void initViews() {
        ViewPager pager = binding.viewPager;
        final ArrayList pages = new ArrayList();
        while (pager.getChildCount() > 0) {
            pages.add(pager.getChildAt(0));
            pager.removeViewAt(0);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = (View) pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        ActivityPageChangeListener listener = new ActivityPageChangeListener(this, (byte) 1);
        pager.addOnPageChangeListener(listener);
        listener.onPageSelected(FIRST_PAGE);
        binding.tvNext.setOnClickListener(v -> {
            int current = binding.viewPager.getCurrentItem();
            if (current < PAGE_COUNT - 1 && current < pages.size() - 1) {
                binding.viewPager.setCurrentItem(current + 1, true);
                return;
            }
            startActivity(new Intent(this, DownloadVideoActivity.class));
            finish();
        });
    }
}
