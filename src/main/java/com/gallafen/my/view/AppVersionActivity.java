/*
 * Version screen. It sets up the title bar, fills the main text from the installed version name,
 * and on pad resources makes the title bar taller with top padding.
 */
package com.gallafen.my.view;

import android.view.View;
import android.widget.LinearLayout;

import com.gallafen.base.libbase.base.BaseDataBindActivity;
import com.gallafen.base.libbase.iputils.CheckUtils;
import com.gallafen.base.libbase.mvp.IPresenter;
import com.gallafen.base.libbase.utils.AppUtil;
import com.gallafen.my.R;

import app.binding2.IncludeTextBinding;

public class AppVersionActivity extends BaseDataBindActivity<IPresenter, IncludeTextBinding> {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_app_version;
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

    @Override
    public void initView() {
        setStatusBarAndFontColor(false, R.color._1D1A2A);
        viewDataBinding.includedBinding.backButton.setOnClickListener(v -> onBackClicked(v));
        viewDataBinding.includedBinding.titleText.setText(R.string.verison);
        // R.string.app is used as a format template and filled with the version name that AppUtil
        // reads through the application context.
        viewDataBinding.titleView.setText(String.format(getString(R.string.app), AppUtil.getAppVersionName(getApplicationContext())));

        // Pad resources raise the title bar to dp_66 with dp_5 top padding; the bar's parent must
        // be a LinearLayout.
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
