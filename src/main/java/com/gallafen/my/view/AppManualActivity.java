/*
 * Instruction manual screen. initView sets up the title bar and hides or shows one block according
 * to the device language. It then wires eight header views: one opens AppKeyDescriptionActivity,
 * and the other seven pass their section number to showSection. showSection works as an accordion,
 * expanding or collapsing the chosen section's content view and collapsing every other one. On pad
 * resources the title bar is resized as on the other screens.
 */
package com.gallafen.my.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.gallafen.base.libbase.base.BaseDataBindActivity;
import com.gallafen.base.libbase.iputils.CheckUtils;
import com.gallafen.base.libbase.mvp.IPresenter;
import com.gallafen.my.R;

import java.util.Locale;

import app.binding2.MultiTextBindingBase;

public class AppManualActivity extends BaseDataBindActivity<IPresenter, MultiTextBindingBase> {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_manual_app;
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
        // Sets the status bar for the dark _1D1A2A title colour before the views are wired.
        setStatusBarAndFontColor(false, R.color._1D1A2A);
        viewDataBinding.includedBinding.backButton.setOnClickListener(v -> onBackClicked(v));
        viewDataBinding.includedBinding.titleText.setText(R.string.instruction_manual);
        // getLanguage gives the bare language code, such as "zh" for zh_CN. For the six codes
        // listed, rootLayout and divider are hidden; any other language, such as "en", shows them.
        String language = Locale.getDefault().getLanguage();
        if (language.equals("zh") || language.equals("ru") || language.equals("de")
                || language.equals("fr") || language.equals("es") || language.equals("it")) {
            viewDataBinding.rootLayout.setVisibility(View.GONE);
            viewDataBinding.divider.setVisibility(View.GONE);

        } else {
            viewDataBinding.rootLayout.setVisibility(View.VISIBLE);
            viewDataBinding.divider.setVisibility(View.VISIBLE);
        }
        // Header n toggles section n, except labelView, which sits in the second slot and opens
        // another screen. No listener here passes 2, so valueView is only ever hidden by the other
        // sections.
        viewDataBinding.titleView.setOnClickListener(v -> onSection1Click(v));
        viewDataBinding.labelView.setOnClickListener(v -> openAppKeyDescription(v));
        viewDataBinding.priceView.setOnClickListener(v -> onSection3Click(v));
        viewDataBinding.dateView.setOnClickListener(v -> onSection4Click(v));
        viewDataBinding.statusView.setOnClickListener(v -> onSection5Click(v));
        viewDataBinding.hintView.setOnClickListener(v -> onSection6Click(v));
        viewDataBinding.actionView.setOnClickListener(v -> onSection7Click(v));
        viewDataBinding.badgeView.setOnClickListener(v -> onSection8Click(v));

        // Same pad adjustment as the other screens: dp_66 height and dp_5 top padding on the title
        // bar, which must sit in a LinearLayout.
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

    private void onSection1Click(View v) {
        showSection(1);
    }

    /**
     * Opens the app key description screen on top of this one; this activity stays in the back
     * stack.
     */
    private void openAppKeyDescription(View v) {
        startActivity(new Intent(this, AppKeyDescriptionActivity.class));
    }

    private void onSection3Click(View v) {
        showSection(3);
    }

    private void onSection4Click(View v) {
        showSection(4);
    }

    private void onSection5Click(View v) {
        showSection(5);
    }

    private void onSection6Click(View v) {
        showSection(6);
    }

    private void onSection7Click(View v) {
        showSection(7);
    }

    private void onSection8Click(View v) {
        showSection(8);
    }

    /**
     * Each of the eight blocks toggles its own view when sectionId matches and hides it otherwise,
     * so at most one section is open. Example: tapping 3 while countView is hidden shows countView
     * and hides the other seven; tapping 3 again hides it and leaves all closed. Any id outside 1
     * to 8 collapses everything.
     */
    public void showSection(int sectionId) {
        if (sectionId == 1) {
            // isShown also returns false when an ancestor is not visible, in which case the toggle
            // always sets VISIBLE.
            if (!viewDataBinding.subtitleView.isShown()) {
                viewDataBinding.subtitleView.setVisibility(View.VISIBLE);
            } else {
                viewDataBinding.subtitleView.setVisibility(View.GONE);
            }
        } else {
            viewDataBinding.subtitleView.setVisibility(View.GONE);
        }

        if (sectionId == 2) {
            if (!viewDataBinding.valueView.isShown()) {
                viewDataBinding.valueView.setVisibility(View.VISIBLE);
            } else {
                viewDataBinding.valueView.setVisibility(View.GONE);
            }
        } else {
            viewDataBinding.valueView.setVisibility(View.GONE);
        }

        if (sectionId == 3) {
            if (!viewDataBinding.countView.isShown()) {
                viewDataBinding.countView.setVisibility(View.VISIBLE);
            } else {
                viewDataBinding.countView.setVisibility(View.GONE);
            }
        } else {
            viewDataBinding.countView.setVisibility(View.GONE);
        }

        if (sectionId == 4) {
            if (!viewDataBinding.timeView.isShown()) {
                viewDataBinding.timeView.setVisibility(View.VISIBLE);
            } else {
                viewDataBinding.timeView.setVisibility(View.GONE);
            }
        } else {
            viewDataBinding.timeView.setVisibility(View.GONE);
        }

        if (sectionId == 5) {
            if (!viewDataBinding.detailView.isShown()) {
                viewDataBinding.detailView.setVisibility(View.VISIBLE);
            } else {
                viewDataBinding.detailView.setVisibility(View.GONE);
            }
        } else {
            viewDataBinding.detailView.setVisibility(View.GONE);
        }

        if (sectionId == 6) {
            if (!viewDataBinding.noteView.isShown()) {
                viewDataBinding.noteView.setVisibility(View.VISIBLE);
            } else {
                viewDataBinding.noteView.setVisibility(View.GONE);
            }
        } else {
            viewDataBinding.noteView.setVisibility(View.GONE);
        }

        if (sectionId == 7) {
            if (!viewDataBinding.footerView.isShown()) {
                viewDataBinding.footerView.setVisibility(View.VISIBLE);
            } else {
                viewDataBinding.footerView.setVisibility(View.GONE);
            }
        } else {
            viewDataBinding.footerView.setVisibility(View.GONE);
        }

        if (sectionId == 8) {
            if (!viewDataBinding.extraView.isShown()) {
                viewDataBinding.extraView.setVisibility(View.VISIBLE);
            } else {
                viewDataBinding.extraView.setVisibility(View.GONE);
            }
        } else {
            viewDataBinding.extraView.setVisibility(View.GONE);
        }
    }

}
