// Stand-in for the Banner 1.4 library (com.youth.banner; the served versions have another API):
// told which page of the banner was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
