/*
 * Handles the advertisement screen's message codes. Code 1000 schedules one AdvertisementCharTask
 * per keyword character, and each task posts code 2000 to activity.mainHandler. Code 2000 shows
 * that character as a danmaku in a randomly chosen mode. Codes 0 and 1 open RedPaperDetailActivity
 * with the reward model and then finish the screen.
 */
package com.soltano.quickshake.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.common.util.ToastUtil;
import com.soltano.quickshake.model.http.BonusModel;

import java.util.Random;
import java.util.Timer;

class AdvertisementHandler extends Handler {
    AdvertisementActivity activity;
    
    public AdvertisementHandler(AdvertisementActivity advertisementActivity) {
        this.activity = advertisementActivity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1000:
                // spread the keyword's characters evenly over the video's duration
                final int base = activity.videoDuration / (activity.keyword.length() + 1);
                // Example: with videoDuration 10000 and a 4-character keyword, base is 10000 / 5 =
                // 2000, so the tasks fire at 2000, 4000, 6000 and 8000 ms. Dividing by length + 1
                // keeps the last delay short of the full duration, and a new Timer is created for
                // each 1000 message.
                Timer timer = new Timer();
                for (int i = 0; i < activity.keyword.length(); i++) {
                    final char character = activity.keyword.charAt(i);
                    timer.schedule(new AdvertisementCharTask(this, character, i), (i + 1) * base);
                }
                
                break;
            case 2000:
                // obj holds a boxed Character set by AdvertisementCharTask, and the cast unboxes
                // it.
                char ch = (char) msg.obj;
                Random random = new Random();
                // Random.nextInt throws IllegalArgumentException when danmakuModes is empty.
                int modeIndex = random.nextInt(activity.danmakuModes.length);
                int mode = activity.danmakuModes[modeIndex];
                activity.showDanmaku(mode, String.valueOf(ch));
                break;
            default:
                break;
            
            
            // Task reward: passes taskid, sets type 1 and shows a success toast.
            case 1:
                BonusModel taskReward = (BonusModel) msg.obj;
                Intent taskIntent = new Intent(activity, RedPaperDetailActivity.class);
                taskIntent.putExtra("model", taskReward);
                taskIntent.putExtra("key_word", activity.bonusDetail.getKeyword());
                taskIntent.putExtra("taskid", activity.taskId);
                taskIntent.putExtra("url", taskReward.getShop_site());
                taskIntent.putExtra("type", 1);
                ToastUtil.showSuccess(activity, "恭喜您，完成了任务");
                activity.startActivity(taskIntent);
                // Finishing after starting the detail screen keeps the advertisement out of the
                // back stack.
                activity.finish();
                
                
                break;
            // Bonus reward: passes bonusId and shopid, sets type 0 and shows no toast.
            case 0:
                BonusModel bonusReward = (BonusModel) msg.obj;
                Intent bonusIntent = new Intent(activity, RedPaperDetailActivity.class);
                bonusIntent.putExtra("model", bonusReward);
                bonusIntent.putExtra("key_word", activity.bonusDetail.getKeyword());
                bonusIntent.putExtra("bonusId", activity.bonusId);
                bonusIntent.putExtra("shopid", activity.shopId);
                bonusIntent.putExtra("url", bonusReward.getShop_site());
                bonusIntent.putExtra("type", 0);
                activity.startActivity(bonusIntent);
                activity.finish();
                break;
        }
        
    }
    
    
    
}
