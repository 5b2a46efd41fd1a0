package app.wallet.ui;

import com.jx.wallet.BuyVipActivity;
import com.jx.wallet.R;
import com.jx.wallet.bean.Fee;
import com.jx.wallet.bean.FeeListRsp;

import app.shared.common.util.tools.Utils;
import app.toast.ToastHelper;
import app.wallet.ui.callback.ResponseCallback;

public class FeeListCallback extends ResponseCallback<FeeListRsp> {

    public final BuyVipActivity activity;

    /**
     * The activity is held for the whole request, and the fee list and adapter are reached through
     * its fields.
     */
    public FeeListCallback(BuyVipActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void b(b.e.a.i.d<FeeListRsp> response) {
        b.e.a.k.a_2.a(response.b);
        Utils.dismissLoading();
        ToastHelper.showResText(R.string.operate_fail);
    }

    @Override
    public void c(b.e.a.i.d<FeeListRsp> response) {
        Utils.dismissLoading();
        FeeListRsp rsp = response.a;
        // Only a result above 0 counts as success. A null body shows no message.
        if (rsp != null && rsp.getResult() > 0) {
            if (rsp.getFee_list() != null) {
                for (int i = 0; i < rsp.getFee_list().size(); i++) {
                    Fee fee = rsp.getFee_list().get(i);
                    // Every fee is listed, bought ones too: the adapter shows their status.
                    if (fee != null) {
                        // Fees are appended to the list the activity already holds. That list is
                        // not cleared here.
                        activity.fees.add(fee);
                    }
                }
            }
            // The adapter refreshes even when the response carries no fee list.
            activity.adapter.notifyDataSetChanged();
        } else {
            if (rsp != null) {
                ToastHelper.showText(rsp.getErr_msg());
            }
        }
    }
}
