/*
 * QR payment screen: it reads the QR URL and purchase details from the starting intent, shows the
 * balance from WalletConfig and draws the URL as a black-on-white QR image. Tapping the image
 * opens the full-size QR screen, while the big-QR button starts a wallet request with a loading
 * indicator. The fetch methods build requests from the identity in WalletConfig plus this screen's
 * purchase extras, each with its own callback class.
 */
package com.jx.wallet;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.shared.common.util.tools.Utils;
import app.wallet.ui.QrCodeBaseCallback;
import app.wallet.ui.QrCodeBuyCallback;
import app.wallet.ui.QrCodeWalletCallback;
import base.wallet.core.WalletConfig;

import com.jx.wallet.bean.BaseRsp;
import com.jx.wallet.bean.BuyRsp;
import com.jx.wallet.bean.WalletRsp;

import me.yokeyword.swipebackfragment.SwipeBackActivity;

public class QrCodeActivity extends SwipeBackActivity {

    public ImageView qrImageView;

    public TextView bigQrButton;

    public TextView diamondView;

    public String qrUrl;

    /**
     * from_result, diamond and fee_id default to 0 when the extra is missing.
     */
    public int fromResult = 0;

    public int diamond;
    public String buyItem;//qr param
    public String appName;//qr param
    public String packageName;//qr param
    public int feeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            qrUrl = getIntent().getStringExtra("qrcode_url");
            fromResult = getIntent().getIntExtra("from_result", 0);
            diamond = getIntent().getIntExtra("diamond", 0);
            feeId = getIntent().getIntExtra("fee_id", 0);
            buyItem = getIntent().getStringExtra("buy_item");
            appName = getIntent().getStringExtra("app_name");
            packageName = getIntent().getStringExtra("package_name");
        }
        setContentView(R.layout.activity_qr_code);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        diamondView = findViewById(R.id.tv_balance);
        // The balance is the value WalletConfig holds at creation and is not redrawn anywhere in
        // this class.
        diamondView.setText(WalletConfig.getInstance().getBalance() + "");
        qrImageView = findViewById(R.id.iv_qr_code);
        bigQrButton = findViewById(R.id.tv_big_qr_code);
        bigQrButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button starts a wallet request; the full-size QR screen opens only from a
                // tap on the image.
                fetchWallet();
            }
        });
        qrImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QrCodeActivity.this, QrCodeBigActivity.class);
                intent.putExtra("qrcode_url", qrUrl);
                startActivity(intent);
            }
        });

        drawQrCode(qrUrl);
    }

    public final void drawQrCode(String qrUrl) {
        if (!TextUtils.isEmpty(qrUrl)) {
            // The bitmap is sized to the image view's maximum width and height, and nothing is
            // drawn for a null or empty URL, leaving the layout's image in place.
            Bitmap qrCode = Utils.createQrCode(this.qrUrl, qrImageView.getMaxWidth(), qrImageView.getMaxHeight(), null, null, "0", Color.BLACK, Color.WHITE);
            qrImageView.setImageBitmap(qrCode);
        }
    }


    public final void fetchWallet() {
        // The loading indicator is shown before the request is sent, and nothing in this class
        // hides it again.
        Utils.showLoading(this);
        Utils.requestWallet(new QrCodeWalletCallback(
                        this, WalletRsp.class), this, WalletConfig.getInstance().watchId + "", WalletConfig.getInstance().channel,
                WalletConfig.getInstance().token);
    }

    public final void fetchQr() {
        // Sends the diamond amount plus the buy item, app name and package name from the intent;
        // missing extras go out as 0 or null.
        Utils.requestQr(new QrCodeBaseCallback(
                        this, BaseRsp.class), this, WalletConfig.getInstance().watchId + "", WalletConfig.getInstance().channel,
                WalletConfig.getInstance().token, diamond, buyItem, appName, packageName);
    }

    public final void fetchBuy() {
        // Uses the diamond amount and feeId from the intent, which are 0 when the starting intent
        // did not set them.
        Utils.requestBuy(new QrCodeBuyCallback(
                        this, BuyRsp.class), this, WalletConfig.getInstance().watchId + "", WalletConfig.getInstance().channel,
                WalletConfig.getInstance().token, diamond, feeId);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }
}
