/*
 * Refreshes QrCodeActivity from a wallet reply. A positive result shows the diamond count, stores
 * and draws the pay URL, then starts a follow-up request chosen by activity.fromResult. b and c
 * both dismiss the loading indicator.
 */
package app.wallet.ui;

import com.jx.wallet.QrCodeActivity;
import com.jx.wallet.R;
import com.jx.wallet.bean.WalletRsp;

import app.shared.common.util.tools.Utils;
import app.toast.ToastHelper;
import app.wallet.ui.callback.ResponseCallback;

public class QrCodeWalletCallback extends ResponseCallback<WalletRsp> {

    public final QrCodeActivity activity;

    public QrCodeWalletCallback(QrCodeActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void b(b.e.a.i.d<WalletRsp> response) {
        b.e.a.k.a_2.a(response.b);
        ToastHelper.showResText(R.string.operate_fail);
        Utils.dismissLoading();
    }

    @Override
    public void c(b.e.a.i.d<WalletRsp> response) {
        Utils.dismissLoading();
        WalletRsp rsp = response.a;
        if (rsp != null && rsp.getResult() > 0) {
            // Concatenating with an empty string turns the diamond value into its text form for
            // the view.
            activity.diamondView.setText("" + rsp.getDiamond());
            String qr = rsp.getPay_url();

            // qrUrl is stored before drawing so that the activity holds the same URL it shows.
            activity.qrUrl = qr;
            activity.drawQrCode(qr);

            // A fromResult of 1 calls fetchBuy and 2 calls fetchQr. Any other value, such as 0,
            // stops after drawing.
            if (activity.fromResult == 1) {
                activity.fetchBuy();
            } else if (activity.fromResult == 2) {
                activity.fetchQr();
            }
        } else {
            if (rsp != null) {
                ToastHelper.showText(rsp.getErr_msg());
            }
        }
    }
}
