/*
 * Asks the update server whether a newer build exists and opens the update dialog when one is
 * offered. init stores the activity and its application context, then posts the company name as
 * JSON through HttpRequest. On the main thread, a failure is passed to b.e.a.k.a_2.a. An answer
 * asking for an update, with the activity still open, is shown in an Updater. The single instance
 * keeps the activity that ExitListener finishes from a forced update dialog.
 */
package app.update;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import app.network.http.request.HttpRequest;
import app.wallet.ui.callback.ResponseCallback;

import com.evletix.zmappupdate.bean.BaseReq;
import com.evletix.zmappupdate.bean.CheckVersionRsp;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The update check: asks the update server for a build of this app newer than the installed one
 * and offers it in an Updater.
 */
public class UpdateApp {

    /**
     * Created eagerly; each init call overwrites activity and context, so only the latest caller's
     * activity is kept.
     */
    public static final UpdateApp instance = new UpdateApp();

    public Activity activity;
    public Context context;

    public static UpdateApp getInstance() {
        return instance;
    }

    public static Activity getActivity(UpdateApp updateApp) {
        return updateApp.activity;
    }

    /**
     * Must run before getActivity or ExitListener are used, since both read the activity stored
     * here.
     */
    public void init(Activity activity, String company) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        HttpRequest<CheckVersionRsp> request = new HttpRequest<>("http://update.example:9020/app/check_version");
        request.tag = activity;
        // A plain JSON body, not encrypted as in Utils.post.
        request.requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"),
                new Gson().toJson(new BaseReq(company)));
        request.execute(new ResponseCallback<CheckVersionRsp>(CheckVersionRsp.class) {
            @Override
            public void b(b.e.a.i.d<CheckVersionRsp> response) {
                b.e.a.k.a_2.a(response.b);
            }

            @Override
            public void c(b.e.a.i.d<CheckVersionRsp> response) {
                CheckVersionRsp rsp = response.a;
                // Nothing is shown for a null answer (empty body), for UPDATE_NONE, or for a
                // finishing activity, since a dialog cannot be shown on an activity that is going
                // away.
                if (rsp != null && rsp.getUpdateCmd() != CheckVersionRsp.UPDATE_NONE && !UpdateApp.this.activity.isFinishing()) {
                    new Updater(UpdateApp.this, rsp).show();
                }
            }
        });
    }

    public static class ExitListener implements DialogInterface.OnClickListener {

        public UpdateApp updateApp;

        /**
         * Dismisses the dialog, then finishes the activity held by updateApp.
         */
        public void onClick(DialogInterface aDialog, int aWhich) {
            aDialog.dismiss();
            UpdateApp.getActivity(this.updateApp).finish();
        }
    }
}
