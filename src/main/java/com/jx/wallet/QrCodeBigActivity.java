/*
 * Full-screen QR view: it draws the qrcode_url extra as a black-on-white QR code sized to the
 * image view's maximum dimensions, and a tap on the image closes the screen.
 */
package com.jx.wallet;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.shared.common.util.tools.Utils;

import me.yokeyword.swipebackfragment.SwipeBackActivity;

public class QrCodeBigActivity extends SwipeBackActivity {

    public String qrUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            qrUrl = getIntent().getStringExtra("qrcode_url");
        }
        setContentView(R.layout.activity_qr_code_big);
        ImageView qrImage = findViewById(R.id.iv_big_qr_code);
        // A missing or empty URL leaves the image view without a generated bitmap, but the
        // tap-to-close listener is still set.
        if (!TextUtils.isEmpty(qrUrl)) {
            Bitmap qrCode = Utils.createQrCode(qrUrl, qrImage.getMaxWidth(), qrImage.getMaxHeight(), null, null, "0", Color.BLACK, Color.WHITE);
            qrImage.setImageBitmap(qrCode);
        }
        qrImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }
}
