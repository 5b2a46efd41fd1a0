/*
 * Shows a purchase prompt for one fee item passed in the launching intent, and carries the
 * purchase through to a QR-code screen. onCreate binds the views and one button whose current
 * label chooses the path: ordering through submitOrder, or opening QrCodeActivity with request
 * code 100. A successful answer from that screen shows the result panel, sends two broadcasts and
 * has the handler finish the activity one second later. config is read at the end of onCreate and
 * used by submitOrder.
 */
package com.jx.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.shared.common.util.tools.Utils;
import app.wallet.ui.BuyCallback;
import base.wallet.core.WalletConfig;

import com.jx.wallet.bean.BuyRsp;
import com.jx.wallet.bean.Fee;

import me.yokeyword.swipebackfragment.SwipeBackActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChargeActivity extends SwipeBackActivity {
    public String appName, buyItem, packageName;
    public Fee fee;
    public WalletConfig config;
    public LinearLayout feeLayout, resultLayout, secondaryLayout;
    public TextView titleView, actionButton;
    /**
     * Only message 0 does anything: it closes the activity, which is how the delayed close after a
     * successful purchase happens.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    finish();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // fee stays null when the extra is missing, and then every view below, including
            // resultLayout, is left unbound.
            fee = (Fee) getIntent().getSerializableExtra("fee");
            appName = getIntent().getStringExtra("app_name");
            buyItem = getIntent().getStringExtra("buy_item");
            packageName = getIntent().getStringExtra("package_name");
        }
        setContentView(R.layout.activity_charge);
        // The click listener is only attached here, so without a fee nothing starts request 100
        // and onActivityResult never reaches the unbound resultLayout.
        if (fee != null) {
            feeLayout = findViewById(R.id.fee_hint);
            titleView = findViewById(R.id.hint_title);
            actionButton = findViewById(R.id.action_button);
            resultLayout = findViewById(R.id.result_hint);
            secondaryLayout = findViewById(R.id.secondary_hint);
            TextView feeTitleView = findViewById(R.id.fee_title);
            TextView feeValueView = findViewById(R.id.fee_value);
            feeTitleView.setText(getString(R.string.buy_item) + fee.getFee_title());
            feeValueView.setText(fee.getDiamond() + getString(R.string.diamond));
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The branch depends only on the button's current label: get_result opens the
                    // QR screen, and any other label places the order.
                    if (actionButton.getText().toString().equals(getString(R.string.get_result))) {
                        // A null buyItem or appName still goes into the message, as the text null.
                        if (packageName != null) {
                            sendLauncherMessage();
                        }
                        // The QR screen gets the shared QR URL, a from_result flag of 1, and the
                        // fee's diamond count and id; its answer returns under code 100.
                        Intent intent = new Intent(ChargeActivity.this, QrCodeActivity.class);
                        intent.putExtra("qrcode_url", WalletConfig.getInstance().qrCodeUrl);
                        intent.putExtra("from_result", 1);
                        intent.putExtra("diamond", fee.getDiamond());
                        intent.putExtra("fee_id", fee.getFee_id());
                        startActivityForResult(intent, 100);
                    } else {
                        submitOrder();
                    }
                }
            });
        }
       // This runs after the listener is set, but a tap can only arrive after onCreate returns, so
       // submitOrder sees this value.
       config = WalletConfig.getInstance();
    }

    public final void submitOrder() {
        Utils.showLoading(this);
        BuyCallback callback = new BuyCallback(this, BuyRsp.class);
        Utils.requestBuy(callback, this, config.watchId + "", config.channel, config.token, fee.getDiamond(), fee.getFee_id());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    public final void sendLauncherMessage() {
        JSONArray jsArray = new JSONArray();
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("msgName", "");
            jsObj.put("msgType", 17);
            jsObj.put("msgPriority", 1);
            // Joins the three names with bars; for example, pkg, item and app give pkg|item|app.
            jsObj.put("msgVal", packageName + "|" + buyItem + "|" + appName);
            // Integer division turns milliseconds into whole seconds, so 1234567 ms becomes
            // "1234".
            jsObj.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            jsObj.put("packageName", getPackageName());
            jsObj.put("appName", getString(R.string.app_name));
            jsArray.put(jsObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put throws, the object is never added to the array and an empty array is broadcast.
        String result = jsArray.toString();
        Intent intent = new Intent("com.jx.launcher.msg.aeeservice.action");
        intent.putExtra("small.msg", result);
        sendBroadcast(intent);
    }

    public final void sendResultBroadcast(int code, String msg) {
        Intent intent = new Intent("buy_vip_result");
        intent.putExtra("code", code);
        intent.putExtra("err_msg", msg);
        sendBroadcast(intent);
    }

    public final void sendBuyVipBroadcast() {
        Intent intent = new Intent("buy_vip");
        sendBroadcast(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            resultLayout.setVisibility(View.VISIBLE);
            // The close waits 1000 ms so the result panel stays visible, while the broadcasts
            // below go out at once.
            handler.sendEmptyMessageDelayed(0, 1000);
            sendBuyVipBroadcast();
            sendResultBroadcast(1, "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending close message so finish is not called on an already destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }
}
