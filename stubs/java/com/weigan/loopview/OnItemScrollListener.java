// Stand-in for LoopView 0.2.x: scroll state changes and scrolling of the wheel.
package com.weigan.loopview;

public interface OnItemScrollListener {

    void onItemScrollStateChanged(LoopView loopView, int currentPassItem, int oldScrollState, int scrollState, int totalScrollY);

    void onItemScrolling(LoopView loopView, int currentPassItem, int scrollState, int totalScrollY);
}
