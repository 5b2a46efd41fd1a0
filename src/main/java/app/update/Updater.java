/*
 * Shows the update offer from a version-check answer and starts the download when the user
 * accepts. show() builds the dialog and keeps it in the dialog field, which dismissDialog() needs.
 * Tapping update checks storage write permission, swaps the buttons for the progress views, and
 * hands a DownloadListener to a DownloadRequest for the answer's URL. When the answer marks the
 * update as forced, the dialog cannot be cancelled: the cancel button is hidden and the only way
 * out is the exit button backed by UpdateApp.ExitListener.
 */
package app.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.http.DownloadRequest;
import app.toast.ToastHelper;

import com.evletix.zmappupdate.bean.CheckVersionRsp;
import com.jx.wallet.R;

import java.io.File;

/**
 * The update dialog: the tips, then update (UpdateClickListener) or cancel (CancelClickListener); a
 * forced update has no cancel, only its way out (UpdateApp.ExitListener).
 */
public class Updater {

    /**
     * Read once when the class loads, so every download folder below is built from the same
     * external storage root.
     */
    public static String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();

    public final UpdateApp updateApp;
    public final Activity activity;
    public final CheckVersionRsp rsp;
    public AlertDialog dialog;

    public Updater(UpdateApp updateApp, CheckVersionRsp rsp) {
        this.updateApp = updateApp;
        this.activity = updateApp.activity;
        this.rsp = rsp;
    }

    public static Activity getActivity(Updater updater) {
        return updater.activity;
    }

    public static String getFileName(Updater updater) {
        // The file name is the URL's last path segment, for example "pkg-5.apk" from
        // ".../download/pkg-5.apk"; the listener gets it with ".tmp" appended.
        return Uri.parse(updater.rsp.getUrl()).getLastPathSegment();
    }

    public static String getDownloadUrl(Updater updater) {
        return updater.rsp.getUrl();
    }

    public void show() {
        View view = activity.getLayoutInflater().inflate(R.layout.update_dialog, null);
        ((TextView) view.findViewById(R.id.update_tips)).setText(rsp.getUpdateTips());
        View cancel = view.findViewById(R.id.btn_cancel);
        view.findViewById(R.id.btn_update).setOnClickListener(new UpdateClickListener(this, view.findViewById(R.id.layout_buttons),
                view.findViewById(R.id.layout_progress), view.findViewById(R.id.tv_status),
                view.findViewById(R.id.progress_download), view.findViewById(R.id.tv_percent)));
        // A forced update changes the dialog in two ways: the cancel button is hidden, and the
        // dialog becomes non-cancelable.
        boolean forced = rsp.getUpdateCmd() == CheckVersionRsp.UPDATE_FORCE;
        // With a forced update, setCancelable(false) also stops the back key and outside touches
        // from closing the dialog, so the exit button is the only way out.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(view).setCancelable(!forced);
        if (forced) {
            cancel.setVisibility(View.GONE);
            UpdateApp.ExitListener exit = new UpdateApp.ExitListener();
            exit.updateApp = updateApp;
            builder.setNegativeButton(R.string.update_exit, exit);
        } else {
            cancel.setOnClickListener(new CancelClickListener(this));
        }
        // builder.show() both creates and shows the dialog; the returned dialog is the one
        // dismissDialog() closes, so dismissDialog() only works after show().
        dialog = builder.show();
    }

    /**
     * Whether the permission is granted; if not, asks for it and answers false.
     */
    public boolean checkPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request runs asynchronously; its result goes to the activity under requestCode,
        // while this method has already returned false.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    public static class UpdateClickListener implements View.OnClickListener {

        public final Updater dialog;
        public final View buttonLayout;
        public final View progressLayout;
        public final TextView la_statusText;
        public final ProgressBar progressBar;
        public final TextView text_percent;

        public UpdateClickListener(Updater dialog, View buttonLayout, View progressLayout, TextView la_statusText, ProgressBar progressBar, TextView text_percent) {
            super();
            this.dialog = dialog;
            this.buttonLayout = buttonLayout;
            this.progressLayout = progressLayout;
            this.la_statusText = la_statusText;
            this.progressBar = progressBar;
            this.text_percent = text_percent;
        }

        public void onClick(View aView) {
            // The first tap without permission only shows a toast and triggers the request; the
            // user has to tap update again after granting it.
            if (!this.dialog.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", 1000)) {
                ToastHelper.showResText(R.string.sdcard_not_available_start_app);
                return;
            }
            // The buttons give way to the progress views before the download starts.
            this.buttonLayout.setVisibility(View.GONE);
            this.progressLayout.setVisibility(View.VISIBLE);
            // Example: storageDir "/storage/emulated/0" and package "com.jx.wallet" give
            // "/storage/emulated/0/com.jx.wallet/".
            String dirPath = Updater.storageDir + File.separator + Updater.getActivity(this.dialog).getPackageName() + File.separator;
            DownloadListener listener = new DownloadListener(this, dirPath, Updater.getFileName(this.dialog) + ".tmp", dirPath);
            String url = Updater.getDownloadUrl(this.dialog);
            DownloadRequest request = new DownloadRequest(url);
            request.execute(listener);
        }
    }

    public static class CancelClickListener implements View.OnClickListener {

        public final Updater dialog;

        public CancelClickListener(Updater dialog) {
            super();
            this.dialog = dialog;
        }

        public void onClick(View aView) {
            // Reached only for non-forced updates, since show() attaches this listener only in
            // that branch.
            this.dialog.dismissDialog();
        }
    }
}
