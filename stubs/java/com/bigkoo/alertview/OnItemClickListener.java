// A small replacement of the AlertView library (com.bigkoo.alertview): told which button was tapped (cancel = -1).
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
