/*
 * Closes QrCodeActivity with RESULT_OK when the BaseRsp in response.a has a positive result.
 * Otherwise it toasts the server's err_msg, or nothing for a null reply, and the page stays open.
 * b shows operate_fail.
 */
package app.wallet.ui;

import android.app.Activity;

import com.jx.wallet.QrCodeActivity;
import com.jx.wallet.R;
import com.jx.wallet.bean.BaseRsp;

import app.toast.ToastHelper;
import app.wallet.ui.callback.ResponseCallback;

public class QrCodeBaseCallback extends ResponseCallback<BaseRsp> {

    public final QrCodeActivity activity;

    public QrCodeBaseCallback(QrCodeActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void b(b.e.a.i.d<BaseRsp> response) {
        b.e.a.k.a_2.a(response.b);
        ToastHelper.showResText(R.string.operate_fail);
    }

    @Override
    public void c(b.e.a.i.d<BaseRsp> response) {
        BaseRsp rsp = response.a;
        if (rsp != null && rsp.getResult() > 0) {
            // setResult must come before finish so that RESULT_OK is the result delivered to the
            // activity that started this page.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            if (rsp != null) {
                ToastHelper.showText(rsp.getErr_msg());
            }
        }
    }
}
