// Stand-in for Banner 1.4.x (com.youth.banner; not the real library), written for this app.
package com.youth.banner.listener;

/** Told the position of the picture the user tapped. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
