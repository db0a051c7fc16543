/*
 * Hosts a single BindFragment in R.id.root inside a window that touching outside cannot close.
 * Activity results are handed on to every fragment the manager currently holds.
 */
package com.example.raccoon.dialogwidget.app.activity.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.databinding.ActivityBindBinding;
import com.jalnezo.comm.widget.global.base.BaseAppActivity;

import java.util.List;

import unnamed.BindFragment;
import androidx.fragment.app.FragmentTransaction;

public class BindActivity extends BaseAppActivity<ActivityBindBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 不允许取消
        setFinishOnTouchOutside(false);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Uses add rather than replace, so anything already in R.id.root stays beneath the new
        // fragment.
        transaction.add(R.id.root, new BindFragment());
        transaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Every attached fragment gets every result, not only the one that started the request, so
        // each fragment must check requestCode itself.
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
