/*
 * Saves the switch state as 1 or 0, then applies it to both the detector's header provider and the
 * ad block manager.
 */
package unnamed;

import android.widget.CompoundButton;

public final class AdBlockSwitchListener implements CompoundButton.OnCheckedChangeListener {
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Prefs.putInt(isChecked ? 1 : 0, "SP_AD_BLOCK");
		VideoUrlDetector.INSTANCE.headerProvider.enabled = isChecked;
		AdBlockManager.getInstance().enabled = isChecked;
	}
}
