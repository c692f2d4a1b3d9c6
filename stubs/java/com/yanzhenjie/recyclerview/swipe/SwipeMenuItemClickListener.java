// Stand-in for SwipeRecyclerView 1.1.x: called when a swipe menu item is clicked.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {

    void onItemClick(SwipeMenuBridge menuBridge);
}
