/*
 * Applies account replies to the MyFragment screen, keyed by request code. Code 1 carries score
 * and cash: they fill the money and point texts, pick the level that drives the progress bar,
 * level badge, level text and shake-times text, and update the logged-in user. Code 2 stores the
 * remaining shakes in AppState and refreshes the main activity's badge. Code 3 disables the
 * sign-in button when today is in the returned sign list. Each case first checks the body with
 * ApiConfig.handleResponse and closes the loading dialog in a finally block, which also runs on
 * the early returns inside the try.
 */
package com.soltano.quickshake.fragment;

import com.common.util.ToastUtil;
import com.google.gson.Gson;
import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.MainActivity;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.model.http.LevelModel;
import com.soltano.quickshake.model.http.SignModel;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;

import java.util.Calendar;

import org.json.JSONObject;

class MyFragmentResponseCallback implements ResponseListener {
	final MyFragment fragment;

	MyFragmentResponseCallback(MyFragment myfragment) {
		fragment = myfragment;
	}

	@Override
	public void onResult(boolean success, byte[] body, int requestCode) {
		switch (requestCode) {
		case 1:
			try {
				String strBody = new String(body, AppState.charset);
				// A rejected body skips all updates and falls through to the return after the try,
				// and the loading dialog is still closed.
				boolean ok = ApiConfig.handleResponse(fragment.getActivity(),
						strBody);
				if (ok) {
					JSONObject response = new JSONObject(strBody);
					int score = response.getInt("score");
					String cash = response.getString("cash");
					fragment.moneyText.setText(cash);
					fragment.pointText.setText((new StringBuilder())
							.append(score).toString());
					// The level comes from the score, and the bar shows the score against that
					// level's max. For example, a score of 120 in a level whose max is 200 fills
					// the bar to 60 percent.
					LevelModel level = CommonUtil.findLevel(score,
							AppState.levels);
					fragment.levelProgress.setMax(level.getMax());
					fragment.levelProgress.setProgress(score);
					CommonUtil.setLevelBackground(
							Integer.valueOf(level.getId()).intValue(),
							fragment.levelView);
					CommonUtil.setLevelText(
							Integer.valueOf(level.getId()).intValue(),
							fragment.levelText);
					CommonUtil.setDrawTimesText(Integer.valueOf(level.getId())
							.intValue(), fragment.shakeTimesText);
					// Keeps the shared login user in step with the values just shown.
					AppState.loginUser.setPoint(score);
					AppState.loginUser.setMoney(cash);
					return;
				}
			} catch (Exception e) {
				ToastUtil.showError(fragment.getActivity(),
						"您的网络状况不良，请检查后重新尝试");
				return;
			} finally {
				fragment.dismissLoadingDialog();
			}
			return;
		case 2:
			try {
				String strBody = new String(body, AppState.charset);
				boolean ok = ApiConfig.handleResponse(fragment.getActivity(),
						strBody);
				if (ok) {
					JSONObject response = new JSONObject(strBody);
					int lave = response.getInt("lave");
					response.getInt("total");
					AppState.shakesLeft = lave;
					// The activity is cast to MainActivity, so this case relies on the fragment
					// being hosted there.
					MainActivity activity = (MainActivity) fragment
							.getActivity();
					activity.updateBadge();
					return;
				}
			} catch (Exception e) {
				ToastUtil.showError(fragment.getActivity(),
						"您的网络状况不良，请检查后重新尝试");
				return;
			} finally {
				fragment.dismissLoadingDialog();
			}
			return;
		case 3:
			try {
				String strBody = new String(body, AppState.charset);
				boolean ok = ApiConfig.handleResponse(fragment.getActivity(),
						strBody);
				if (ok) {
					SignModel model = new Gson().fromJson(strBody,
							SignModel.class);
					// Already signed in today: disable the button
					if (model.getSign_arrays().contains(
							AppState.calendar.get(Calendar.DAY_OF_MONTH))) {
						// Turning off clicks and switching to the disabled background together
						// mark today's sign-in as done. For example, this happens when the
						// calendar's day of month is 12 and the sign list contains 12.
						fragment.signButton.setClickable(false);
						fragment.signButton
								.setBackgroundResource(R.drawable.logout_btn_disable);
					}
					return;
				}
			} catch (Exception e) {
				ToastUtil.showError(fragment.getActivity(),
						"您的网络状况不良，请检查后重新尝试");
				return;
			} finally {
				fragment.dismissLoadingDialog();
			}
			break;
		}
	}

	@Override
	public void onStatus(int errorCode, int requestId) {
		fragment.dismissLoadingDialog();
		// Transport errors for any request code close the loading dialog and show the generic
		// network warning.
		ToastUtil.showError(fragment.getActivity(), "您的网络状况不良，请检查后重新尝试");
	}
}
