package com.soltano.quickshake.activity;

import com.soltano.quickshake.ui.OnPuzzleSuccessListener;

/**
 * Runs when the puzzle is solved. The activity's type picks a grab: 0 for bonus, 1 for task. Any
 * other value does nothing.
 */
class PuzzleSuccessListener implements OnPuzzleSuccessListener {

    final PuzzleHandler activity;

    PuzzleSuccessListener(PuzzleHandler activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        switch (activity.activity.type) {
            case 0:
                activity.activity.grabBonus();
                break;
            case 1:
                activity.activity.grabTask();
                break;
        }
    }
}
