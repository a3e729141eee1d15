/*
 * Lays out a menu's visible items as action buttons inside an ActionMenuView, adds an overflow
 * button for the rest, and opens popups for submenus and for the overflow list. initForMenu must
 * run first: it stores the menu and context, picks how many action items fit from the screen
 * configuration, and reserves width for the overflow button. flagActionItems then marks which
 * visible items become action buttons by count and measured width. updateMenuView reuses or
 * inflates a child view for each marked item through getItemView and adds or removes the overflow
 * button. The overflow popup opens through a runnable posted on the menu view, which
 * hideOverflowMenu can cancel before it runs.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;

import com.daldato.cloneapp.R;

import java.util.ArrayList;

public final class ActionMenuPresenter implements Hook2 {
    public Context systemContext;
    public MenuBuilder menu;
    /**
     * Group ids that flagActionItems has placed in the action bar during one pass; cleared at the
     * start of each pass.
     */
    public final SparseBooleanArray actionGroupIds;
    public PresenterCallback callback;
    public final RetryReason actionMenuCallback;
    public ResultCallback menuView;
    public MenuItemOwner overflowButton;
    /**
     * When true, initForMenu keeps whatever reserveOverflow already holds; otherwise it forces
     * reserveOverflow to true.
     */
    public boolean reserveOverflowSet;
    public boolean reserveOverflow;
    /**
     * Pixel budget for action items: half the screen width, minus the overflow button's measured
     * width when overflow is reserved.
     */
    public int availableWidth;
    public int halfScreenWidth;
    public MenuPresenter popupCallback;
    /**
     * Icon held until initForMenu creates the overflow button, then applied and cleared together
     * with pendingOverflowIconSet.
     */
    public Drawable pendingOverflowIcon;
    public boolean pendingOverflowIconSet;
    /**
     * Between 2 and 5, chosen in initForMenu from the screen size in dp.
     */
    public int maxActionItems;
    /**
     * When set and any visible item is hidden, flagActionItems gives no slots to items that only
     * request action placement.
     */
    public boolean strictWidthLimit;
    public SubMenuPopup overflowPopup;
    public SubMenuPopup actionButtonPopup;
    /**
     * Non-null from the moment showOverflowMenu posts it until hideOverflowMenu removes it, and it
     * blocks a second post meanwhile.
     */
    public ActionRunnable postedOpenRunnable;
    public final Context context;
    public final LayoutInflater inflater;
    public final int menuLayoutRes;
    public final int itemLayoutRes;

    public ActionMenuPresenter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.menuLayoutRes = R.layout.abc_action_menu_layout;
        this.itemLayoutRes = R.layout.abc_action_menu_item_layout;
        this.actionGroupIds = new SparseBooleanArray();
        this.actionMenuCallback = new RetryReason(this);
    }

    /**
     * Uses the item's own action view unless it has none or needs a standard button; in that case
     * it reuses the passed view if it is a MenuItemHolder, or else inflates itemLayoutRes without
     * attaching it to the parent.
     */
    public final View getItemView(MenuItemImpl menuItemImpl, View view, ViewGroup viewGroup) {
        View actionView = menuItemImpl.getActionView();
        if (actionView == null || menuItemImpl.requiresActionButton()) {
            MenuItemHolder menuItemHolder = view instanceof MenuItemHolder ? (MenuItemHolder) view : (MenuItemHolder) this.inflater.inflate(this.itemLayoutRes, viewGroup, false);
            menuItemHolder.setItemData(menuItemImpl);
            ActionMenuItemView actionMenuItemView = (ActionMenuItemView) menuItemHolder;
            actionMenuItemView.setItemInvoker((ActionMenuView) this.menuView);
            // Created once and shared by every item view this presenter builds.
            if (this.popupCallback == null) {
                this.popupCallback = new MenuPresenter(this);
            }
            actionMenuItemView.setPopupCallback(this.popupCallback);
            actionView = (View) menuItemHolder;
        }
        // 8 and 0 are View.GONE and View.VISIBLE.
        actionView.setVisibility(menuItemImpl.hidden ? 8 : 0);
        ActionMenuView actionMenuView = (ActionMenuView) viewGroup;
        android.view.ViewGroup.LayoutParams layoutParams = actionView.getLayoutParams();
        // Converts foreign layout params so the ActionMenuView always receives its own params
        // type.
        if (!(layoutParams instanceof ActionMenuLayoutParams)) {
            actionView.setLayoutParams(ActionMenuView.k(layoutParams));
        }
        return actionView;
    }

    /**
     * Climbs nested submenus until the parent is this.menu, then looks for the child view showing
     * that top-level item to use as the popup anchor; if the item has no view in the bar it
     * returns false. Icons are forced on in the popup when any visible item has one, so text-only
     * rows line up with icon rows.
     */
    @Override
    public final boolean onSubMenuSelected(SubMenuBuilder subMenuBuilder) {
        boolean forceShowIcon;
        View view = null;
        if (!subMenuBuilder.hasVisibleItems()) {
            return false;
        }
        SubMenuBuilder topSubMenu = subMenuBuilder;
        while (true) {
            MenuBuilder menuBuilder = topSubMenu.parentMenu;
            if (menuBuilder == this.menu) {
                break;
            }
            topSubMenu = (SubMenuBuilder) menuBuilder;
        }
        MenuItemImpl menuItemImpl = topSubMenu.item;
        ViewGroup viewGroup = (ViewGroup) this.menuView;
        if (viewGroup != null) {
            int childCount = viewGroup.getChildCount();
            int i = 0;
            while (true) {
                if (i >= childCount) {
                    view = null;
                    break;
                }
                view = viewGroup.getChildAt(i);
                if ((view instanceof MenuItemHolder) && ((MenuItemHolder) view).getItemData() == menuItemImpl) {
                    break;
                }
                i++;
            }
        }
        if (view == null) {
            return false;
        }
        int itemCount = subMenuBuilder.items.size();
        int itemIndex = 0;
        while (true) {
            if (itemIndex >= itemCount) {
                forceShowIcon = false;
                break;
            }
            MenuItem item = subMenuBuilder.getItem(itemIndex);
            if (item.isVisible() && item.getIcon() != null) {
                forceShowIcon = true;
                break;
            }
            itemIndex++;
        }
        SubMenuPopup subMenuPopup = new SubMenuPopup(this, this.systemContext, subMenuBuilder, view);
        this.actionButtonPopup = subMenuPopup;
        subMenuPopup.forceShowIcon = forceShowIcon;
        DropdownPopupBase dropdownPopupBase = subMenuPopup.popup;
        if (dropdownPopupBase != null) {
            dropdownPopupBase.setForceShowIcon(forceShowIcon);
        }
        // Shows the popup only if it is not already showing, with zero offsets; a missing anchor
        // raises an illegal-state error instead of showing.
        if (!this.actionButtonPopup.isShowing()) {
            SubMenuPopup shownPopup = this.actionButtonPopup;
            if (shownPopup.anchorView == null) {
                MultiPurposeHandler.throwIllegalState("MenuPopupHelper cannot be used without an anchor");
                return false;
            }
            shownPopup.show(0, 0, false, false);
        }
        PresenterCallback presenterCallback = this.callback;
        if (presenterCallback != null) {
            presenterCallback.onOpenSubMenu(subMenuBuilder);
        }
        return true;
    }

    @Override
    public final boolean collapseItemActionView(MenuItemImpl menuItemImpl) {
        return false;
    }

    /**
     * Cancels or dismisses the overflow popup and dismisses any submenu popup before telling the
     * callback, so no popup outlives the closed menu.
     */
    @Override
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
        hideOverflowMenu();
        SubMenuPopup subMenuPopup = this.actionButtonPopup;
        if (subMenuPopup != null && subMenuPopup.isShowing()) {
            subMenuPopup.popup.dismiss();
        }
        PresenterCallback presenterCallback = this.callback;
        if (presenterCallback != null) {
            presenterCallback.onCloseMenu(menuBuilder, z);
        }
    }

    /**
     * Walks the visible items in order and keeps action items (flag bit 32) at children 0, 1, 2
     * and so on, reusing each child when getItemView returns it and otherwise detaching the new
     * view from any old parent and inserting it at that index.
     */
    @Override
    public final void updateMenuView() {
        boolean hasOverflow = false;
        int childIndex;
        ViewGroup viewGroup = (ViewGroup) this.menuView;
        if (viewGroup != null) {
            MenuBuilder menuBuilder = this.menu;
            if (menuBuilder != null) {
                menuBuilder.refresh();
                ArrayList<MenuItemImpl> visibleItems = menuBuilder.getVisibleItems();
                int size = visibleItems.size();
                childIndex = 0;
                for (int i = 0; i < size; i++) {
                    MenuItemImpl menuItemImpl = visibleItems.get(i);
                    if ((menuItemImpl.flags & 32) == 32) {
                        View childAt = viewGroup.getChildAt(childIndex);
                        MenuItemImpl itemData = childAt instanceof MenuItemHolder ? ((MenuItemHolder) childAt).getItemData() : null;
                        View itemView = getItemView(menuItemImpl, childAt, viewGroup);
                        // The child now shows a different item, so its pressed state and drawable
                        // animations are reset to keep a stale press from carrying over.
                        if (menuItemImpl != itemData) {
                            itemView.setPressed(false);
                            itemView.jumpDrawablesToCurrentState();
                        }
                        if (itemView != childAt) {
                            ViewGroup oldParent = (ViewGroup) itemView.getParent();
                            if (oldParent != null) {
                                oldParent.removeView(itemView);
                            }
                            ((ViewGroup) this.menuView).addView(itemView, childIndex);
                        }
                        childIndex++;
                    }
                }
            } else {
                childIndex = 0;
            }
            // Removes every remaining child after the action items except the overflow button;
            // with 3 action items and 5 children, children at index 3 and beyond are removed
            // unless they are the overflow button.
            while (childIndex < viewGroup.getChildCount()) {
                if (viewGroup.getChildAt(childIndex) == this.overflowButton) {
                    childIndex++;
                } else {
                    viewGroup.removeViewAt(childIndex);
                }
            }
        }
        ((View) this.menuView).requestLayout();
        MenuBuilder menuBuilder2 = this.menu;
        if (menuBuilder2 != null) {
            menuBuilder2.refresh();
            ArrayList<MenuItemImpl> arrayList = menuBuilder2.allItems;
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                ActionWrapper actionWrapper = arrayList.get(i).actionWrapper;
            }
        }
        MenuBuilder menuBuilder3 = this.menu;
        ArrayList<MenuItemImpl> overflowItems = null;
        if (menuBuilder3 != null) {
            overflowItems = getOverflowItems(menuBuilder3);
        }
        // The overflow button shows only when overflow is reserved and some visible items are not
        // action buttons, unless the single such item is hidden.
        if (this.reserveOverflow && overflowItems != null) {
            int size = overflowItems.size();
            if (size == 1) {
                hasOverflow = !overflowItems.get(0).hidden;
            } else if (size > 0) {
                hasOverflow = true;
            }
        }
        MenuItemOwner menuItemOwner = this.overflowButton;
        if (hasOverflow) {
            if (menuItemOwner == null) {
                MenuItemOwner newOverflowButton = new MenuItemOwner(this, this.context);
                this.overflowButton = newOverflowButton;
                menuItemOwner = newOverflowButton;
            }
            // Moves the overflow button into this menu view if it sits elsewhere, adding it with
            // params marked as the overflow button.
            ViewGroup overflowParent = (ViewGroup) menuItemOwner.getParent();
            if (overflowParent != this.menuView) {
                if (overflowParent != null) {
                    overflowParent.removeView(this.overflowButton);
                }
                ActionMenuView actionMenuView = (ActionMenuView) this.menuView;
                MenuItemOwner overflow = this.overflowButton;
                ActionMenuLayoutParams layoutParams = ActionMenuView.j();
                layoutParams.isOverflowButton = true;
                actionMenuView.addView(overflow, layoutParams);
            }
        } else if (menuItemOwner != null) {
            ViewParent parent = menuItemOwner.getParent();
            ResultCallback resultCallback = this.menuView;
            if (parent == resultCallback) {
                ((ViewGroup) resultCallback).removeView(this.overflowButton);
            }
        }
        ((ActionMenuView) this.menuView).setOverflowReserved(this.reserveOverflow);
    }

    /**
     * Two passes over the visible items. The first counts required items (bit 2), requested items
     * (bit 1) and notes any item with neither. It takes one slot for the overflow button when
     * overflow is reserved and needed, then subtracts the required count. The second pass always
     * makes required items actions, while requested items need a free slot (or a group already in
     * the bar) and remaining width. Example: maxActionItems 3 with 1 required and 3 requested
     * items gives 4 > 3, so slots become 2 - 1 = 1, and only the first requested item that fits
     * gets it.
     */
    @Override
    public final boolean flagActionItems() {
        int size;
        ArrayList<MenuItemImpl> visibleItems;
        MenuBuilder menuBuilder = this.menu;
        if (menuBuilder != null) {
            visibleItems = menuBuilder.getVisibleItems();
            size = visibleItems.size();
        } else {
            size = 0;
            visibleItems = null;
        }
        int maxActions = this.maxActionItems;
        int widthLimit = this.availableWidth;
        // Mode 0 is MeasureSpec.UNSPECIFIED, so each view is measured at its natural width.
        int querySpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        ViewGroup parent = (ViewGroup) this.menuView;
        boolean hasOverflow = false;
        int requiredItems = 0;
        int requestedItems = 0;
        for (int i = 0; i < size; i++) {
            MenuItemImpl item = visibleItems.get(i);
            int showAsAction = item.showAsAction;
            if ((showAsAction & 2) == 2) {
                requiredItems++;
            } else if ((showAsAction & 1) == 1) {
                requestedItems++;
            } else {
                hasOverflow = true;
            }
            if (this.strictWidthLimit && item.hidden) {
                maxActions = 0;
            }
        }
        if (this.reserveOverflow && (hasOverflow || requestedItems + requiredItems > maxActions)) {
            maxActions--;
        }
        maxActions -= requiredItems;
        SparseBooleanArray seenGroups = this.actionGroupIds;
        seenGroups.clear();
        int firstActionWidth = 0;
        for (int i = 0; i < size; i++) {
            MenuItemImpl item = visibleItems.get(i);
            int showAsAction = item.showAsAction;
            int groupId = item.groupId;
            if ((showAsAction & 2) == 2) {
                View itemView = getItemView(item, null, parent);
                itemView.measure(querySpec, querySpec);
                int measuredWidth = itemView.getMeasuredWidth();
                widthLimit -= measuredWidth;
                if (firstActionWidth == 0) {
                    firstActionWidth = measuredWidth;
                }
                if (groupId != 0) {
                    seenGroups.put(groupId, true);
                }
                item.setIsActionButton(true);
            } else if ((showAsAction & 1) == 1) {
                boolean inGroup = seenGroups.get(groupId);
                boolean isAction = (maxActions > 0 || inGroup) && widthLimit > 0;
                if (isAction) {
                    View itemView = getItemView(item, null, parent);
                    itemView.measure(querySpec, querySpec);
                    int measuredWidth = itemView.getMeasuredWidth();
                    widthLimit -= measuredWidth;
                    if (firstActionWidth == 0) {
                        firstActionWidth = measuredWidth;
                    }
                    // An item may overshoot the budget by less than the first action's width.
                    // Example: widthLimit 50 and an 80-pixel item leave -30, and with
                    // firstActionWidth 100 the sum 70 > 0 keeps it as an action.
                    isAction &= widthLimit + firstActionWidth > 0;
                }
                if (isAction && groupId != 0) {
                    seenGroups.put(groupId, true);
                } else if (inGroup) {
                    // the group no longer fits, so earlier items of it go back to the overflow
                    seenGroups.put(groupId, false);
                    // Earlier members of the group lose their action state, and each one that had
                    // flag bit 32 gives its slot back.
                    for (int j = 0; j < i; j++) {
                        MenuItemImpl groupItem = visibleItems.get(j);
                        if (groupItem.groupId == groupId) {
                            if ((groupItem.flags & 32) == 32) {
                                maxActions++;
                            }
                            groupItem.setIsActionButton(false);
                        }
                    }
                }
                if (isAction) {
                    maxActions--;
                }
                item.setIsActionButton(isAction);
            } else {
                item.setIsActionButton(false);
            }
        }
        // Always reports success; the item flags are the actual result.
        return true;
    }

    @Override
    public final boolean expandItemActionView(MenuItemImpl menuItemImpl) {
        return false;
    }

    /**
     * Picks maxActionItems from dp sizes. A 360x640 screen passes the outer test and the inner
     * one, and being at least 360 wide gets 3. A 320-wide screen gets 2, a 540-wide one fails the
     * under-500 test and gets 4, and a smallest width over 600 gets 5.
     */
    @Override
    public final void initForMenu(Context context, MenuBuilder menuBuilder) {
        this.systemContext = context;
        LayoutInflater.from(context);
        this.menu = menuBuilder;
        Resources resources = context.getResources();
        if (!this.reserveOverflowSet) {
            this.reserveOverflow = true;
        }
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        int maxItems = 2;
        this.halfScreenWidth = widthPixels / 2;
        Configuration configuration = context.getResources().getConfiguration();
        int screenWidthDp = configuration.screenWidthDp;
        int screenHeightDp = configuration.screenHeightDp;
        if (configuration.smallestScreenWidthDp <= 600 && screenWidthDp <= 600
                && (screenWidthDp <= 960 || screenHeightDp <= 720) && (screenWidthDp <= 720 || screenHeightDp <= 960)) {
            if (screenWidthDp < 500 && (screenWidthDp <= 640 || screenHeightDp <= 480)
                    && (screenWidthDp <= 480 || screenHeightDp <= 640)) {
                if (screenWidthDp >= 360) {
                    maxItems = 3;
                }
            } else {
                maxItems = 4;
            }
        } else {
            maxItems = 5;
        }
        this.maxActionItems = maxItems;
        int width = this.halfScreenWidth;
        if (this.reserveOverflow) {
            if (this.overflowButton == null) {
                MenuItemOwner menuItemOwner = new MenuItemOwner(this, this.context);
                this.overflowButton = menuItemOwner;
                if (this.pendingOverflowIconSet) {
                    menuItemOwner.setImageDrawable(this.pendingOverflowIcon);
                    this.pendingOverflowIcon = null;
                    this.pendingOverflowIconSet = false;
                }
                // Measured unconstrained so its natural width can be subtracted from the budget.
                // Example: 1080 px gives a half-width of 540, and a 144 px button leaves 396.
                int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                this.overflowButton.measure(makeMeasureSpec, makeMeasureSpec);
            }
            width -= this.overflowButton.getMeasuredWidth();
        } else {
            this.overflowButton = null;
        }
        this.availableWidth = width;
        float density = resources.getDisplayMetrics().density;
    }

    /**
     * A pending open is cancelled first, and that returns true without touching any popup.
     * Otherwise a showing overflow popup is dismissed. Returns true whenever an overflow popup
     * object exists, even if it was not showing.
     */
    public final boolean hideOverflowMenu() {
        ActionRunnable actionRunnable = this.postedOpenRunnable;
        if (actionRunnable != null) {
            ResultCallback resultCallback = this.menuView;
            if (resultCallback != null) {
                ((View) resultCallback).removeCallbacks(actionRunnable);
                this.postedOpenRunnable = null;
                return true;
            }
        }
        SubMenuPopup subMenuPopup = this.overflowPopup;
        if (subMenuPopup == null) {
            return false;
        }
        if (subMenuPopup.isShowing()) {
            subMenuPopup.popup.dismiss();
        }
        return true;
    }

    public final boolean isOverflowMenuShowing() {
        SubMenuPopup subMenuPopup = this.overflowPopup;
        return subMenuPopup != null && subMenuPopup.isShowing();
    }

    /**
     * Refuses when overflow is not reserved, the popup is already showing, no menu or view is
     * attached, an open is already pending, or no item would go in the overflow. Opening is
     * deferred by posting to the menu view's message queue.
     */
    public final boolean showOverflowMenu() {
        MenuBuilder menuBuilder;
        if (!this.reserveOverflow || isOverflowMenuShowing() || (menuBuilder = this.menu) == null || this.menuView == null || this.postedOpenRunnable != null) {
            return false;
        }
        if (getOverflowItems(menuBuilder).isEmpty()) {
            return false;
        }
        SubMenuPopup popup = new SubMenuPopup(this, this.systemContext, this.menu, this.overflowButton);
        ActionRunnable openRunnable = this.postedOpenRunnable = new ActionRunnable(this, popup, false, (byte) 1);
        ((View) this.menuView).post(openRunnable);
        return true;
    }

    /**
     * Refreshes the menu, then keeps the visible items without flag bit 32, in menu order, as new
     * list entries.
     */
    private static ArrayList<MenuItemImpl> getOverflowItems(MenuBuilder menuBuilder) {
        menuBuilder.refresh();
        ArrayList<MenuItemImpl> visibleItems = menuBuilder.getVisibleItems();
        ArrayList<MenuItemImpl> overflowItems = new ArrayList<>();
        for (int i = 0; i < visibleItems.size(); i++) {
            MenuItemImpl item = visibleItems.get(i);
            if ((item.flags & 32) != 32) {
                overflowItems.add(item);
            }
        }
        return overflowItems;
    }

    @Override
    public final void setCallback(PresenterCallback presenterCallback) {
        throw null;
    }
}
