/*
 * Handles the reply to a charge request from ChargeDialogActivity. b reports the failure twice, as
 * an operate_fail toast and as a result broadcast with code -1, then posts message 0 to
 * activity.handler after one second. In c, a positive result shows resultLayout, broadcasts the
 * server's result and message, and posts the same delayed message. Any other reply notifies the
 * launcher and opens QrCodeActivity for a result with request code 100.
 */
package app.wallet.ui;

import android.content.Intent;
import android.view.View;

import com.jx.wallet.ChargeDialogActivity;
import com.jx.wallet.QrCodeActivity;
import com.jx.wallet.R;
import com.jx.wallet.bean.BaseRsp;

import base.wallet.core.WalletConfig;
import app.shared.common.util.tools.Utils;
import app.toast.ToastHelper;
import app.wallet.ui.callback.ResponseCallback;

public class ChargeDialogCallback extends ResponseCallback<BaseRsp> {

    public final ChargeDialogActivity activity;

    public ChargeDialogCallback(ChargeDialogActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void b(b.e.a.i.d<BaseRsp> response) {
        b.e.a.k.a_2.a(response.b);
        Utils.dismissLoading();
        ToastHelper.showResText(R.string.operate_fail);

        activity.sendResultBroadcast(-1, activity.getString(R.string.operate_fail));
        activity.handler.sendEmptyMessageDelayed(0, 1000L);
    }

    @Override
    public void c(b.e.a.i.d<BaseRsp> response) {
        Utils.dismissLoading();
        BaseRsp rsp = response.a;
        if (rsp != null && rsp.getResult() > 0) {
            activity.resultLayout.setVisibility(View.VISIBLE);
            activity.sendResultBroadcast(rsp.getResult(), rsp.getErr_msg());
            activity.handler.sendEmptyMessageDelayed(0, 1000L);
        } else {
            if (rsp != null) {
                ToastHelper.showText(rsp.getErr_msg());
            }
            // This branch posts no delayed handler message, unlike the other two paths in this
            // class.
            activity.sendLauncherMessage();

            // Fall back to paying through the QR code page.
            Intent intent = new Intent(activity, QrCodeActivity.class);
            // qrcode_url is read from WalletConfig at this moment, and MainWalletCallback fills
            // that field from getPay_url().
            intent.putExtra("qrcode_url", WalletConfig.getInstance().qrCodeUrl);
            // QrCodeWalletCallback treats from_result 2 as the case that calls fetchQr.
            intent.putExtra("from_result", 2);
            intent.putExtra("diamond", activity.diamondAmount);
            intent.putExtra("buy_item", activity.buyItem);
            intent.putExtra("app_name", activity.appName);
            intent.putExtra("package_name", activity.packageName);
            activity.startActivityForResult(intent, 100);
        }
    }
}
