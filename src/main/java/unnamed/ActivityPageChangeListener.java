/*
 * Reacts to page selection in a pager by updating whichever activity it was built for, chosen by a
 * type code fixed at construction. Code 0 forwards the position to an app-lock screen's tab
 * switcher. Code 1 redraws a three-dot progress indicator and the next button's label on a browser
 * guide. Any other code forwards the position to a file-transfer sender's tab selector. The scroll
 * callbacks do nothing, so only selection changes have an effect.
 */
package unnamed;

import com.daldato.cloneapp.AppLockActivity;
import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.filetransfer.FileTransferSenderActivity;
import com.daldato.cloneapp.privacyspace.browser.BrowserGuideActivity;

public final class ActivityPageChangeListener implements PageChangeListener {

  /**
   * Picks the branch in onPageSelected, and it must match the concrete activity type, because each
   * branch casts activity without checking.
   */
  public final byte pageType;

  public final BaseActivity activity;

  public ActivityPageChangeListener(BaseActivity activity, byte pageType) {
    this.pageType = pageType;
    this.activity = activity;
  }

  private final void handleScrollIndex(int i) {
  }

  private final void handleSettleIndex(int i) {
  }

  private final void handleIdleIndex(int i) {
  }

  private final void handleScrollProgress(float f, int i, int i2) {
  }

  private final void handleScrollOffset(float f, int i, int i2) {
  }

  private final void handleScrollRelease(float f, int i, int i2) {
  }

  @Override
  public final void onPageScrollStateChanged(int state) {
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public final void onPageSelected(int position) {
    switch (pageType) {
      case 0:
        ((AppLockActivity)activity).switchTab(position);
        break;
      case 1:
        BaseActivity baseActivity2 = activity;
        ((BrowserGuideActivity)baseActivity2).binding.dotFirst.setBackgroundResource(R.drawable.bg_cycle_gray);
        ((BrowserGuideActivity)baseActivity2).binding.dotSecond.setBackgroundResource(R.drawable.bg_cycle_gray);
        ((BrowserGuideActivity)baseActivity2).binding.dotThird.setBackgroundResource(R.drawable.bg_cycle_gray);
        // Every dot is first reset to gray so that exactly one ends up black. Position 2 is the
        // last page and gets the try-now label, while 1 and any other position, including 0, get
        // the next-step label.
        if (position == 1) {
          ((BrowserGuideActivity)baseActivity2).binding.tvNext.setText(((BrowserGuideActivity)baseActivity2).getString(R.string.next_step));
          ((BrowserGuideActivity)baseActivity2).binding.dotSecond.setBackgroundResource(R.drawable.bg_cycle_black);
        } else if (position == 2) {
          ((BrowserGuideActivity)baseActivity2).binding.dotThird.setBackgroundResource(R.drawable.bg_cycle_black);
          ((BrowserGuideActivity)baseActivity2).binding.tvNext.setText(((BrowserGuideActivity)baseActivity2).getString(R.string.tt_try_now));
        } else {
          ((BrowserGuideActivity)baseActivity2).binding.tvNext.setText(((BrowserGuideActivity)baseActivity2).getString(R.string.next_step));
          ((BrowserGuideActivity)baseActivity2).binding.dotFirst.setBackgroundResource(R.drawable.bg_cycle_black);
        }
        break;
      default:
        ((FileTransferSenderActivity)activity).selectTab(position);
        break;
    }
  }
}
