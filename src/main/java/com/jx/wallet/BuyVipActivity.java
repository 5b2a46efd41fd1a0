/*
 * Shows the purchasable VIP plans in a vertical list and opens a charge screen for the plan the
 * user taps. onCreate reads the caller's extras, wires the list to an adapter backed by fees,
 * sends an encrypted request for the plan list with FeeListCallback as handler, registers a
 * receiver that closes the screen on a "buy_vip" broadcast, and attaches a knob encoder. The
 * encoder set in onCreate is used unguarded by key dispatch and the resume, pause and destroy
 * callbacks, so initKnobEncoder must stay in onCreate.
 */
package com.jx.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.wallet.ui.FeeListCallback;
import app.wallet.ui.BuyVipKnobListener;
import base.wallet.core.WalletConfig;

import app.wallet.ui.crypto.Encryptor;
import app.network.http.request.HttpRequest;

import app.shared.common.util.tools.Utils;

import com.google.gson.Gson;
import com.jx.knobencoder.KnobEventEncoder;
import com.jx.knobencoder.helper.KnobEventEncoderHelper;
import com.jx.wallet.bean.BaseReq;
import com.jx.wallet.bean.Fee;
import com.jx.wallet.bean.FeeListRsp;
import com.jx.wallet.bean.FeePoint;
import com.jx.wallet.view.MTextView;

import java.util.ArrayList;

import me.yokeyword.swipebackfragment.SwipeBackActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BuyVipActivity extends SwipeBackActivity {

    /**
     * From the "watch_id" extra; 0 when missing, and sent as a string in the request.
     */
    public int watchId;
    public String channel;
    public String token;
    /**
     * Backing list for MyAdapter; created empty only after the adapter is attached, so
     * getItemCount guards against null.
     */
    public ArrayList<Fee> fees;
    public MyAdapter adapter;
    public String appName;
    public String buyItem;
    public String packageName;
    public BuyVipActivity.MyReceiver receiver;
    public KnobEventEncoder encoder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // With no intent the string fields stay null and watchId stays 0, and they are sent or
        // forwarded as such.
        if (intent != null) {
            watchId = intent.getIntExtra("watch_id", 0);
            channel = intent.getStringExtra("channel");
            token = intent.getStringExtra("token");
            appName = intent.getStringExtra("app_name");
            buyItem = intent.getStringExtra("buy_item");
            packageName = intent.getStringExtra("package_name");
        }
        setContentView(R.layout.buy_vip);
        this.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.fee);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                int pos = params.getViewLayoutPosition();
                // Calls the older position-based overload, which in RecyclerView's base class
                // clears outRect; only the bottom gap is then set.
                getItemOffsets(outRect, pos, parent);
                Resources resources = getResources();
                float density = resources.getDisplayMetrics().density;
                // Bottom gap of 13dp in pixels, truncated: density 2.75 gives 35.75, stored as 35.
                outRect.bottom = (int) (density * 13);
            }
        });
        adapter = new MyAdapter();
        recyclerView.setAdapter(adapter);
        fees = new ArrayList<>();
        FeeListCallback callback = new FeeListCallback(this, FeeListRsp.class);
        String watchIdStr = watchId + "";
        HttpRequest request = new HttpRequest<FeeListRsp>("http://api.example:9020/purse/watch/get_diamond_list");
        request.tag = this;
        // The body is the JSON of watch id, channel and token, encrypted with the key from
        // WalletConfig and sent as UTF-8 plain text.
        String content = new Gson().toJson(new BaseReq(watchIdStr, channel, token));
        RequestBody body = RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"),
                Encryptor.encrypt(WalletConfig.getInstance().getEncryptKey(), content));
        request.requestBody = body;
        request.execute(callback);
        //注册一个receiver
        receiver = new BuyVipActivity.MyReceiver();
        // Listens for the "buy_vip" action, which MyReceiver answers by finishing; the receiver is
        // unregistered in onDestroy.
        IntentFilter filter = new IntentFilter("buy_vip");
        registerReceiver(receiver, filter);
        initKnobEncoder();
    }

    /**
     * Caches the views of one plan row, looked up once per row inflated from buy_vip_item.
     */
    private class Holder extends RecyclerView.ViewHolder {

        public View itemView;
        public TextView diamondText;
        public TextView titleView;
        public MTextView rightsView;
        public TextView statusView;
        public TextView priceView;
        public TextView descView;

        public Holder(View itemView) {
            super(itemView);
            diamondText = itemView.findViewById(R.id.need_manbo);
            titleView = itemView.findViewById(R.id.title);
            rightsView = itemView.findViewById(R.id.rights);
            statusView = itemView.findViewById(R.id.status);
            priceView = itemView.findViewById(R.id.price);
            descView = itemView.findViewById(R.id.desc);
            this.itemView = itemView;
        }
    }

    public class MyAdapter extends RecyclerView.Adapter<Holder> {
        public MyAdapter() {
            super();
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final Fee fee = fees.get(position);
            // Backgrounds repeat in a cycle of five: position 7 gives 7 % 5 = 2 and the third
            // drawable.
            switch (position % 5) {
                case 0:
                    holder.itemView.setBackgroundResource(R.drawable.vip_background1);
                    break;
                case 1:
                    holder.itemView.setBackgroundResource(R.drawable.vip_background2);
                    break;
                case 2:
                    holder.itemView.setBackgroundResource(R.drawable.vip_background3);
                    break;
                case 3:
                    holder.itemView.setBackgroundResource(R.drawable.vip_background4);
                    break;
                default:
                    holder.itemView.setBackgroundResource(R.drawable.vip_background5);
                    break;
            }

            // Hidden first because holders are recycled; shown only for a bought plan with month
            // -1 (permanent) or an unbought one with a positive expire time, which shows the date
            // plus the end text.
            holder.statusView.setVisibility(View.GONE);
            if (fee.getIsbuy() == 1) {
                if (fee.getMonth() == -1) {
                    holder.statusView.setVisibility(View.VISIBLE);
                    holder.statusView.setText(getString(R.string.activited_forever));
                }
            } else {
                if (fee.getExpire_time() > 0) {
                    holder.statusView.setVisibility(View.VISIBLE);
                    holder.statusView.setText(Utils.formatDate(fee.getExpire_time(), "yyyy-MM-dd") + getString(R.string.end));
                }
            }
            holder.titleView.setText(fee.getFee_title());
            holder.descView.setText(fee.getFee_desc());
            holder.diamondText.setText(fee.getDiamond() + "");
            // Month -1 marks the permanent plan, priced with the free string; other values fill
            // the price format.
            if (fee.getMonth() == -1) {
                holder.priceView.setText(R.string.free);
            } else {
                holder.priceView.setText(getString(R.string.price_format, fee.getMonth()));
            }
            // Cleared before appending because recycled views keep old text; each right gets a
            // bullet line, and a newline goes only between entries, so three rights give two
            // newlines.
            holder.rightsView.setText("");
            ArrayList<FeePoint> rights = fee.getRights();
            for (int i = 0; i < rights.size(); i++) {
                holder.rightsView.append("● " + rights.get(i).getName());
                if (i + 1 != rights.size()) {
                    holder.rightsView.append("\n");
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A permanently bought plan only shows a toast; any other opens ChargeActivity
                    // with the fee and the caller's app name, item and package.
                    if (fee.getIsbuy() == 1 && fee.getMonth() == -1) {
                        Toast.makeText(BuyVipActivity.this, R.string.activited_forever, Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(BuyVipActivity.this, ChargeActivity.class);
                        intent.putExtra("fee", fee);
                        intent.putExtra("app_name", appName);
                        intent.putExtra("buy_item", buyItem);
                        intent.putExtra("package_name", packageName);
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.buy_vip_item, parent, false);
            return new Holder(view);
        }

        @Override
        public int getItemCount() {
            return fees != null ? fees.size() : 0;
        }

    }

    /**
     * Closes the screen on a "buy_vip" broadcast; the action check also guards against a null
     * action.
     */
    private class MyReceiver extends BroadcastReceiver {

        public MyReceiver() {
            super();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals("buy_vip")) {
                finish();
            }
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The encoder sees each key event first, but its result is ignored; the normal dispatch
        // decides the return value.
        encoder.dispatchKeyEvent(event);
        return super.dispatchKeyEvent(event);
    }


    /**
     * getEncoder never returns null, falling back to a no-op encoder, so the calls below need no
     * check; the scroll view is the plan list.
     */
    public void initKnobEncoder() {
        this.encoder = KnobEventEncoderHelper.getEncoder(this);
        this.encoder.onCreate();
        this.encoder.setScrollView(findViewById(R.id.fee));
        this.encoder.setEventListener(new BuyVipKnobListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // Released after the receiver is unregistered, matching the onCreate call made in
        // initKnobEncoder.
        encoder.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        encoder.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        encoder.onResume();
    }

}
