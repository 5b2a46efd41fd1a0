/*
 * Handles the wallet reply for MainActivity. A positive result binds the reply to the screen, then
 * copies the pay URL, balance, reward, VIP and rate fields into the WalletConfig singleton.
 * ChargeDialogCallback later reads qrCodeUrl from there. b only passes response.b to b.e.a.k.a_2.a
 * and shows operate_fail, and neither method calls Utils.dismissLoading.
 */
package app.wallet.ui;

import com.jx.wallet.MainActivity;
import com.jx.wallet.R;
import com.jx.wallet.bean.WalletRsp;

import base.wallet.core.WalletConfig;
import app.toast.ToastHelper;
import app.wallet.ui.callback.ResponseCallback;

public class MainWalletCallback extends ResponseCallback<WalletRsp> {

    public final MainActivity activity;

    public MainWalletCallback(MainActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void b(b.e.a.i.d<WalletRsp> response) {
        b.e.a.k.a_2.a(response.b);
        ToastHelper.showResText(R.string.operate_fail);
    }

    @Override
    public void c(b.e.a.i.d<WalletRsp> response) {
        WalletRsp rsp = response.a;
        if (rsp != null && rsp.getResult() > 0) {
            // The screen is bound before WalletConfig is updated.
            MainActivity.bindWalletInfo(activity, rsp);

            // Each field is written through its own getInstance() call. A null reply or a result
            // of zero or below leaves every field at its previous value.
            WalletConfig.getInstance().qrCodeUrl = rsp.getPay_url();
            WalletConfig.getInstance().diamond = rsp.getDiamond();
            WalletConfig.getInstance().rewardGrowth = rsp.getReward_growth();
            WalletConfig.getInstance().rewardPoint = rsp.getReward_point();
            WalletConfig.getInstance().vip = rsp.getVip();
            WalletConfig.getInstance().setVipGrade(rsp.getVip_grade());
            WalletConfig.getInstance().vipTime = rsp.getVip_time();
            WalletConfig.getInstance().rateUrl = rsp.getRate_url();
            WalletConfig.getInstance().nextGrowth = rsp.getNext_growth();
        } else {
            if (rsp != null) {
                ToastHelper.showText(rsp.getErr_msg());
            }
        }
    }
}
