/*
 * Touch handler for a browser home fragment whose byte picks one of two behaviours. Code 0 reacts
 * to a finger lift on the address field, and any other code closes the suggestion popup when a
 * press lands inside the fragment's container. Only that press inside the container consumes the
 * event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.daldato.cloneapp.R;

public final class SearchTouchListener implements View.OnTouchListener {
    public final BrowserHomeFragment fragment;
    public final byte switching_field;

    public SearchTouchListener(BrowserHomeFragment browserHomeFragment, byte b) {
        this.switching_field = b;
        this.fragment = browserHomeFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        byte b = this.switching_field;
        boolean handled = false;
        BrowserHomeFragment browserHomeFragment = this.fragment;
        switch (b) {
            case 0:
                // Action 1 is ACTION_UP. A tap on an unfocused field focuses it, posts a
                // VideoDetectTask with code 5 and turns the clear button into a delete icon tagged
                // "close"; a tap on a focused field shows the search icon with a null tag.
                if (motionEvent.getAction() == 1) {
                    String trim = browserHomeFragment.binding.urlInput.getText().toString().trim();
                    if (!browserHomeFragment.binding.urlInput.isFocused()) {
                        browserHomeFragment.binding.urlInput.requestFocus();
                        browserHomeFragment.binding.urlInput.post(new VideoDetectTask(browserHomeFragment, (byte) 5));
                        browserHomeFragment.binding.clearButton.setImageResource(R.drawable.browser_his_del);
                        browserHomeFragment.binding.clearButton.setTag("close");
                    } else {
                        browserHomeFragment.binding.clearButton.setImageResource(R.drawable.search_enter);
                        browserHomeFragment.binding.clearButton.setTag(null);
                    }
                    // Blank or whitespace-only text triggers onEmptyQuery; either way false is
                    // returned, so the field's own touch handling still runs.
                    if (trim == null || trim.isEmpty()) {
                        browserHomeFragment.onEmptyQuery(trim);
                        return false;
                    }
                    return false;
                }
                return false;
            default:
                // Action 0 is ACTION_DOWN. Bounds are inclusive: a container at window (0, 200)
                // sized 1080 by 600 accepts raw x 0 to 1080 and y 200 to 800.
                if (motionEvent.getAction() == 0) {
                    int[] location = new int[2];
                    browserHomeFragment.binding.container.getLocationInWindow(location);
                    int i = location[0];
                    int i2 = location[1];
                    int width = browserHomeFragment.binding.container.getWidth() + i;
                    int height = browserHomeFragment.binding.container.getHeight() + i2;
                    float rawX = motionEvent.getRawX();
                    float rawY = motionEvent.getRawY();
                    if (rawX >= i && rawX <= width && rawY >= i2 && rawY <= height) {
                        browserHomeFragment.hideSuggestions();
                        browserHomeFragment.suggestionDialog.dismiss();
                        handled = true;
                    }
                    return handled;
                }
                return false;
        }
    }
}
