// Stand-in for SwipeRecyclerView 1.1.x: an androidx RecyclerView whose rows open their right menu (made by the
// SwipeMenuCreator) when swiped to the left; the menu shows over the row's right end, and a click on one of its
// items goes through performMenuItemClick to SwipeMenuItemClickListener.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {

    private final int mTouchSlop;
    private float mDownX, mDownY;
    private SwipeMenuCreator mSwipeMenuCreator;
    private SwipeMenuItemClickListener mSwipeMenuItemClickListener;
    private PopupWindow mMenuWindow;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeMenuCreator(SwipeMenuCreator menuCreator) {
        mSwipeMenuCreator = menuCreator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener menuItemClickListener) {
        mSwipeMenuItemClickListener = menuItemClickListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = e.getX();
            mDownY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && mSwipeMenuCreator != null) {
            float dx = mDownX - e.getX();
            View child = findChildViewUnder(mDownX, mDownY);
            if (dx > mTouchSlop && dx > Math.abs(e.getY() - mDownY) && child != null) {
                smoothOpenRightMenu(getChildAdapterPosition(child));
                return true;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    /** Shows the right menu of the row at this adapter position, if that row is laid out. */
    public void smoothOpenRightMenu(final int position) {
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (holder == null || mSwipeMenuCreator == null) {
            return;
        }
        SwipeMenu rightMenu = new SwipeMenu();
        mSwipeMenuCreator.onCreateMenu(new SwipeMenu(), rightMenu, holder.getItemViewType());
        View row = holder.itemView;
        LinearLayout menu = new LinearLayout(getContext());
        for (SwipeMenuItem item : rightMenu.mSwipeMenuItems) {
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER);
            if (item.image != 0) {
                view.setImageResource(item.image);
            }
            view.setBackgroundColor(item.backgroundColor);
            view.setOnClickListener(v -> performMenuItemClick(position));
            menu.addView(view, new LinearLayout.LayoutParams(item.width,
                    item.height == ViewGroup.LayoutParams.MATCH_PARENT ? row.getHeight() : item.height));
        }
        closeMenu();
        mMenuWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, row.getHeight(), true);
        mMenuWindow.setOutsideTouchable(true);
        mMenuWindow.showAsDropDown(row, 0, -row.getHeight(), Gravity.END);
    }

    /** A click on a menu item of the row at this adapter position: the menu's own click path. */
    public void performMenuItemClick(int adapterPosition) {
        if (mSwipeMenuItemClickListener != null) {
            mSwipeMenuItemClickListener.onItemClick(new SwipeMenuBridge(this, adapterPosition));
        }
    }

    void closeMenu() {
        if (mMenuWindow != null) {
            mMenuWindow.dismiss();
            mMenuWindow = null;
        }
    }
}
