/*
 * Shows the activity_app_key_description screen. It sets up the shared title bar: the back button
 * finishes the activity, and it sets the bar colour and the title text. On pad resources it makes
 * the bar taller and adds top padding. There is no presenter, and the loading callbacks do
 * nothing.
 */
package com.gallafen.my.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;

import com.gallafen.base.libbase.base.BaseDataBindActivity;
import com.gallafen.base.libbase.iputils.CheckUtils;
import com.gallafen.base.libbase.mvp.IPresenter;
import com.gallafen.my.R;

import app.binding2.SingleIncludeBinding;

public class AppKeyDescriptionActivity extends BaseDataBindActivity<IPresenter, SingleIncludeBinding> {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_app_key_description;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        viewDataBinding.includedBinding.backButton.setOnClickListener(v -> onBackClicked(v));
        viewDataBinding.includedBinding.titleBar.setBackgroundColor(getResources().getColor(R.color._1D1A2A));
        viewDataBinding.includedBinding.titleText.setText(R.string.app_instructions);
        // On pad resources the bar height is set to dp_66 through its LinearLayout params and the
        // bar gets dp_5 top padding. The cast requires the title bar's parent to be a
        // LinearLayout.
        if (CheckUtils.isPadRes(this)) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewDataBinding.includedBinding.titleBar.getLayoutParams();
            linearParams.height = (int) getResources().getDimension(R.dimen.dp_66);
            int padding = (int) getResources().getDimension(R.dimen.dp_5);
            viewDataBinding.includedBinding.titleBar.setPadding(0, padding, 0, 0);
        }
    }

    private void onBackClicked(View v) {
        finish();
    }
}
