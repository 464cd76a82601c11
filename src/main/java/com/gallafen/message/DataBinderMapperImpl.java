/*
 * Turns this module's one data-binding layout into its binding class for the androidx data-binding
 * library. getDataBinder looks up the layout resource id in the static layoutIds table, checks the
 * root view's tag, and builds a MessageFragmentBinding. getLayoutId maps the tag string back to
 * the layout id. collectDependencies supplies three mappers from other modules for the layouts not
 * listed here.
 */
package com.gallafen.message;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import databinding.MessageFragmentBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to this module's internal binding ids
    public static final SparseIntArray layoutIds = new SparseIntArray(1);
    static {
        // SparseIntArray.get returns 0 for an unknown key, so local ids start at 1 and both
        // getDataBinder methods treat 0 as not registered.
        layoutIds.put(R.layout.fragment_message, 1);
    }
    @Override
    public int getLayoutId(String tag) {
        // Tags of layouts not registered here give 0.
        if ("layout/fragment_message_0".equals(tag)) {
            return R.layout.fragment_message;
        }
        return 0;
    }
    @Override
    public String convertBrIdToString(int localId) {
        // Only the shared id 0 is named here; other ids give null.
        return localId == 0 ? "_all" : null;
    }
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.gallafen.base.DataBinderMapperImpl());
        return result;
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: R.layout.fragment_message gives 1 and reaches case 1; any other layout id gives
        // 0 and falls through to the null return.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // The tag must match exactly; a tag that is not a String, or that belongs to
                    // another layout, reaches the exception below.
                    if ("layout/fragment_message_0".equals(tag)) {
                        return new MessageFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // This check comes before views[0] is read, so an empty array returns null instead of
        // throwing.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // For the registered layout only the first view's tag is checked; every path that does not
        // throw ends in null.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
