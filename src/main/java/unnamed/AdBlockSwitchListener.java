/*
 * Mirrors a change of the ad-block switch into three places: the SP_AD_BLOCK preference as 1 or 0,
 * the detector's adBlockUtil flag, and the ad-block manager.
 */
package unnamed;

import android.widget.CompoundButton;

import com.daldato.cloneapp.privacyspace.browser.detect.CDetectorUtil;
import com.daldato.cloneapp.privacyspace.browser.detect.filter.CAdBlockManager;

public final class AdBlockSwitchListener implements CompoundButton.OnCheckedChangeListener {
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Prefs.putInt(isChecked ? 1 : 0, "SP_AD_BLOCK");
		CDetectorUtil.getInstance().adBlockUtil.enabled = isChecked;
		CAdBlockManager.getInstance().setEnabled(isChecked);
	}
}
