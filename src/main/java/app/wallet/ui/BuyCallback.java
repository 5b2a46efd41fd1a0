package app.wallet.ui;

import android.view.View;

import com.jx.wallet.ChargeActivity;
import com.jx.wallet.R;
import com.jx.wallet.bean.BuyRsp;

import app.wallet.ui.callback.ResponseCallback;

public class BuyCallback extends ResponseCallback<BuyRsp> {

    public final ChargeActivity activity;

    public BuyCallback(ChargeActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void b(b.e.a.i.d<BuyRsp> response) {
        b.e.a.k.a_2.a(response.b);
        a.b.a.a.a.a_2.b();
        b.f.a.a.a_2.a(R.string.operate_fail);

        // The failure path also schedules message 0 after one second, the same as success.
        ChargeActivity.getSecondaryLayout(activity).setVisibility(View.VISIBLE);
        ChargeActivity.getHandler(activity).sendEmptyMessageDelayed(0, 1000L);
    }

    @Override
    public void c(b.e.a.i.d<BuyRsp> response) {
        a.b.a.a.a.a_2.b();
        BuyRsp rsp = response.a;
        // Only a result above 0 counts as success. A null body leaves the fee layout hidden but
        // shows no message.
        if (rsp != null && rsp.getResult() > 0) {
            // All config fields are written before either broadcast is sent, so anything handling
            // them later sees the new values.
            ChargeActivity.getConfig(activity).diamond = rsp.getDiamond();
            ChargeActivity.getConfig(activity).rewardGrowth = rsp.getReward_growth();
            ChargeActivity.getConfig(activity).rewardPoint = rsp.getReward_point();
            ChargeActivity.getConfig(activity).vip = rsp.getVip();
            ChargeActivity.getConfig(activity).setVipGrade(rsp.getVip_grade());
            ChargeActivity.getConfig(activity).vipTime = rsp.getVip_time();
            ChargeActivity.getConfig(activity).nextGrowth = rsp.getNext_growth();

            ChargeActivity.getResultLayout(activity).setVisibility(View.VISIBLE);
            ChargeActivity.getHandler(activity).sendEmptyMessageDelayed(0, 1000L);

            ChargeActivity.sendBuyVipBroadcast(activity);
            // The server's own result code and error message are passed on unchanged.
            ChargeActivity.sendResultBroadcast(activity, rsp.getResult(), rsp.getErr_msg());
        } else {
            // On failure the action button turns into an acknowledgement and no message is
            // scheduled.
            ChargeActivity.getFeeLayout(activity).setVisibility(View.GONE);
            ChargeActivity.getTitleView(activity).setVisibility(View.VISIBLE);
            ChargeActivity.getActionButton(activity).setText(R.string.i_know);

            if (rsp != null) {
                b.f.a.a.a_2.a(rsp.getErr_msg());
            }
        }
    }
}
