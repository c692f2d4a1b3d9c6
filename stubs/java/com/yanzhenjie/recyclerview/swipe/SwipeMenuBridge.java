// Stand-in for SwipeRecyclerView 1.1.x: hands the clicked menu's row to SwipeMenuItemClickListener.
package com.yanzhenjie.recyclerview.swipe;

public class SwipeMenuBridge {

    private final SwipeMenuRecyclerView mRecyclerView;
    private final int mAdapterPosition;

    SwipeMenuBridge(SwipeMenuRecyclerView recyclerView, int adapterPosition) {
        mRecyclerView = recyclerView;
        mAdapterPosition = adapterPosition;
    }

    public void closeMenu() {
        mRecyclerView.closeMenu();
    }

    public int getAdapterPosition() {
        return mAdapterPosition;
    }
}
