/*
 * Works like QrCodeBaseCallback, but on a positive result it first copies the balance, reward and
 * VIP fields from the BuyRsp into WalletConfig, then closes QrCodeActivity with RESULT_OK. Unlike
 * MainWalletCallback it writes neither qrCodeUrl nor rateUrl, so those keep their earlier values.
 * Any other reply only toasts err_msg when one exists.
 */
package app.wallet.ui;

import android.app.Activity;

import com.jx.wallet.QrCodeActivity;
import com.jx.wallet.R;
import com.jx.wallet.bean.BuyRsp;

import base.wallet.core.WalletConfig;
import app.toast.ToastHelper;
import app.wallet.ui.callback.ResponseCallback;

public class QrCodeBuyCallback extends ResponseCallback<BuyRsp> {

    public final QrCodeActivity activity;

    public QrCodeBuyCallback(QrCodeActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void b(b.e.a.i.d<BuyRsp> response) {
        b.e.a.k.a_2.a(response.b);
        // Neither b nor c dismisses a loading indicator.
        ToastHelper.showResText(R.string.operate_fail);
    }

    @Override
    public void c(b.e.a.i.d<BuyRsp> response) {
        BuyRsp rsp = response.a;
        if (rsp != null && rsp.getResult() > 0) {
            // WalletConfig is updated before the page finishes, so the caller sees the new balance
            // once RESULT_OK arrives.
            WalletConfig.getInstance().diamond = rsp.getDiamond();
            WalletConfig.getInstance().rewardGrowth = rsp.getReward_growth();
            WalletConfig.getInstance().rewardPoint = rsp.getReward_point();
            WalletConfig.getInstance().vip = rsp.getVip();
            WalletConfig.getInstance().setVipGrade(rsp.getVip_grade());
            WalletConfig.getInstance().vipTime = rsp.getVip_time();
            WalletConfig.getInstance().nextGrowth = rsp.getNext_growth();

            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            if (rsp != null) {
                ToastHelper.showText(rsp.getErr_msg());
            }
        }
    }
}
