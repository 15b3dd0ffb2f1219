// Stand-in for XPopup (com.lxj.xpopup, not served):
// told which entry of a list was picked.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
