/*
 * Shared base for menu popups: it sizes a popup from its list adapter and sends item clicks to the
 * menu behind that adapter. Subclasses supply the anchor, gravity, offsets, title, icon and
 * dismiss handling, and the action-view and menu-init hooks here do nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class MenuPopupBase implements ShowableList, PopupMenuPresenter, AdapterView.OnItemClickListener {
    public Rect bounds;

    /**
     * Returns the widest item width, capped at maxWidth, and stops at the first item that reaches
     * the cap: widths 80 then 120 with maxWidth 100 return 100. An empty adapter returns 0.
     */
    public static int measureContentWidth(ListAdapter listAdapter, Context context, int maxWidth) {
        // Size 0 with mode UNSPECIFIED lets each item report its natural width.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = listAdapter.getCount();
        int width = 0;
        int itemType = 0;
        FrameLayout frameLayout = null;
        View view = null;
        for (int position = 0; position < count; position++) {
            int itemViewType = listAdapter.getItemViewType(position);
            // A view is reused only for items of the same type; a new type makes getView build a
            // fresh one.
            if (itemViewType != itemType) {
                view = null;
                itemType = itemViewType;
            }
            // A single throwaway parent, made on first use, is given to getView to inflate
            // against.
            if (frameLayout == null) {
                frameLayout = new FrameLayout(context);
            }
            view = listAdapter.getView(position, view, frameLayout);
            view.measure(widthMeasureSpec, heightMeasureSpec);
            int measuredWidth = view.getMeasuredWidth();
            if (measuredWidth >= maxWidth) {
                return maxWidth;
            }
            if (measuredWidth > width) {
                width = measuredWidth;
            }
        }
        return width;
    }

    @Override
    public final boolean collapseItemActionView(MenuItemData item) {
        return false;
    }

    @Override
    public final boolean expandItemActionView(MenuItemData item) {
        return false;
    }

    @Override
    public final void initForMenu(Context context, MenuBuilder menuBuilder) {
    }

    public void setMenu(MenuBuilder menuBuilder) {
    }

    public abstract void setAnchorView(View anchor);

    public abstract void setForceShowIcon(boolean forceShow);

    public abstract void setGravity(int gravity);

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A header-wrapped adapter is unwrapped to reach the MenuItemAdapter whose menu performs
        // the action. The item itself comes from the outer adapter, whose positions include
        // headers. CascadingPopup passes flag 4 and other popups pass 0.
        ListAdapter adapter = (ListAdapter) adapterView.getAdapter();
        (adapter instanceof HeaderViewListAdapter ? (MenuItemAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter() : (MenuItemAdapter) adapter).menu.performItemAction((MenuItem) adapter.getItem(position), this, !(this instanceof CascadingPopup) ? 0 : 4);
    }

    public abstract void setHorizontalOffset(int offset);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

    public abstract void setShowTitle(boolean showTitle);

    public abstract void setVerticalOffset(int offset);
}
