/*
 * Shared base for menu popups shown as drop-down lists: subclasses supply anchoring, offsets,
 * width, touchability and dismissal, while this class measures list content and turns a list click
 * into a menu item action. collapseItem and onSubMenuSelected always return false, and initMenu
 * does nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class DropdownPopupBase implements ListPopup, Hook2, AdapterView.OnItemClickListener
{
	public Rect bounds;
	
	/**
	 * Measures every item with unspecified size and returns the widest, stopping early at
	 * maxWidth; an empty adapter gives 0. Widths 120 then 300 with a maxWidth of 250 return 250 at
	 * the second item.
	 */
	public static int measureContentWidth(final ListAdapter listAdapter, final Context context, final int maxWidth) {
		final int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
		final int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, 0);
		final int count = listAdapter.getCount();
		int index = 0;
		int itemViewType = 0;
		FrameLayout frameLayout = null;
		View view = null;
		int max = 0;
		while (index < count) {
			final int itemViewType2 = listAdapter.getItemViewType(index);
			// A view is reused as convertView only for an item of the same view type, so the
			// adapter is never handed a view of another type.
			if (itemViewType2 != itemViewType) {
				view = null;
				itemViewType = itemViewType2;
			}
			if (frameLayout == null) {
				frameLayout = new FrameLayout(context);
			}
			final View itemView = listAdapter.getView(index, view, frameLayout);
			itemView.measure(makeMeasureSpec, makeMeasureSpec2);
			final int measuredWidth = itemView.getMeasuredWidth();
			if (measuredWidth >= maxWidth) {
				return maxWidth;
			}
			if (measuredWidth > max) {
				max = measuredWidth;
			}
			++index;
			view = itemView;
		}
		return max;
	}
	
	@Override
	public final boolean collapseItem(final MenuItemImpl menuItemImpl) {
		return false;
	}
	
	public abstract void setAnchorView(final View p0);
	
	public abstract void setForceShowIcon(final boolean p0);
	
	public abstract void setHorizontalOffset(final int p0);
	
	public abstract void setVerticalOffset(final int p0);
	
	public abstract void setOnDismissListener(final PopupWindow.OnDismissListener p0);
	
	@Override
	public final boolean onSubMenuSelected(final MenuItemImpl menuItemImpl) {
		return false;
	}
	
	public abstract void setTouchable(final boolean p0);
	
	@Override
	public final void initMenu(final Context context, final MenuBuilder menuBuilder) {
	}
	
	public void setMenu(final MenuBuilder menuBuilder) {
	}
	
	public abstract void setPopupWidth(final int p0);
	
	@Override
	public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
		// The item comes from the outer adapter at the clicked position, while the menu comes from
		// the MenuListAdapter after any HeaderViewListAdapter is unwrapped; flag 4 is passed only
		// for a CascadingMenuPopup.
		final Adapter adapter = (ListAdapter) adapterView.getAdapter();
		final MenuListAdapter menuListAdapter = (MenuListAdapter)((adapter instanceof HeaderViewListAdapter) ? ((HeaderViewListAdapter)adapter).getWrappedAdapter() : adapter);
		menuListAdapter.menu.performItemAction((MenuItem) adapter.getItem(position), this, (this instanceof CascadingMenuPopup) ? 4 : 0);
	}
}
