package com.soltano.quickshake.activity;

import com.soltano.quickshake.R;
import com.soltano.quickshake.fragment.CommunityFragment2;
import com.soltano.quickshake.fragment.FindFragment;
import com.soltano.quickshake.fragment.MyFragment;
import com.soltano.quickshake.fragment.ShakeFragment;

/**
 * Creates the tab fragments lazily; a fragment that is not null is never recreated.
 */
class MainFragmentInitRunnable implements Runnable {
    final MainActivity activity;

    MainFragmentInitRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        if (activity.findFragment == null) {
            // A new transaction is started for each fragment and committed separately.
            android.support.v4.app.ad transaction = activity.fragmentManager.a();
            activity.findFragment = new FindFragment();
            if (!activity.findFragment.isAdded()) {
                // The find fragment is added to tab_content hidden, under the tag "find".
                transaction.a(R.id.tab_content, activity.findFragment, "find").b(activity.findFragment).a();
            }
        }
        if (activity.shakeFragment == null) {
            android.support.v4.app.ad transaction = activity.fragmentManager.a();
            activity.shakeFragment = new ShakeFragment();
            // A freshly made fragment reports isAdded() false, so this branch and the ones below
            // do not add it; only the find fragment is attached.
            if (activity.shakeFragment.isAdded()) {
                transaction.a(R.id.tab_content, activity.shakeFragment, "shake").b(activity.shakeFragment).a();
            }
        }
        if (activity.communityFragment == null) {
            android.support.v4.app.ad transaction = activity.fragmentManager.a();
            activity.communityFragment = new CommunityFragment2();
            if (activity.communityFragment.isAdded()) {
                transaction.a(R.id.tab_content, activity.communityFragment, "community").b(activity.communityFragment)
                        .a();
            }
        }
        if (activity.myFragment == null) {
            android.support.v4.app.ad transaction = activity.fragmentManager.a();
            activity.myFragment = new MyFragment();
            if (activity.myFragment.isAdded()) {
                transaction.a(R.id.tab_content, activity.myFragment, "my").b(activity.myFragment).a();
            }
        }
    }
}
