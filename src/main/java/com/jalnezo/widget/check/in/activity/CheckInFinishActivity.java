/*
 * Shows finished check-in items. initView reads the items whose status is 1 from the check-in
 * database and lists them in a vertical RecyclerView through a ConfigurableAdapter built from an
 * AdapterConfig.
 */
package com.jalnezo.widget.check.in.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.activity.AppBaseActivity;
import com.jalnezo.widget.check.in.data.db.CheckInDatabase;
import com.jalnezo.widget.check.in.data.db.entities.CheckInItem;

import java.util.List;

import unnamed.ConfigurableAdapter;
import unnamed.AdapterConfig;

public class CheckInFinishActivity extends AppBaseActivity {
    public static final int DEFAULT_SORT = 0;

    public RecyclerView finishList;

    @Override
    public void initView() {
        // items with status 1
        List<CheckInItem> items = CheckInDatabase.getInstance().dao().getItemsByStatus(1);

        finishList = findViewById(R.id.check_in_finish_list);
        LinearLayoutManager finishListLayoutManager = new LinearLayoutManager(this);
        finishListLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        finishList.setLayoutManager(finishListLayoutManager);
        // The list returned by the query goes straight into the adapter config together with the
        // RecyclerView and its layout manager.
        AdapterConfig config = new AdapterConfig(4, finishList, finishListLayoutManager, items);
        finishList.setAdapter(new ConfigurableAdapter(config));
    }

    @Override
    public void onBtnClick(View view) {

    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        // This layout has to contain check_in_finish_list, which initView looks up, and the
        // toolbar id returned by getToolbarId.
        return R.layout.appwidget_check_in_activity_check_in_finish;
    }

    @Override
    public boolean isFeatureEnabled() {
        return false;
    }

    @Override
    public int getToolbarId() {
        return R.id.toolbar;
    }
}
