package app.wallet.ui;

import com.jx.wallet.MainActivity;
import com.jx.wallet.R;
import com.jx.wallet.bean.WalletRsp;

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
        b.f.a.a.a_2.a(R.string.operate_fail);
    }

    @Override
    public void c(b.e.a.i.d<WalletRsp> response) {
        WalletRsp rsp = response.a;
        // Only a result above 0 counts as success. A null body shows no message.
        if (rsp != null && rsp.getResult() > 0) {
            // The screen is bound before KeyProvider is updated.
            MainActivity.bindWalletInfo(activity, rsp);

            // ChargeDialogCallback later passes this URL to the QR page as qrcode_url.
            KeyProvider.getInstance().payUrl = rsp.getPay_url();
            KeyProvider.getInstance().diamond = rsp.getDiamond();
            KeyProvider.getInstance().rewardGrowth = rsp.getReward_growth();
            KeyProvider.getInstance().rewardPoint = rsp.getReward_point();
            KeyProvider.getInstance().vip = rsp.getVip();
            KeyProvider.getInstance().setVipGrade(rsp.getVip_grade());
            KeyProvider.getInstance().vipTime = rsp.getVip_time();
            KeyProvider.getInstance().rateUrl = rsp.getRate_url();
            KeyProvider.getInstance().nextGrowth = rsp.getNext_growth();
        } else {
            if (rsp != null) {
                b.f.a.a.a_2.a(rsp.getErr_msg());
            }
        }
    }
}
