/*
 * Shows a prompt for buying an app with diamonds and, as soon as it opens, asks the server for the
 * user's VIP diamonds. The app name, diamond amount, item and package come from intent extras and
 * go into both the query and the order. The button places the order through submitOrder only while
 * its label differs from get_result. Outcomes leave as buy_app_result broadcasts: code 1 after a
 * successful request 100, which also schedules the close through the handler, and code -2 when the
 * user backs out.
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

import app.network.http.request.HttpRequest;
import app.shared.common.util.tools.Utils;
import app.wallet.ui.ChargeDialogCallback;
import app.wallet.ui.VipDiamondCallback;
import app.wallet.ui.crypto.Encryptor;
import base.wallet.core.WalletConfig;

import com.google.gson.Gson;
import com.jx.wallet.bean.BaseRsp;
import com.jx.wallet.bean.BuyAppReq;
import com.jx.wallet.bean.VipDiamondRsp;

import me.yokeyword.swipebackfragment.SwipeBackActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChargeDialogActivity extends SwipeBackActivity {
    public String appName,buyItem,packageName;
    public int diamondAmount;
    public LinearLayout resultLayout;
    public TextView diamondView, hintView;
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
        setContentView(R.layout.activity_charge_dialog);
        Intent intent = getIntent();
        if (intent != null) {
            appName = intent.getStringExtra("app_name");
            // The price arrives as an int under fee and falls back to 0 when it is absent, so the
            // hint then reads need_item, 0 and the diamond label.
            diamondAmount = intent.getIntExtra("fee", 0);
            buyItem = intent.getStringExtra("buy_item");
            packageName = intent.getStringExtra("package_name");
        }
        LinearLayout feeDialog = findViewById(R.id.fee_hint);
        TextView hintTitle = findViewById(R.id.hint_title);
        final TextView confirmButton = findViewById(R.id.action_button);
        resultLayout = findViewById(R.id.result_hint);
        LinearLayout layoutSecondary = findViewById(R.id.secondary_hint);
        TextView appNameView = findViewById(R.id.fee_title);
        diamondView = findViewById(R.id.fee_value);
        hintView = findViewById(R.id.hint_content);
        appNameView.setText(getString(R.string.buy_item) + appName);
        diamondView.setText(getString(R.string.need_item) + diamondAmount + getString(R.string.diamond));

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no other branch: when the label reads get_result, tapping does nothing.
                if (!confirmButton.getText().toString().equals(getString(R.string.get_result))) {
                    submitOrder();
                }
            }
        });

        //查询VIP钻石
        Utils.showLoading(this);
        // The query runs directly in onCreate, before any tap, and its reply is parsed as
        // VipDiamondRsp by a callback that holds this activity.
        VipDiamondCallback stringCallback = new VipDiamondCallback(this, VipDiamondRsp.class);
        String userId = WalletConfig.getInstance().watchId + "";
        String channel = WalletConfig.getInstance().channel;
        String token = WalletConfig.getInstance().token;
        HttpRequest request = new HttpRequest<>("http://server.example:9020/purse/watch/search_vipdiamond");
        request.url = "http://server.example:9020/purse/watch/search_vipdiamond";
        // Gson serialises the BuyAppReq to JSON, which is encrypted with the key from WalletConfig
        // and sent as UTF-8 plain text; it carries the same user, channel, token, amount and names
        // that submitOrder sends.
        request.requestBody = RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"),
                Encryptor.encrypt(WalletConfig.getInstance().getEncryptKey(),
                        new Gson().toJson(new BuyAppReq(userId, channel, token, diamondAmount, appName, buyItem, packageName))));
        request.execute(stringCallback);
    }

    public final void submitOrder() {
        //请求购买APP
        Utils.showLoading(this);
        // The order goes through requestQr with the diamond amount and the three names, and its
        // reply is parsed as BaseRsp.
        ChargeDialogCallback stringCallback = new ChargeDialogCallback(this, BaseRsp.class);
        Utils.requestQr(stringCallback, this, WalletConfig.getInstance().watchId + "", WalletConfig.getInstance().channel,
                WalletConfig.getInstance().token, diamondAmount, buyItem, appName, packageName);
    }

    public final void sendLauncherMessage() {
        // Builds one JSON object inside an array, with msgVal as package|item|app and a timestamp
        // in seconds, and broadcasts it as the small.msg extra; a failed put leaves the array
        // empty.
        JSONArray jsArray = new JSONArray();
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("msgName", "");
            jsObj.put("msgType", 17);
            jsObj.put("msgPriority", 1);
            jsObj.put("msgVal", packageName + "|" + buyItem + "|" + appName);
            jsObj.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            jsObj.put("packageName", getPackageName());
            jsObj.put("appName", getString(R.string.app_name));
            jsArray.put(jsObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = jsArray.toString();
        Intent intent = new Intent("com.jx.launcher.msg.aeeservice.action");
        intent.putExtra("small.msg", result);
        sendBroadcast(intent);
    }

    public final void sendResultBroadcast(int code, String msg) {
        Intent intent = new Intent("buy_app_result");
        intent.putExtra("code", code);
        intent.putExtra("err_msg", msg);
        sendBroadcast(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for code 100 counts, so a cancelled QR screen leaves this dialog open and
        // sends nothing.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            resultLayout.setVisibility(View.VISIBLE);
            sendResultBroadcast(1, "");
            // Message 0 reaches the handler one second later and finishes the activity, leaving
            // the result panel on screen for that time.
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the pending close so it cannot run after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // Sent before super, so listeners receive code -2 and the cancel reason before the
        // activity closes.
        Intent intent = new Intent("buy_app_result");
        intent.putExtra("code", -2);
        intent.putExtra("err_msg", getString(R.string.fail_reason_cancel));
        sendBroadcast(intent);
        super.onBackPressed();
    }
}
