package com.soltano.quickshake.activity;

/**
 * Forgets the sent reply and the reply list, so that the thread loads again from page 1.
 */
class CommentDetailHelper {
    final CommentDetailActivity activity;

    CommentDetailHelper(CommentDetailActivity activity) {
        this.activity = activity;
    }

    void resetModels() {
        activity.reply = null;
        // -1 means no reply position is held.
        activity.replyPosition = -1;
    }

    void resetAdapter() {
        // The activity holds no comment adapter after this.
        activity.commentAdapter = null;
    }
}
