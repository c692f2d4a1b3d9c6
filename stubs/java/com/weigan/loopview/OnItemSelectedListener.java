// Stand-in for LoopView 0.2.x (com.weigan.loopview): called with the index the wheel stops on.
package com.weigan.loopview;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
