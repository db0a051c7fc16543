/*
 * Template for pages: onCreate sets the subclass's layout, sets up its toolbar and then runs the
 * initView and initData hooks in that order.
 */
package com.jalnezo.comm.widget.global.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/** A page built from its layout and toolbar (label, back arrow), then initView and initData. */
public abstract class AppBaseActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    public abstract int getToolbarId();

    public abstract void initView();

    public abstract void initData();

    public abstract void onBtnClick(View view);

    public abstract boolean isFeatureEnabled();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The toolbar id must exist in the layout just set, or the calls below throw
        // NullPointerException.
        Toolbar toolbar = findViewById(getToolbarId());
        toolbar.setTitle(getTitle());
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());
        // Views are set up before data is loaded, so initData can rely on them.
        initView();
        initData();
    }
}
