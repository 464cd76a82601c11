/*
 * Shows a privacy page from local assets in a WebView. It picks the Chinese page for Chinese
 * locales and the English page for all others. The back button finishes the activity through
 * onClick, and onDestroy tears the WebView down.
 */
package com.gallafen.my.view;

import android.os.LocaleList;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.gallafen.base.libbase.base.BaseDataBindActivity;
import com.gallafen.base.libbase.mvp.IPresenter;
import com.gallafen.my.R;

import app.binding2.FaqBindingBase;

public class IntroductionActivity extends BaseDataBindActivity<IPresenter, FaqBindingBase> implements View.OnClickListener {

    public String pageType;
    public WebView webView;
    public ImageView backButton;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_introduction;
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
        // The "type" extra is stored in pageType; it is null when the extra is absent.
        pageType = getIntent().getStringExtra("type");

        webView = findViewById(R.id.wv_faq);
        backButton = findViewById(R.id.iv_faq_back);
        // Must run after webView is assigned, because configureWebView dereferences it.
        configureWebView();

        String privacyPolicyEn = "file:///android_asset/privacy-en.html";
        // The first preferred locale as a string, for example "zh_CN_#Hans", "zh_TW" or "en_US".
        // The first two contain a listed marker and load the Chinese page; "en_US" loads the
        // English one.
        String language = LocaleList.getDefault().get(0).toString();
        Log.e("tag", "locale:" + language);

        // 简繁体
        if (language.contains("Hant") || language.contains("TW")
                || language.contains("HK") || language.contains("Hans") || language.contains("zh_CN")) {
            privacyPolicyEn = "file:///android_asset/privacy-hans.html";
        }

        webView.loadUrl(privacyPolicyEn);

        backButton.setOnClickListener(this);
    }

    public final void configureWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setBuiltInZoomControls(true);

        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        webView.getSettings().setAllowFileAccess(true);

        webView.getSettings().setAllowFileAccessFromFileURLs(true);

    }

    @Override
    public void onDestroy() {
        // The null check skips teardown when the view was never set, and nulling it afterwards
        // stops a second destroy.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView.removeAllViews();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Only the back button registers this listener, so any click finishes the activity.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

}
