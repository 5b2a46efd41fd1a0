/*
 * Handles the reply to a buy request started from ChargeActivity. It writes the returned balance
 * and VIP fields into activity.config and switches the screen's layouts. b passes response.b to
 * b.e.a.k.a_2.a, shows the operate_fail toast and reveals secondaryLayout. c reads the BuyRsp held
 * in response.a. Both b and a positive result in c post message 0 to activity.handler one second
 * later.
 */
package app.wallet.ui;

import android.view.View;

import com.jx.wallet.ChargeActivity;
import com.jx.wallet.R;
import com.jx.wallet.bean.BuyRsp;

import app.shared.common.util.tools.Utils;
import app.toast.ToastHelper;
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
        Utils.dismissLoading();
        ToastHelper.showResText(R.string.operate_fail);

        activity.secondaryLayout.setVisibility(View.VISIBLE);
        activity.handler.sendEmptyMessageDelayed(0, 1000L);
    }

    @Override
    public void c(b.e.a.i.d<BuyRsp> response) {
        Utils.dismissLoading();
        BuyRsp rsp = response.a;
        if (rsp != null && rsp.getResult() > 0) {
            // config is written only when result is above zero, so a reply with result 0 leaves it
            // untouched even if it carries diamond data.
            activity.config.diamond = rsp.getDiamond();
            activity.config.rewardGrowth = rsp.getReward_growth();
            activity.config.rewardPoint = rsp.getReward_point();
            activity.config.vip = rsp.getVip();
            activity.config.setVipGrade(rsp.getVip_grade());
            activity.config.vipTime = rsp.getVip_time();
            activity.config.nextGrowth = rsp.getNext_growth();

            activity.resultLayout.setVisibility(View.VISIBLE);
            activity.handler.sendEmptyMessageDelayed(0, 1000L);

            // Both broadcasts are sent after config has been updated and the delayed handler
            // message has been queued.
            activity.sendBuyVipBroadcast();
            activity.sendResultBroadcast(rsp.getResult(), rsp.getErr_msg());
        } else {
            // On failure the action button turns into get_result, which opens the QR top-up page,
            // and no message is scheduled.
            activity.feeLayout.setVisibility(View.GONE);
            activity.titleView.setVisibility(View.VISIBLE);
            activity.actionButton.setText(R.string.get_result);

            // A null reply still changes the views, but it shows no toast because there is no
            // err_msg to read.
            if (rsp != null) {
                ToastHelper.showText(rsp.getErr_msg());
            }
        }
    }
}
