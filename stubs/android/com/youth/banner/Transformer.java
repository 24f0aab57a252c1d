// Stand-in for Banner 1.4.x (com.youth.banner; not the real library), written for this app.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/** The page animations a banner can use; Default slides the pages as a plain ViewPager does. */
public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
