package app.wallet.ui;

import android.content.Intent;
import android.view.View;

import com.jx.wallet.ChargeDialogActivity;
import com.jx.wallet.QrCodeActivity;
import com.jx.wallet.R;
import com.jx.wallet.bean.BaseRsp;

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
        a.b.a.a.a.a_2.b();
        b.f.a.a.a_2.a(R.string.operate_fail);

        // A failure is broadcast with result -1, which cannot be mistaken for success since
        // success needs a result above 0.
        ChargeDialogActivity.sendResultBroadcast(activity, -1, activity.getString(R.string.operate_fail));
        ChargeDialogActivity.getHandler(activity).sendEmptyMessageDelayed(0, 1000L);
    }

    @Override
    public void c(b.e.a.i.d<BaseRsp> response) {
        a.b.a.a.a.a_2.b();
        BaseRsp rsp = response.a;
        // Only a result above 0 counts as success. Anything else, including a null body, falls
        // back to the QR page.
        if (rsp != null && rsp.getResult() > 0) {
            ChargeDialogActivity.getResultLayout(activity).setVisibility(View.VISIBLE);
            ChargeDialogActivity.sendResultBroadcast(activity, rsp.getResult(), rsp.getErr_msg());
            ChargeDialogActivity.getHandler(activity).sendEmptyMessageDelayed(0, 1000L);
        } else {
            if (rsp != null) {
                b.f.a.a.a_2.a(rsp.getErr_msg());
            }
            ChargeDialogActivity.sendLauncherMessage(activity);

            // Fall back to paying through the QR code page.
            Intent intent = new Intent(activity, QrCodeActivity.class);
            // This is the pay URL stored by MainWalletCallback, so it can be null if that call has
            // not succeeded yet.
            intent.putExtra("qrcode_url", KeyProvider.getInstance().payUrl);
            // QrCodeWalletCallback treats from_result 2 as the case that calls callFetchQr.
            intent.putExtra("from_result", 2);
            intent.putExtra("diamond", ChargeDialogActivity.getDiamondAmount(activity));
            intent.putExtra("buy_item", ChargeDialogActivity.getBuyItem(activity));
            intent.putExtra("app_name", ChargeDialogActivity.getAppName(activity));
            intent.putExtra("package_name", ChargeDialogActivity.getTargetPackage(activity));
            // QrCodeBuyCallback and QrCodeBaseCallback finish the QR page with RESULT_OK on
            // success, delivered for request code 100.
            activity.startActivityForResult(intent, 100);
        }
    }
}
