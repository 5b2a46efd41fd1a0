package com.evletix.zmappupdate;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.http.DownloadRequest;
import app.toast.ToastHelper;
import app.update.DownloadListener;
import app.update.Updater;

import java.io.File;

/**
 * Click handler for the update button. It holds the dialog and the views it switches between while
 * downloading.
 */
public class UpdateDialog$1 implements android.view.View.OnClickListener {

    public final Updater val$dialog;
    public final View val$buttonLayout;
    public final View val$progressLayout;
    public final TextView val$la_statusText;
    public final ProgressBar val$progressBar;
    public final TextView val$text_percent;

    public UpdateDialog$1(Updater dialog, View buttonLayout, View progressLayout, TextView la_statusText, ProgressBar progressBar, TextView text_percent) {
        super();
        this.val$dialog=dialog;
        this.val$buttonLayout=buttonLayout;
        this.val$progressLayout=progressLayout;
        this.val$la_statusText=la_statusText;
        this.val$progressBar=progressBar;
        this.val$text_percent=text_percent;
    }

    public void onClick(View aView) {
        // If checkPermission returns false, nothing is downloaded and only a toast is shown.
        if (!this.val$dialog.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", 1000)) {
            ToastHelper.showResText(R.string.sdcard_not_available_start_app);
            return;
        }
        // 8 is View.GONE and 0 is View.VISIBLE, so the buttons give way to the progress views
        // before the download starts.
        this.val$buttonLayout.setVisibility(8);
        this.val$progressLayout.setVisibility(0);
        // Ends with a separator so a file name can be appended directly, e.g. storageDir "/sdcard"
        // gives "/sdcard/com.example/".
        String dirPath = Updater.storageDir + File.separator + Updater.getActivity(this.val$dialog).getPackageName() + File.separator;
        // The file name is passed with a ".tmp" suffix, and the directory is passed twice.
        DownloadListener listener = new DownloadListener(this, dirPath, Updater.getFileName(this.val$dialog) + ".tmp", dirPath);
        String url = Updater.getDownloadUrl(this.val$dialog);
        DownloadRequest request = new DownloadRequest(url);
        request.execute(listener);
    }
}
