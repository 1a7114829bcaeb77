/*
 * Creates the MainActivity tab fragments that do not exist yet and stores each one in its activity
 * field, where the message-count callback and logout code read them. Each of the four blocks opens
 * its own FragmentTransaction on the activity's fragment manager and commits it only inside its
 * add branch.
 */
package com.soltano.quickshake.activity;

import com.soltano.quickshake.R;
import com.soltano.quickshake.fragment.CommunityReplyFragment;
import com.soltano.quickshake.fragment.FindFragment;
import com.soltano.quickshake.fragment.MyFragment;
import com.soltano.quickshake.fragment.ShakeFragment;

class MainFragmentInitRunnable implements Runnable {
    final MainActivity activity;

    MainFragmentInitRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        // A fragment that has already been created is kept, so running this again leaves existing
        // fragments alone.
        if (activity.findFragment == null) {
            android.support.v4.app.FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
            activity.findFragment = new FindFragment();
            if (!activity.findFragment.isAdded()) {
                // The find fragment is added to tab_content under the tag "find" and hidden in the
                // same transaction, so it exists in the container without being displayed.
                transaction.add(R.id.tab_content, activity.findFragment, "find").hide(activity.findFragment).commit();
            }
        }
        // The field is assigned before the isAdded test, so it is non-null after this block
        // whether or not the transaction commits.
        if (activity.shakeFragment == null) {
            android.support.v4.app.FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
            activity.shakeFragment = new ShakeFragment();
            if (activity.shakeFragment.isAdded()) {
                transaction.add(R.id.tab_content, activity.shakeFragment, "shake").hide(activity.shakeFragment).commit();
            }
        }
        if (activity.communityFragment == null) {
            android.support.v4.app.FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
            activity.communityFragment = new CommunityReplyFragment();
            if (activity.communityFragment.isAdded()) {
                transaction.add(R.id.tab_content, activity.communityFragment, "community").hide(activity.communityFragment)
                        .commit();
            }
        }
        if (activity.myFragment == null) {
            android.support.v4.app.FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
            activity.myFragment = new MyFragment();
            if (activity.myFragment.isAdded()) {
                transaction.add(R.id.tab_content, activity.myFragment, "my").hide(activity.myFragment).commit();
            }
        }
    }
}
