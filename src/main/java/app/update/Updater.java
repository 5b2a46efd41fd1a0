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

import com.evletix.zmappupdate.EvletixUpdateUtil$2;
import com.evletix.zmappupdate.UpdateDialog$1;
import com.evletix.zmappupdate.UpdateDialog$2;
import com.evletix.zmappupdate.bean.CheckVersionRsp;
import com.jx.wallet.R;

/**
 * The update dialog: the tips, then update (UpdateDialog$1) or cancel (UpdateDialog$2); a forced
 * update has no cancel, only its way out (EvletixUpdateUtil$2).
 */
public class Updater {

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
        return Uri.parse(updater.rsp.getUrl()).getLastPathSegment();
    }

    public static String getDownloadUrl(Updater updater) {
        return updater.rsp.getUrl();
    }

    public void show() {
        View view = activity.getLayoutInflater().inflate(R.layout.update_dialog, null);
        ((TextView) view.findViewById(R.id.update_tips)).setText(rsp.getUpdateTips());
        View cancel = view.findViewById(R.id.btn_cancel);
        view.findViewById(R.id.btn_update).setOnClickListener(new UpdateDialog$1(this, view.findViewById(R.id.layout_buttons),
                view.findViewById(R.id.layout_progress), (TextView) view.findViewById(R.id.tv_status),
                (ProgressBar) view.findViewById(R.id.progress_download), (TextView) view.findViewById(R.id.tv_percent)));
        boolean forced = rsp.getUpdateCmd() == CheckVersionRsp.UPDATE_FORCE;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(view).setCancelable(!forced);
        if (forced) {
            cancel.setVisibility(View.GONE);
            EvletixUpdateUtil$2 exit = new EvletixUpdateUtil$2();
            exit.updateApp = updateApp;
            builder.setNegativeButton(R.string.update_exit, exit);
        } else {
            cancel.setOnClickListener(new UpdateDialog$2(this));
        }
        dialog = builder.show();
    }

    /**
     * Whether the permission is granted; if not, asks for it and answers false.
     */
    public boolean checkPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    public void dismissDialog() {
        dialog.dismiss();
    }
}
