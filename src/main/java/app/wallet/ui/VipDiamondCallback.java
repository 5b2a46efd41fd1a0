package app.wallet.ui;

import android.view.View;

import com.jx.wallet.ChargeDialogActivity;
import com.jx.wallet.R;
import com.jx.wallet.bean.VipDiamondRsp;

import app.wallet.ui.callback.ResponseCallback;

public class VipDiamondCallback extends ResponseCallback<VipDiamondRsp> {

    public final ChargeDialogActivity activity;

    public VipDiamondCallback(ChargeDialogActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void b(b.e.a.i.d<VipDiamondRsp> response) {
        b.e.a.k.a_2.a(response.b);
        a.b.a.a.a.a_2.b();
        b.f.a.a.a_2.a(R.string.operate_fail);
    }

    @Override
    public void c(b.e.a.i.d<VipDiamondRsp> response) {
        a.b.a.a.a.a_2.b();
        VipDiamondRsp rsp = response.a;
        // With a result of 0 or less, or a null body, nothing on screen changes and no message is
        // shown.
        if (rsp != null && rsp.getResult() > 0) {
            if (rsp.getDiamond() > 0) {
                // If the server gives 30 and the amount is 50, the hint reads
                // buy_full_reduce_full, then 30, then the diamond text.
                if (rsp.getDiamond() != ChargeDialogActivity.getDiamondAmount(activity)) {
                    ChargeDialogActivity.getHintView(activity)
                                        .setText(activity.getString(R.string.buy_full_reduce_full)
                                                + rsp.getDiamond() + activity.getString(R.string.diamond));
                } else {
                    // INVISIBLE keeps the hint's space in the layout, so the diamond text does not
                    // shift.
                    ChargeDialogActivity.getHintView(activity).setVisibility(View.INVISIBLE);
                    ChargeDialogActivity.getDiamondView(activity)
                                        .setText(ChargeDialogActivity.getDiamondAmount(activity)
                                                + activity.getString(R.string.diamond));
                }
            } else {
                // A diamond value of 0 or below gets the buy_reduce_null wording instead of a
                // number.
                ChargeDialogActivity.getHintView(activity).setText(activity.getString(R.string.buy_full_reduce_full)
                        + activity.getString(R.string.buy_reduce_null));
            }
        }
    }
}
