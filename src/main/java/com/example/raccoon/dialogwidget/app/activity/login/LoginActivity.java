/*
 * Login screen: it tints the toolbar's back icon white and makes it close the whole task, shows a
 * welcome line built from two string resources, and adds a LoginFragment into R.id.root. As in the
 * bind screen, activity results are forwarded to every attached fragment.
 */
package com.example.raccoon.dialogwidget.app.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.databinding.ActivityLoginBinding;
import com.jalnezo.comm.widget.global.base.BaseAppActivity;

import java.util.List;

import unnamed.LoginFragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * 登录
 */
public class LoginActivity extends BaseAppActivity<ActivityLoginBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding.toolbar.getNavigationIcon().setTint(Color.WHITE);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this activity and also removes its task from recents, rather than only
                // leaving this screen.
                finishAndRemoveTask();
            }
        });
        // The two strings are joined with no separator, so any space between the prefix and the
        // app name has to come from the prefix resource.
        String welcome = new StringBuilder(getString(R.string.login_welcome_prefix)).append(getString(R.string.app_name)).toString();
        binding.welcomeTv.setText(welcome);


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.root, new LoginFragment());
        transaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Each fragment sees all results and must filter by requestCode.
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
