/*
 * Runs when the puzzle is solved and picks the request from the activity's type: 0 calls grabBonus
 * and 1 calls grabTask. Any other type does nothing.
 */
package com.soltano.quickshake.activity;

import com.soltano.quickshake.ui.OnPuzzleSuccessListener;

class PuzzleSuccessListener implements OnPuzzleSuccessListener {

    final PuzzleHandler handler;

    PuzzleSuccessListener(PuzzleHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess() {
        switch (handler.activity.type) {
            case 0:
                handler.activity.grabBonus();
                break;
            case 1:
                handler.activity.grabTask();
                break;
        }
    }
}
