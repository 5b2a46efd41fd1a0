package app.wallet.ui;

import com.jx.wallet.BuyVipActivity;
import com.jx.wallet.R;
import com.jx.wallet.bean.Fee;
import com.jx.wallet.bean.FeeListRsp;

import app.wallet.ui.callback.ResponseCallback;

public class FeeListCallback extends ResponseCallback<FeeListRsp> {

    public final BuyVipActivity activity;

    /**
     * The activity is held for the whole request, and the fee list and adapter are reached through
     * its static accessors.
     */
    public FeeListCallback(BuyVipActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void b(b.e.a.i.d<FeeListRsp> response) {
        b.e.a.k.a_2.a(response.b);
        a.b.a.a.a.a_2.b();
        b.f.a.a.a_2.a(R.string.operate_fail);
    }

    @Override
    public void c(b.e.a.i.d<FeeListRsp> response) {
        a.b.a.a.a.a_2.b();
        FeeListRsp rsp = response.a;
        // Only a result above 0 counts as success. A null body shows no message.
        if (rsp != null && rsp.getResult() > 0) {
            if (rsp.getFee_list() != null) {
                for (int i = 0; i < rsp.getFee_list().size(); i++) {
                    Fee fee = rsp.getFee_list().get(i);
                    // Only fees that have not been bought yet are listed.
                    if (fee != null && fee.getIsbuy() == 0) {
                        // Fees are appended to the list the activity already holds. That list is
                        // not cleared here.
                        BuyVipActivity.getFees(activity).add(fee);
                    }
                }
            }
            // The adapter refreshes even when the response carries no fee list.
            BuyVipActivity.getAdapter(activity).refresh();
        } else {
            if (rsp != null) {
                b.f.a.a.a_2.a(rsp.getErr_msg());
            }
        }
    }
}
