/*
 * Handles clicks on the home screen's entries and opens the matching activity. Three entries are
 * gated by CommonUtil.checkLogin. The score entry instead tests MainActivity's login model, and
 * the map entry needs a usable last location. The rank number and the dialog's close button show
 * and dismiss a HintDialog. The timed bonus entry gives WholeRedActivity the timing list and the
 * pager index tracked by HomePageChangeListener.
 */
package com.soltano.quickshake.fragment;

import android.content.Intent;
import android.view.View;

import com.common.util.ToastUtil;
import com.google.gson.Gson;
import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.MainActivity;
import com.soltano.quickshake.activity.MapActivity;
import com.soltano.quickshake.activity.NewTaskActivity;
import com.soltano.quickshake.activity.SignActivity;
import com.soltano.quickshake.activity.TaskActivity;
import com.soltano.quickshake.activity.WholeRedActivity;
import com.soltano.quickshake.ui2.HintDialog;
import com.soltano.quickshake.util.CommonUtil;
import com.soltano.quickshake.util.LocationConfig;

class HomeClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    HomeClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        // The cast needs the fragment to be attached to a MainActivity; any other host makes every
        // click throw ClassCastException.
        MainActivity activity = (MainActivity) fragment.getActivity();
        activity.getLoginModel();
        switch (v.getId()) {
            case R.id.rl_home_share:
                // The share entry opens TaskActivity with no login check, unlike the score entry
                // below, which opens the same screen.
                fragment.startActivity(new Intent(fragment.getActivity(), TaskActivity.class));
                break;
            //签到红包
            case R.id.rl_home_grab:
                if (CommonUtil.checkLogin(fragment.getActivity())) {
                    fragment.startActivity(new Intent(fragment.getActivity(), SignActivity.class));
                }
                break;
            case R.id.rl_home_get_score://深度任务
                // A null login model sends the click to checkLogin, whose result is not used, and
                // TaskActivity is not opened.
                if (activity.getLoginModel() == null) {
                    CommonUtil.checkLogin(fragment.getActivity());
                } else {
                    fragment.startActivity(new Intent(fragment.getActivity(), TaskActivity.class));
                }
                break;
            case R.id.rl_home_use:
                // A location counts as missing when it is null or either coordinate is exactly 0;
                // for example, latitude 31.2 with longitude 0 still calls startLocation instead of
                // opening the map.
                if (LocationConfig.lastLocation == null || (LocationConfig.lastLocation.getLatitude() == 0)
                        || (LocationConfig.lastLocation.getLongitude() == 0)) {
                    fragment.startLocation();
                    ToastUtil.showMessage(fragment.getActivity(), "没能获取您的位置信息,正帮您重新定位");
                } else {
                    Gson gson = new Gson();
                    gson.toJson(LocationConfig.lastLocation);
                    Intent intent = new Intent(fragment.getActivity(), MapActivity.class);
                    intent.putExtra("location", LocationConfig.lastLocation);
                    fragment.startActivity(intent);
                }
                break;
            case R.id.rl_home_parking:
                if (CommonUtil.checkLogin(fragment.getActivity())) {
                    fragment.startActivity(new Intent(fragment.getActivity(), NewTaskActivity.class));
                }
                break;
            case R.id.rl_home_address:
                ToastUtil.showMessage(fragment.getActivity(), R.string.location_hint);
                break;
            case R.id.hint_dialog_close:  //关闭提示框
                // hintDialog is assigned only in the tv_home_rank_num case, so this click assumes
                // that dialog was shown first.
                fragment.hintDialog.dismiss();
                break;
            case R.id.tv_home_rank_num:  //弹出提示框
                // Each click builds a new HintDialog with the fragment's clickListener and
                // replaces any earlier reference held in hintDialog.
                fragment.hintDialog = new HintDialog(fragment.getActivity(), fragment.clickListener);
                fragment.hintDialog.show();
                break;
            case R.id.whole_red_entry:  //定时红包列表
                if (CommonUtil.checkLogin(fragment.getActivity())) {
                    Intent intent = new Intent(fragment.getActivity(), WholeRedActivity.class);
                    // Sends the timing list along with the index stored in timingIndex so the
                    // list activity can open at that entry.
                    intent.putParcelableArrayListExtra("timing", fragment.bonusInfo.getTiming());
                    // timingIndex holds the position last reported to HomePageChangeListener's
                    // onPageSelected.
                    intent.putExtra("index", fragment.timingIndex);
                    fragment.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
