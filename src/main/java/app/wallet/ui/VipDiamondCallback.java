/*
 * Fills the price hint of ChargeDialogActivity from a VipDiamondRsp. With a positive result, the
 * returned diamond count is compared with activity.diamondAmount. A different positive count is
 * shown in hintView after buy_full_reduce_full. An equal count hides hintView and writes the
 * amount into diamondView, and a count of zero or below shows buy_reduce_null. A failing result or
 * a null reply changes no view and shows no toast.
 */
package app.wallet.ui;

import android.view.View;

import com.jx.wallet.ChargeDialogActivity;
import com.jx.wallet.R;
import com.jx.wallet.bean.VipDiamondRsp;

import app.shared.common.util.tools.Utils;
import app.toast.ToastHelper;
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
        Utils.dismissLoading();
        ToastHelper.showResText(R.string.operate_fail);
    }

    @Override
    public void c(b.e.a.i.d<VipDiamondRsp> response) {
        Utils.dismissLoading();
        VipDiamondRsp rsp = response.a;
        if (rsp != null && rsp.getResult() > 0) {
            if (rsp.getDiamond() > 0) {
                // Example: with diamondAmount 100, a reply of 80 puts buy_full_reduce_full, then
                // 80, then diamond into hintView, while a reply of 100 hides the hint instead.
                if (rsp.getDiamond() != activity.diamondAmount) {
                    activity.hintView
                                        .setText(activity.getString(R.string.buy_full_reduce_full)
                                                + rsp.getDiamond() + activity.getString(R.string.diamond));
                } else {
                    // INVISIBLE keeps the hint's space in the layout, unlike GONE, so the views
                    // around it do not shift.
                    activity.hintView.setVisibility(View.INVISIBLE);
                    activity.diamondView
                                        .setText(activity.diamondAmount
                                                + activity.getString(R.string.diamond));
                }
            } else {
                activity.hintView.setText(activity.getString(R.string.buy_full_reduce_full)
                        + activity.getString(R.string.buy_reduce_null));
            }
        }
    }
}
