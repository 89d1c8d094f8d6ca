/*
 * Queries owned subscriptions once on create and writes into iap_vip_state whether vip_month or
 * vip_year is among them. A failed query shows the not-VIP text.
 */
package com.example.huaweipurchaseintegration.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.iap.sample.core.contract.IapView;
import app.iap.sample.core.presenter.IapPresenter;
import app.iap.sample.core.presenter.OwnedPurchasesCallback;

import com.quanefen.mobsecretary.huawei.R;

import java.util.Arrays;

/**
 * Shows whether a VIP subscription is owned.
 */
public class ReadAc extends AppCompatActivity implements IapView {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);
        final TextView stateView = findViewById(R.id.iap_vip_state);
        IapPresenter iapPresenter = new IapPresenter(this);
        // Price type 2 is given twice, to the callback for its log and to the request itself, so
        // keep the two equal. The view's onOwnedPurchasesResult stays the no-op default here.
        iapPresenter.queryOwnedPurchases(new OwnedPurchasesCallback(iapPresenter, 2, Arrays.asList("vip_month", "vip_year"),
                result -> stateView.setText((boolean) result ? "您已是VIP会员" : "您还不是VIP会员")), 2);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
