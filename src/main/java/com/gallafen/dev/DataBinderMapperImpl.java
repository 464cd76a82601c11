/*
 * Maps layout ids to data binding classes for this module and names the mappers of the other
 * modules it depends on. layoutIds turns a global layout id into a small local key, and
 * getDataBinder switches on that key and checks the root view's tag before it builds a binding.
 */
package com.gallafen.dev;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.RelativeImageBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holds one entry, R.layout.activity_splash mapped to key 1. SparseIntArray.get returns 0 for an
   * id it lacks, and the > 0 checks treat that as a layout not handled here.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.activity_splash, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the six mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.gallafen.base.DataBinderMapperImpl());
    result.add(new com.gallafen.device.DataBinderMapperImpl());
    result.add(new com.gallafen.message.DataBinderMapperImpl());
    result.add(new com.gallafen.my.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must be exactly layout/activity_splash_0. Any other non-null tag throws
          // instead of returning null.
          if ("layout/activity_splash_0".equals(tag)) {
            return new RelativeImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // The multi-view variant has no case in its switch, so after the tag check it returns null for
    // every layout, activity_splash included.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }
}
