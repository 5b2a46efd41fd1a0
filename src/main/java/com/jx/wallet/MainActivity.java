/*
 * Wallet home screen: it binds to a service in the launcher package to learn the token, watch code
 * and name, stores them with the launcher's channel metadata in the shared WalletConfig, then,
 * after the storage-permission step, starts the update helper and requests wallet data whose
 * callback fills the profile views. A deep-link URI can carry payType and purchase details, in
 * which case loadWallet hands off to the charge dialog or the VIP purchase screen and finishes.
 * onResume redraws balances from WalletConfig, clicks open the QR, VIP and rating screens, and a
 * knob encoder receives key events and lifecycle calls alongside the activity.
 */
package com.jx.wallet;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.support.v4.content.ContextCompat;

import app.shared.common.util.tools.Utils;
import app.update.UpdateApp;
import app.wallet.ui.GlideRequestOptions;
import app.wallet.ui.MainKnobListener;
import app.wallet.ui.MainWalletCallback;
import b.b.a.g.e;
import b.b.a.i.i;
import b.b.a.j;
import b.b.a.m;
import base.app.core.AppManager;
import base.wallet.core.WalletConfig;

import com.bumptech.glide.Glide;
import com.jx.knobencoder.KnobEventEncoder;
import com.jx.knobencoder.helper.KnobEventEncoderHelper;
import com.jx.launcher.DataController;
import com.jx.wallet.bean.WalletRsp;

import me.yokeyword.swipebackfragment.SwipeBackActivity;

public class MainActivity extends SwipeBackActivity implements View.OnClickListener {
    /**
     * Identity values copied from the bound service; if the bind fails, token and channel stay
     * null and watchId stays 0, and they are passed as they are to the wallet request.
     */
    public String token;
    public int watchId = 0;
    public String channel;
    /**
     * Deep-link query parameters read in onCreate; any parameter absent from the URI stays null.
     * In loadWallet, payType "1" leads to the charge dialog and "2" to the VIP screen.
     */
    public String payType;
    public String diamondFee;
    public String appName;
    public String buyItem;
    public String packageName;
    public static String logTag = "MainActivity";
    public ImageView avatarView;
    public TextView nickNameView;
    public TextView watchIdView;
    public TextView growthView;
    public TextView vipTimeView;
    public TextView rewardPointView;
    public ProgressBar growthProgress;
    public TextView diamondView;
    public LinearLayout rateLayout;
    public LinearLayout growthLayout;

    /**
     * All identity fields are written to WalletConfig only after all three remote calls succeed,
     * and checkPermissionAndStart runs last so the wallet request sees the new token and watchId.
     */
    public ServiceConnection walletServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DataController dataController = DataController.Stub.asInterface(service);
            try {
                try {
                    // The channel comes from the launcher package's manifest metadata, not this
                    // app's; if that package is missing, the channel falls back to an empty string
                    // and the remote calls still proceed.
                    ApplicationInfo info = getPackageManager().getApplicationInfo("com.jx.launcher", PackageManager.GET_META_DATA);
                    channel = info.metaData.getString("UMENG_CHANNEL");
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    channel = "";
                }
                token = dataController.getToken();

                watchId = dataController.getCode();
                String watchName = dataController.getName();
                WalletConfig.getInstance().token = token;
                WalletConfig.getInstance().watchId = watchId;
                WalletConfig.getInstance().channel = channel;
                WalletConfig.getInstance().watchName = watchName;
                Log.i(logTag, "channel =" + channel + " watchId = " + watchId + "|" + watchName);
                checkPermissionAndStart();
            } catch (RemoteException e) {
                e.printStackTrace();
                finish();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * The wallet request is issued first, so it also goes out when the screen is about to hand off
     * to a purchase screen; MainWalletCallback handles its response. The two payType branches
     * cannot both run, since payType holds one value.
     */
    public final void loadWallet() {
        //1.获取基础数据
        Utils.requestWallet(
                new MainWalletCallback(this, WalletRsp.class), this, watchId + "", this.channel, this.token);

        // The regex allows an optional minus sign and one to nine digits, so parseInt cannot
        // overflow. For example, "250" becomes fee 250, while a ten-digit value such as
        // "1234567890" fails the match and no charge dialog opens.
        if (!TextUtils.isEmpty(payType) && payType.equals("1") && diamondFee != null && diamondFee.matches("-?\\d{1,9}")) {//购买钻石
            Intent charge = new Intent(this, ChargeDialogActivity.class);
            charge.putExtra("app_name", appName);
            charge.putExtra("fee", Integer.parseInt(diamondFee));
            charge.putExtra("buy_item", buyItem);
            charge.putExtra("package_name", packageName);
            startActivity(charge);
            // Finishing here lets the charge dialog take this screen's place, so leaving the
            // dialog does not return to the wallet.
            finish();
        }

        if (!TextUtils.isEmpty(payType) && payType.equals("2")) {//购买VIP
            openBuyVip();
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        if (uri != null) {
            payType = uri.getQueryParameter("payType");
            diamondFee = uri.getQueryParameter("diamond");
            appName = uri.getQueryParameter("appName");
            buyItem = uri.getQueryParameter("buyItem");
            packageName = uri.getQueryParameter("packageName");
        }

        setContentView(R.layout.activity_main);

        //1.绑定服务，获取信息
        Intent intent = new Intent();
        intent.setPackage("com.jx.launcher");
        intent.setAction("com.evletix.aidl.watchinfo");
        // BIND_AUTO_CREATE starts the launcher's service if needed. When bindService returns
        // false, no connection callback arrives, so the load starts at once with the empty
        // identity values.
        boolean wallet = bindService(intent, walletServiceConnection, Context.BIND_AUTO_CREATE);
        if (!wallet) {//没有绑定成功
            checkPermissionAndStart();
        }

        //2.首先初始化界面
        avatarView = findViewById(R.id.iv_head);
        nickNameView = findViewById(R.id.tv_nick_name);
        watchIdView = findViewById(R.id.tv_watch_id);
        growthView = findViewById(R.id.tv_growth_exp);
        vipTimeView = findViewById(R.id.tv_vip_time);
        diamondView = findViewById(R.id.tv_diamond);
        rewardPointView = findViewById(R.id.tv_reward_point);
        growthProgress = findViewById(R.id.progress_growth_exp);
        rateLayout = findViewById(R.id.layout_rate);
        growthLayout = findViewById(R.id.layout_growth_exp);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_buy_vip).setOnClickListener(this);
        findViewById(R.id.tv_diamond_detail).setOnClickListener(this);
        findViewById(R.id.layout_rate).setOnClickListener(this);
        findViewById(R.id.tv_rate).setOnClickListener(this);
        findViewById(R.id.iv_face).setOnClickListener(this);
        avatarView.setOnClickListener(this);

        //注册扭动监听
        knobEncoder = KnobEventEncoderHelper.getEncoder(this);
        knobEncoder.onCreate();
        initEncoder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindService(walletServiceConnection);
        AppManager.Holder.INSTANCE.remove(this);
        knobEncoder.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Log.i(logTag, "onBackPressed()");
        super.onBackPressed();
    }

    //获取基础数据结束后的回调
    public static void bindWalletInfo(final MainActivity activity, WalletRsp rsp) {
        if (activity.isDestroyed()) {
            return;
        }
        // An empty or missing nick name falls back to the watch code, so the name line is never
        // blank.
        if (TextUtils.isEmpty(rsp.getNick_name())) {
            activity.nickNameView.setText(activity.watchId + "");
        } else {
            activity.nickNameView.setText(rsp.getNick_name());
        }

        activity.watchIdView.setText(activity.watchId + "");

        m requestManager = Glide.c(activity).a(activity);
        String headUrl = rsp.getHead_url();
        j request = requestManager.d().a(headUrl);
        // Each of these two lines reassigns request.f, and the second builds on the result of the
        // first, so both ic_head_default settings reach the options used below.
        request.f = (request.a() instanceof GlideRequestOptions ? (GlideRequestOptions) request.a() : new GlideRequestOptions().a(request.f)).a(R.drawable.ic_head_default);
        request.f = (request.a() instanceof GlideRequestOptions ? (GlideRequestOptions) request.a() : new GlideRequestOptions().a(request.f)).c(R.drawable.ic_head_default);
        ImageView avatar = activity.avatarView;
        i.a();
        Utils.checkNotNull(avatar, "Argument must not be null");
        e options = request.f;
        // without an explicit transformation, the view's scale type decides the transformation
        if (!options.b(2048) && options.n && avatar.getScaleType() != null) {
            switch (avatar.getScaleType()) {
                case CENTER_CROP:
                    options = options.clone().d();
                    break;
                case CENTER_INSIDE:
                case FIT_XY:
                    options = options.clone().e();
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    options = options.clone().f();
                    break;
                default:
                    break;
            }
        }
        request.a(request.e_3.a(avatar, request.c), null, options);

        // With reward growth 30 and next growth 100, the text reads the growth label followed by
        // "30/100" and the bar shows 30 of a maximum of 100. A reward growth of 0 hides the whole
        // growth row.
        activity.growthView.setText(activity.getString(R.string.str_growth_exp) + rsp.getReward_growth() + "/" + rsp.getNext_growth());
        if (rsp.getReward_growth() == 0) {
            activity.growthLayout.setVisibility(View.GONE);
        } else {
            activity.growthLayout.setVisibility(View.VISIBLE);
        }
        activity.growthProgress.setMax(rsp.getNext_growth());
        activity.growthProgress.setProgress(rsp.getReward_growth());

        // Only a vip value of exactly 1 counts as membership and shows the expiry as a yyyy-MM-dd
        // date followed by the VIP label; any other value shows the no-VIP text.
        if (rsp.getVip() == 1) {
            activity.vipTimeView.setText(Utils.formatDate(rsp.getVip_time(), "yyyy-MM-dd") + activity.getString(R.string.str_vip));
        } else {
            activity.vipTimeView.setText(R.string.str_no_vip);
        }
        activity.diamondView.setText(rsp.getDiamond() + "");
        activity.rewardPointView.setText(rsp.getReward_point() + "");

        // The rate row appears only when the response carries a rating URL, but openRateUrl reads
        // the URL from WalletConfig, not from this response.
        if (TextUtils.isEmpty(rsp.getRate_url())) {//没有评价信息
            activity.rateLayout.setVisibility(View.GONE);
        } else {
            activity.rateLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        WalletConfig config = WalletConfig.getInstance();
        if (config.vip == 1) {
            vipTimeView.setText(Utils.formatDate(config.vipTime, "yyyy-MM-dd") + getString(R.string.str_vip));
        } else {
            vipTimeView.setText(R.string.str_no_vip);
        }

        growthView.setText(getString(R.string.str_growth_exp) + config.rewardGrowth + "/" + config.nextGrowth);
        if (config.rewardGrowth == 0) {
            growthLayout.setVisibility(View.GONE);
        } else {
            growthLayout.setVisibility(View.VISIBLE);
        }
        growthProgress.setMax(config.nextGrowth);
        growthProgress.setProgress(config.rewardGrowth);
        diamondView.setText(config.diamond + "");
        rewardPointView.setText(config.rewardPoint + "");

        knobEncoder.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        knobEncoder.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_face:
            case R.id.tv_diamond_detail:
                openQrCode();
                break;
            case R.id.iv_head:
                openBuyVip();
                break;
            case R.id.tv_buy_vip://购买Vip
                openBuyVip();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_rate:
            case R.id.tv_rate:
                openRateUrl();
                break;
        }
    }

    /**
     * Below Android 6.0 the storage permission is granted at install, so the update helper and
     * wallet load start at once. On newer systems they start at once only if
     * WRITE_EXTERNAL_STORAGE is already held; otherwise the request with code 1000 defers them to
     * onRequestPermissionsResult.
     */
    public final void checkPermissionAndStart() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // UpdateApp gets this activity before init is called, and the same pair of calls is
            // repeated on every path that reaches loadWallet.
            UpdateApp.getInstance().activity = MainActivity.this;
            UpdateApp.getInstance().init(MainActivity.this, "wallet");

            loadWallet();
            return;
        }

        int hasWriteStoragePermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {
            UpdateApp.getInstance().activity = MainActivity.this;
            UpdateApp.getInstance().init(MainActivity.this, "wallet");

            loadWallet();
            return;
        }
        requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UpdateApp.getInstance().activity = MainActivity.this;
        UpdateApp.getInstance().init(MainActivity.this, "wallet");
        loadWallet();
    }

    /**
     * Does nothing when WalletConfig has no rating URL; otherwise H5Activity receives the URL as
     * load_url.
     */
    public final void openRateUrl() {
        if (!TextUtils.isEmpty(WalletConfig.getInstance().rateUrl)) {
            Intent intent = new Intent(this, H5Activity.class);
            intent.putExtra("load_url", WalletConfig.getInstance().rateUrl);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 matches the one openQrCode uses, so returning from the QR screen fetches the
        // wallet data again.
        if (requestCode == 100) {//二维码扫描完返回
            loadWallet();
        }
    }

    public final void openQrCode() {
        // Only the QR URL is passed, so QrCodeActivity's other extras take their defaults of 0 or
        // null.
        Intent intent = new Intent(this, QrCodeActivity.class);
        intent.putExtra("qrcode_url", WalletConfig.getInstance().qrCodeUrl);
        startActivityForResult(intent, 100);
    }

    /**
     * Identity and deep-link values are passed as they stand; appName, buyItem and packageName are
     * null when the screen was not opened through a URI carrying them.
     */
    public final void openBuyVip() {
        Intent intent = new Intent(this, BuyVipActivity.class);
        intent.putExtra("watch_id", watchId);
        intent.putExtra("channel", channel);
        intent.putExtra("token", token);
        intent.putExtra("app_name", appName);
        intent.putExtra("buy_item", buyItem);
        intent.putExtra("package_name", packageName);
        startActivity(intent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The encoder sees every key event first, but its result is ignored and normal dispatch
        // always follows.
        knobEncoder.dispatchKeyEvent(event);
        return super.dispatchKeyEvent(event);
    }

    /**
     * Created in onCreate; the lifecycle methods forward to it so its state follows the
     * activity's.
     */
    public KnobEventEncoder knobEncoder;

    /**
     * Must run after setContentView, because it looks up sv_container for the encoder to scroll.
     * MainKnobListener receives knob events together with this activity.
     */
    public void initEncoder() {
        knobEncoder.setScrollView(findViewById(R.id.sv_container));
        knobEncoder.setEventListener(new MainKnobListener(this));
    }
}
