/*
 * Main-thread handler for the puzzle screen. Message 3000 carries the bitmap from
 * PuzzleBlurProcessor and builds the PuzzleView with its success listener. Messages 0 and 1 carry
 * the BonusModel parsed by BonusCallback. Each opens RedPaperDetailActivity for a bonus or a task
 * and then closes the puzzle screen.
 */
package com.soltano.quickshake.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.common.util.ToastUtil;
import com.soltano.quickshake.model.http.BonusModel;
import com.soltano.quickshake.ui.PuzzleView;
import com.soltano.quickshake.util.DensityUtils;

class PuzzleHandler extends Handler {

    PuzzleActivity activity;

    public PuzzleHandler(PuzzleActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 3000:
                Bitmap bitmap = (Bitmap) msg.obj;
                activity.puzzleView = new PuzzleView(activity, bitmap);
                // Width and height both use the same 330 dp converted to pixels, so the puzzle is
                // square and centred horizontally.
                int puzzleViewWidth = DensityUtils.dpToPx(activity, 330.0F);
                LinearLayout.LayoutParams layoputParamns = new LinearLayout.LayoutParams(puzzleViewWidth, puzzleViewWidth);
                layoputParamns.gravity = Gravity.CENTER_HORIZONTAL;
                activity.puzzleView.setLayoutParams(layoputParamns);
                // The listener holds this handler and reaches the activity through it when the
                // puzzle is solved.
                activity.puzzleView.setSuccess(new PuzzleSuccessListener(this));
                activity.contentLayout.addView(activity.puzzleView);
                activity.puzzleView.invalidate();
                break;
            case 0:
                BonusModel model = (BonusModel) msg.obj;
                Intent intent = new Intent(activity, RedPaperDetailActivity.class);
                intent.putExtra("model", model);
                // The keyword comes from the activity's own bonusModel field, not from the reply,
                // so that field must be set before the puzzle is won.
                intent.putExtra("key_word", activity.bonusModel.getKeyword());
                intent.putExtra("bonusId", activity.bonusId);
                intent.putExtra("shopid", activity.shopId);
                // Type 0 marks a bonus result and carries bonusId and shopid; type 1 below sends
                // taskid instead.
                intent.putExtra("type", 0);
                intent.putExtra("url", model.getShop_site());
                activity.startActivity(intent);
                activity.finish();
                break;
            case 1:
                BonusModel taskModel = (BonusModel) msg.obj;
                Intent taskIntent = new Intent(activity, RedPaperDetailActivity.class);
                taskIntent.putExtra("model", taskModel);
                taskIntent.putExtra("key_word", activity.bonusModel.getKeyword());
                taskIntent.putExtra("taskid", activity.taskId);
                taskIntent.putExtra("type", 1);
                taskIntent.putExtra("url", taskModel.getShop_site());
                ToastUtil.showTip(activity, "恭喜您，完成了任务");
                activity.startActivity(taskIntent);
                activity.finish();
                break;
        }
    }
}
