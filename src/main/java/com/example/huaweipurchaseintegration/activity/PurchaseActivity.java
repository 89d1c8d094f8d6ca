/*
 * Lists product names from a string array resource. A tap asks IapPresenter to buy the product at
 * that position as a subscription. When the store takes the request the screen closes; otherwise a
 * toast asks the user to try again later.
 */
package com.example.huaweipurchaseintegration.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.iap.sample.core.contract.IapView;
import app.iap.sample.core.presenter.IapPresenter;

import com.quanefen.mobsecretary.huawei.R;

/**
 * Sells the two VIP subscriptions: a tap on one asks the store to buy it.
 */
public class PurchaseActivity extends AppCompatActivity implements IapView {
    /**
     * The order must match R.array.iap_product_names: position 0 is vip_month and 1 is vip_year. A
     * longer name array would index past this one and throw.
     */
    public String[] productIds = new String[] {"vip_month", "vip_year"};
    public IapPresenter iapPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        // Created with this activity as its view, so the store client is built from it through
        // getActivity.
        iapPresenter = new IapPresenter(this);
        ListView listView = findViewById(R.id.iap_products);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.iap_product_names)));
        listView.setOnItemClickListener((parent, view, position, id) ->
                iapPresenter.buy(productIds[position], 2, result -> {
                    // The callback answers a Boolean, which is unboxed here.
                    if ((boolean) result) {
                        finish();
                    } else {
                        Toast.makeText(this, "购买未成功，请稍后重试", Toast.LENGTH_LONG).show();
                    }
                }));
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
