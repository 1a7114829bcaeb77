/*
 * Static helpers for toasts and dialogs. Every show* method except showLong funnels into show, so
 * all of them give the same short toast. The dialog helpers all reach one of two builders. The
 * full showDialog takes a title, a message, a positive button, an optional negative button and a
 * cancelable flag; the other is a title-less one-button message. Each builder displays the dialog
 * before returning it.
 */
package com.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Short messages and dialogs.
 */
public class ToastUtil {

    /**
     * The single short-toast path. Change the duration or style here, and every alias below
     * follows, except showLong.
     */
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showMessage(Context context, String text) {
        show(context, text);
    }

    /**
     * The string resource is resolved with the caller's context before it goes to the common path.
     */
    public static void showMessage(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void showError(Context context, String text) {
        show(context, text);
    }

    public static void showErrorToast(Context context, String text) {
        show(context, text);
    }

    public static void showTip(Context context, String text) {
        show(context, text);
    }

    public static void showSuccess(Context context, String text) {
        show(context, text);
    }

    public static void showWarning(Context context, String text) {
        show(context, text);
    }

    public static void showShort(Context context, String text) {
        show(context, text);
    }

    /**
     * The only helper that uses LENGTH_LONG instead of the shared short path.
     */
    public static void showLong(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /** The "please wait" dialog. */
    public static Dialog createLoadingDialog(Activity activity) {
        // Only created here, not shown. The caller must call show() and later dismiss it.
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("加载中...");
        // Back and outside taps cannot close it, so the code that showed it must dismiss it when
        // the work ends.
        dialog.setCancelable(false);
        // Records the activity that owns the dialog; Dialog.getOwnerActivity returns it later.
        dialog.setOwnerActivity(activity);
        return dialog;
    }

    /** A dialog with a positive and, when negativeText is not null, a negative button. */
    public static AlertDialog showDialog(Activity activity, String title, String message,
                                         String positiveText, DialogInterface.OnClickListener positive,
                                         String negativeText, DialogInterface.OnClickListener negative,
                                         boolean cancelable) {
        // Title, message and positive button are always set. The negative button is added only
        // below.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(positiveText, positive).setCancelable(cancelable);
        // A null negativeText leaves a dialog with one button, and the negative listener is then
        // ignored.
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negative);
        }
        // builder.show() both creates and displays the dialog, so the returned dialog is already
        // on screen.
        return builder.show();
    }

    public static AlertDialog showDialog(Activity activity, int titleRes, String message,
                                         String positiveText, DialogInterface.OnClickListener positive,
                                         String negativeText, DialogInterface.OnClickListener negative,
                                         boolean cancelable) {
        // Resolves the title resource and forwards to the String-title builder, so both behave the
        // same.
        return showDialog(activity, activity.getString(titleRes), message, positiveText, positive, negativeText, negative, cancelable);
    }

    public static AlertDialog showChoiceDialog(Activity activity, int titleRes, String message,
                                               String positiveText, DialogInterface.OnClickListener positive,
                                               String negativeText, DialogInterface.OnClickListener negative,
                                               boolean cancelable) {
        return showDialog(activity, titleRes, message, positiveText, positive, negativeText, negative, cancelable);
    }

    public static AlertDialog showConfirmDialog(Activity activity, String title, String message,
                                                String positiveText, DialogInterface.OnClickListener positive,
                                                String negativeText, DialogInterface.OnClickListener negative,
                                                boolean cancelable) {
        return showDialog(activity, title, message, positiveText, positive, negativeText, negative, cancelable);
    }

    /** A message with one button that closes the dialog and calls the listener. */
    public static AlertDialog showDialog(Activity activity, String message, DialogInterface.OnClickListener listener) {
        // No title, and cancelable is false, so the one button is the only way to close the
        // dialog; pressing it closes the dialog and then calls listener.
        return new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("确定", listener)
                .setCancelable(false).show();
    }

    public static AlertDialog showMessageDialog(Activity activity, String message, DialogInterface.OnClickListener listener) {
        return showDialog(activity, message, listener);
    }
}
