/*
 * Fragment reached through the ARouter path below that lists five empty strings through
 * NewsAdapter in a vertical RecyclerView from the fragment_message layout; it has no presenter and
 * its loading and data hooks do nothing.
 */
package com.gallafen.message;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallafen.base.libbase.base.BaseDataBindFragment;
import com.gallafen.base.libbase.mvp.IPresenter;

import java.util.ArrayList;

import adapter.NewsAdapter;
import databinding.MessageFragmentBinding;

/**
 * Lookups by this exact path string find the fragment, so renaming it breaks callers that still
 * use the old path.
 */
@Route(path = "/message/MessageFragment")
public class MessageFragment extends BaseDataBindFragment<IPresenter, MessageFragmentBinding> {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_message;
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
    public void initData() {
    }

    @Override
    public void initView(View view) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Five empty placeholder items
        ArrayList<String> packageBeans = new ArrayList<String>() {{
            add("");
            add("");
            add("");
            add("");
            add("");
        }};
        NewsAdapter mAdapter = new NewsAdapter(getContext(), packageBeans);
        // The layout manager is set before the adapter; mRecylerView is read from the inherited
        // viewDataBinding field.
        viewDataBinding.mRecylerView.setLayoutManager(linearLayoutManager);
        viewDataBinding.mRecylerView.setAdapter(mAdapter);
    }

}
