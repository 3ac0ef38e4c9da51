/*
 * Copies the update package from the URL in the activity's update info into a fixed file under the
 * storage directory, on a worker thread. Each chunk updates downloadProgress and posts what 2 to
 * the activity's handler, and finishing posts what 3, which makes the handler install the file.
 * Raising cancelDownload stops the copy between chunks.
 */
package com.valvato.app;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.valvato.app.constants.AppConfig;
import com.valvato.app.utils.LogUtils;

final class ApkDownloadTask implements Runnable {
    final MainActivity activity;

    ApkDownloadTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        HttpURLConnection connection = null;
        FileOutputStream fos = null;
        InputStream input = null;
        try {

            URL url =
                    new URL(activity.updateInfo.getDownloadUrl());
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            // getContentLength gives -1 when the server sends no length, so size <= 0 means an
            // unknown total and the percentage is never updated.
            long size = connection.getContentLength();
            input = connection.getInputStream();
            File outputDir = new File(AppConfig.storageDir);
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }
            fos = new FileOutputStream(
                    new File(AppConfig.storageDir + "BUB-Android.apk"));

            byte[] buffer = new byte[1024];
            long currentSize = 0;
            int len;
            while ((len = input.read(buffer)) != -1 && !activity.cancelDownload) {
                fos.write(buffer, 0, len);
                currentSize += len;
                if (size > 0) {
                    // Float division keeps the fraction: 512 of 2048 bytes gives 0.25 * 100 = 25.
                    activity.downloadProgress = (int) (((float) currentSize / size) * 100);
                }
                activity.messageHandler.sendEmptyMessage(2);
                // With a known length, the byte count detects completion and the loop exits at
                // once, so what 3 is posted only once.
                if (size > 0 && currentSize >= size) {
                    activity.progressDialog.dismiss();
                    activity.messageHandler.sendEmptyMessage(3);
                    break;
                }
            }
            fos.flush();
            // For an unknown length only end of stream counts as success; a cancelled run leaves
            // len positive, so it skips the install.
            if (len == -1 && size <= 0) {
                activity.progressDialog.dismiss();
                activity.messageHandler.sendEmptyMessage(3);
            }
            // Cleared so that the next download is not stopped at its first chunk.
            activity.cancelDownload = false;
        } catch (Exception e) {
            LogUtils.logException(e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
