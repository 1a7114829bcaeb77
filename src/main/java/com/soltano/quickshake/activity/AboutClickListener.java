/*
 * Handles taps on the about screen. The back area closes the screen. Each of the three text links
 * starts its own activity (contact, cooperation, registration agreement), using the held
 * AboutActivity as the launch context.
 */
package com.soltano.quickshake.activity;

import android.content.Intent;
import android.view.View;

import com.soltano.quickshake.R;

class AboutClickListener implements View.OnClickListener {

    final AboutActivity activity;

    AboutClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The switch runs on the tapped view's id, and any id not listed here does nothing.
        switch (v.getId()) {
            case R.id.in_back_lay:
                activity.finish();
                break;
            case R.id.tv_concat_us:
                Intent intent=new Intent(activity, ContactUsActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.tv_cooperation:
                Intent cooperation=new Intent(activity, CooperationActivity.class);
                activity.startActivity(cooperation);
                break;
            case R.id.tv_read:
                Intent agreement=new Intent(activity, RegisterAgreementActivity.class);
                activity.startActivity(agreement);
                break;

        }
    }
}
