/*
 * Downloads the file at the first URL into update.apk under the download folder of external
 * storage, and publishes the percent done to the given ProgressDialog. The download runs off the
 * main thread. Progress updates and the final step run on the main thread, and only they touch the
 * dialog. At the end the dialog is dismissed and the user either gets a failure toast or sees the
 * system installer for the saved file.
 */
package com.soltano.quickshake.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.common.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new APK into the download folder with the progress dialog, then asks the system to install it.
 */
public class ApkDownloadTask extends AsyncTask<String, Integer, File> {

    private final Activity activity;
    private final ProgressDialog dialog;

    public ApkDownloadTask(Activity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    protected File doInBackground(String... urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            // This is -1 when the server sends no length, and then no progress is published.
            int length = connection.getContentLength();
            File folder = new File(Environment.getExternalStorageDirectory(), StorageUtil.DOWNLOAD_DIR);
            folder.mkdirs();
            // The name is fixed, so each download overwrites the previous one.
            File apk = new File(folder, "update.apk");
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                int total = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    total += n;
                    if (length > 0) {
                        // Percent of bytes read: 4096 of 8192 gives 50.
                        publishProgress(total * 100 / length);
                    }
                }
            }
            return apk;
        } catch (Exception e) {
            // Any failure, including a call with no URL or an I/O error, returns null, which
            // onPostExecute reports as a failed download.
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        dialog.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(File apk) {
        // The dialog is dismissed before the result is checked, so it closes on success and on
        // failure alike.
        dialog.dismiss();
        if (apk == null) {
            ToastUtil.showError(activity, "下载失败");
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // The installer opens in a new task of its own.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(install);
    }
}
