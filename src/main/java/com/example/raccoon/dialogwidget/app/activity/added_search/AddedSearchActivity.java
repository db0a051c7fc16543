/*
 * Runs the search screen: onCreate applies the skin, asks for the soft keyboard after a short
 * delay, wires the clear, cancel, editor-action and text-change listeners, then gets the view
 * model and observes its searchResult. The editor-action listener, the text watcher and the result
 * observer each receive this activity. hideKeyboard and showKeyboard are the only code here that
 * drives the input method, and back navigation always hides the keyboard before finishing.
 */
package com.example.raccoon.dialogwidget.app.activity.added_search;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.example.raccoon.dialogwidget.databinding.ActivityAddedSearchBinding;
import com.jalnezo.comm.widget.global.base.BaseAppActivity;
import com.xxxlin.core.BaseApplication;

import unnamed.AddedSearchViewModel;
import unnamed.SearchEditorActionListener;
import unnamed.SearchResultObserver;
import unnamed.SearchTextWatcher;
import unnamed.SkinManager;
import androidx.lifecycle.ViewModelProvider;

public class AddedSearchActivity extends BaseAppActivity<ActivityAddedSearchBinding> {

    /**
     * Null until onCreate assigns it. It is public, so the helper listeners that receive this
     * activity can reach it.
     */
    public AddedSearchViewModel searchViewModel = null;
    /**
     * Set by code outside this class. When it is true, back reports RESULT_OK; otherwise no result
     * is set and the caller sees the default cancel result.
     */
    public boolean hasResult = false;

    @Override
    public void onBackPressed() {
        if (hasResult) {
            setResult(RESULT_OK);
        }
        hideKeyboard();
        // Plays any return transition before finishing, where plain finish would not.
        finishAfterTransition();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkinManager.Holder.INSTANCE.apply(this, true);
        // The keyboard request is posted 100 ms later rather than made inline, because during
        // onCreate the window usually does not have focus yet.
        BaseApplication.postDelayed(this::showKeyboard, 100);

        // 清除输入内容
        binding.inputClear.setOnClickListener((v) -> binding.input.setText(""));
        // 取消输入
        binding.cancel.setOnClickListener((v) -> onBackPressed());
        binding.input.setOnEditorActionListener(new SearchEditorActionListener(this));

        // 监听输入
        binding.input.addTextChangedListener(new SearchTextWatcher(this));

        // Reuses the provider field from the base class and creates it only on first use. Because
        // it is scoped to this activity, the view model survives configuration changes.
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(this);
        }
        searchViewModel = viewModelProvider.get(AddedSearchViewModel.class);
        // Bound to this lifecycle, so results arrive only while the screen is started and the
        // observer is dropped on destroy.
        searchViewModel.searchResult.observe(this, new SearchResultObserver(this));
    }

    public final void hideKeyboard() {
        View view = getCurrentFocus();
        // If nothing has focus there is no window token to hide from, but focus is still cleared
        // below.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        binding.input.clearFocus();
        // 重置，隐藏光标
        binding.input.setEnabled(false);
        binding.input.setEnabled(true);
    }

    public final void showKeyboard() {
        binding.input.setFocusable(true);
        binding.input.requestFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // With SHOW_FORCED the keyboard stays up until it is hidden explicitly, as hideKeyboard
        // does with flag 0.
        imm.showSoftInput(binding.input, InputMethodManager.SHOW_FORCED);
    }
}
