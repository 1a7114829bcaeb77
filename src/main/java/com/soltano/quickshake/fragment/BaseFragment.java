/*
 * Base class for the app's fragments: subclasses implement initView, initData and initListener,
 * and get a lazily created image loader, a helper that posts a Message to a given Handler, and a
 * loading dialog. The dialog is held in a static field, so all fragments share it, and
 * dismissLoadingDialog hides it whichever fragment showed it.
 */
package com.soltano.quickshake.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;

import com.common.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soltano.quickshake.util.ImageLoaderHelper;

public abstract class BaseFragment extends Fragment {
    
    /**
     * Static, so the loader is built on the first call and then reused by every fragment.
     */
    private static ImageLoader imageLoader;
    public static Dialog loadingDialog;
    
    protected ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = ImageLoaderHelper.getImageLoader(getActivity());
        }
        return imageLoader;
    }
    
    /**
     * 通过Handler发送消息
     */
    protected void sendHandlerMessage(int what, Object object, Handler handler) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = object;
        handler.sendMessage(msg);
    }
    
    
    protected abstract void initView(View view);
    
    protected abstract void initData();
    
    protected abstract void initListener();
    
    public void showLoadingDialog(Context context) {
        Activity activity = getActivity();
        
        // Climbs to the outermost activity, since an activity can be nested inside a parent one;
        // the dialog check below compares against that outer activity.
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }
        // The cached dialog is reused only when its owner is this same outer activity; otherwise a
        // new one replaces it in the shared field.
        if (loadingDialog == null || loadingDialog.getOwnerActivity() != activity) {
            loadingDialog = ToastUtil.createLoadingDialog(activity);
        }
        // Checking first means repeated calls do not show it twice.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }
    
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
}
