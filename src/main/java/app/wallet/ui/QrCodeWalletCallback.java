package app.wallet.ui;

import com.jx.wallet.QrCodeActivity;
import com.jx.wallet.R;
import com.jx.wallet.bean.WalletRsp;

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
        b.f.a.a.a_2.a(R.string.operate_fail);
        a.b.a.a.a.a_2.b();
    }

    @Override
    public void c(b.e.a.i.d<WalletRsp> response) {
        a.b.a.a.a.a_2.b();
        WalletRsp rsp = response.a;
        // Only a result above 0 counts as success. A null body shows no message.
        if (rsp != null && rsp.getResult() > 0) {
            // Joining with "" passes a String. A bare int would pick the setText(int) overload,
            // which expects a string resource id.
            QrCodeActivity.getDiamondView(activity).setText("" + rsp.getDiamond());
            String qr = rsp.getPay_url();

            // The URL is stored before the code is drawn from it.
            QrCodeActivity.setQrUrl(activity, qr);
            QrCodeActivity.showQrCode(activity, qr);

            // ChargeDialogCallback sends from_result 2. Any value other than 1 or 2 triggers no
            // follow-up call.
            if (QrCodeActivity.getFromResult(activity) == 1) {
                QrCodeActivity.callFetchBuy(activity);
            } else if (QrCodeActivity.getFromResult(activity) == 2) {
                QrCodeActivity.callFetchQr(activity);
            }
        } else {
            if (rsp != null) {
                b.f.a.a.a_2.a(rsp.getErr_msg());
            }
        }
    }
}
