/*
 * Switches which tab fragment is visible inside one container. selectFragment finds the fragment
 * for a position by a tag built from the container id and the index, and shows it if present.
 * Otherwise it creates it through getFragment and adds it. It hides the previously selected tab in
 * the same transaction, then records the new position.
 */
package com.calverel.reader.ui.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.ViewGroup;

import com.calverel.reader.ui.base.BaseFragment;

public class FragmentFactory {
    private static final String TAG = "FragmentFactory";
    private FragmentManager mFragmentManager;
    private final ViewGroup mViewGroup;
    /**
     * Both fields start at 0 and hold the selected position after every selectFragment call;
     * oldTab marks which fragment to hide on the next switch.
     */
    private int oldTab = 0;
    private int currentTab = 0;

    public FragmentFactory(final ViewGroup viewGroup, final FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
        mViewGroup = viewGroup;
    }


    public void selectFragment(final int position) {

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        String tag = makeFragmentName(mViewGroup.getId(), position);
        Fragment frag = mFragmentManager.findFragmentByTag(tag);
        // A fragment that is found but detached is handled like a missing one, so a new instance
        // is added under the same tag.
        if ((frag != null) && !frag.isDetached()) {
            Log.e(TAG, " frag not null");
            transaction.show(frag);
        } else {
            Log.e(TAG, " frag is null");
            frag = getFragment(position);
            transaction.add(mViewGroup.getId(), frag,
                    makeFragmentName(mViewGroup.getId(), position));
        }

        // Reselecting the current tab skips the hide, so the fragment just shown stays visible.
        if (oldTab != position) {

            Fragment fragDeatch = mFragmentManager.findFragmentByTag(makeFragmentName(mViewGroup.getId(), oldTab));
            if (fragDeatch != null) {
                transaction.hide((fragDeatch));
                Log.e(TAG, "deatch---->" + fragDeatch.getTag());
            }
        }
        transaction.commit();
        currentTab = position;
        oldTab = currentTab;

        Log.e(TAG, "old ==" + oldTab + "cur == " + currentTab);
    }

    private Fragment getFragment(int position) {
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = BookRackFragment.newInstance();

                break;
            case 1:
                fragment = FeaturedFragment.newInstance();

                break;
            case 2:
                fragment = MySelfFragment.newInstance();
                break;

            default:
                break;
        }
        // Positions 0, 1 and 2 map to three fragments; any other position returns null.
        return fragment;
    }

    private String makeFragmentName(int viewId, int index) {
        // With container id 100 and index 2, this yields "android:switcher fragment:100:2".
        return "android:switcher fragment:" + viewId + ":" + index;

    }
}
