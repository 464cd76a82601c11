/*
 * Resolves the data binding class for each of this module's seven layouts. The static block fills
 * two tables once: TAG_LAYOUT_ID_LOOKUP turns a root view tag into a layout resource id for
 * getLayoutId, and INTERNAL_LAYOUT_ID_LOOKUP turns a layout resource id into a small local key for
 * getDataBinder. getDataBinder switches on that key and then compares the view's tag, so the
 * portrait and landscape variants of one layout get different binding classes. collectDependencies
 * returns the mappers from three other packages.
 */
package com.gallafen.my;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding2.AddItemsAltBinding;
import app.binding2.AddItemsBinding;
import app.binding2.FaqAltBinding;
import app.binding2.FaqBinding;
import app.binding2.HeadsVersionAltBinding;
import app.binding2.HeadsVersionBinding;
import app.binding2.LinearHeadsAltBinding;
import app.binding2.LinearHeadsBinding;
import app.binding2.MyLandBinding;
import app.binding2.MyPadBinding2;
import app.binding2.MyPortBinding;
import app.binding2.VersionUpdateBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local keys start at 1 because SparseIntArray.get returns 0 for a missing key, so in
   * getDataBinder 0 means the layout does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYAPPKEYDESCRIPTION = 1;

  private static final int LAYOUT_ACTIVITYAPPVERSION = 2;

  private static final int LAYOUT_ACTIVITYINTRODUCTION = 3;

  private static final int LAYOUT_ACTIVITYMANUALAPP = 4;

  private static final int LAYOUT_ACTIVITYOTA = 5;

  private static final int LAYOUT_FRAGMENTMY = 6;

  private static final int LAYOUT_FRAGMENTMYPAD = 7;

  /**
   * Keyed by R.layout id and valued by the LAYOUT_ constants above; sized for the seven layouts it
   * holds.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  /**
   * Maps each root view tag handled below to its R.layout id.
   */
  private static final HashMap<String, Integer> TAG_LAYOUT_ID_LOOKUP = new HashMap<String, Integer>(12);

  static {
    // Each layout maps to its own local key, and getDataBinder's switch has exactly one case per
    // key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_key_description, LAYOUT_ACTIVITYAPPKEYDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_version, LAYOUT_ACTIVITYAPPVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_introduction, LAYOUT_ACTIVITYINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manual_app, LAYOUT_ACTIVITYMANUALAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ota, LAYOUT_ACTIVITYOTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_pad, LAYOUT_FRAGMENTMYPAD);
    // Layouts with port and land variants get two tags that both map to the same layout id;
    // activity_ota and fragment_my_pad have only a single "layout/" tag each, for twelve entries
    // in all.
    TAG_LAYOUT_ID_LOOKUP.put("layout-port/activity_app_key_description_0", R.layout.activity_app_key_description);
    TAG_LAYOUT_ID_LOOKUP.put("layout-land/activity_app_key_description_0", R.layout.activity_app_key_description);
    TAG_LAYOUT_ID_LOOKUP.put("layout-port/activity_app_version_0", R.layout.activity_app_version);
    TAG_LAYOUT_ID_LOOKUP.put("layout-land/activity_app_version_0", R.layout.activity_app_version);
    TAG_LAYOUT_ID_LOOKUP.put("layout-land/activity_introduction_0", R.layout.activity_introduction);
    TAG_LAYOUT_ID_LOOKUP.put("layout-port/activity_introduction_0", R.layout.activity_introduction);
    TAG_LAYOUT_ID_LOOKUP.put("layout-port/activity_manual_app_0", R.layout.activity_manual_app);
    TAG_LAYOUT_ID_LOOKUP.put("layout-land/activity_manual_app_0", R.layout.activity_manual_app);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_ota_0", R.layout.activity_ota);
    TAG_LAYOUT_ID_LOOKUP.put("layout-land/fragment_my_0", R.layout.fragment_my);
    TAG_LAYOUT_ID_LOOKUP.put("layout-port/fragment_my_0", R.layout.fragment_my);
    TAG_LAYOUT_ID_LOOKUP.put("layout/fragment_my_pad_0", R.layout.fragment_my_pad);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag returns 0, which callers read as no layout from this mapper.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TAG_LAYOUT_ID_LOOKUP.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No binding id names are kept here; the merged mapper asks the dependencies instead.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table gives 0, so the switch is skipped and the method returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag set on the inflated root view is what picks the variant class, so an untagged view
      // cannot be resolved.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAPPKEYDESCRIPTION: {
          // For example, a root tagged "layout-port/activity_app_key_description_0" gets
          // LinearHeadsAltBinding, and the same layout tagged "layout-land/..." gets
          // LinearHeadsBinding.
          if ("layout-port/activity_app_key_description_0".equals(tag)) {
            return new LinearHeadsAltBinding(component, view);
          }
          if ("layout-land/activity_app_key_description_0".equals(tag)) {
            return new LinearHeadsBinding(component, view);
          }
          // For a known layout, an unexpected tag throws instead of falling through to null.
          throw new IllegalArgumentException("The tag for activity_app_key_description is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPVERSION: {
          if ("layout-port/activity_app_version_0".equals(tag)) {
            return new HeadsVersionAltBinding(component, view);
          }
          if ("layout-land/activity_app_version_0".equals(tag)) {
            return new HeadsVersionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_version is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTRODUCTION: {
          // Landscape is tested first here; the order has no effect because a view carries only
          // one tag.
          if ("layout-land/activity_introduction_0".equals(tag)) {
            return new FaqBinding(component, view);
          }
          if ("layout-port/activity_introduction_0".equals(tag)) {
            return new FaqAltBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_introduction is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANUALAPP: {
          if ("layout-port/activity_manual_app_0".equals(tag)) {
            return new AddItemsAltBinding(component, view);
          }
          if ("layout-land/activity_manual_app_0".equals(tag)) {
            return new AddItemsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manual_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTA: {
          // Single-variant layouts accept only their plain "layout/" tag.
          if ("layout/activity_ota_0".equals(tag)) {
            return new VersionUpdateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ota is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMY: {
          if ("layout-land/fragment_my_0".equals(tag)) {
            return new MyLandBinding(component, view);
          }
          if ("layout-port/fragment_my_0".equals(tag)) {
            return new MyPortBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYPAD: {
          if ("layout/fragment_my_pad_0".equals(tag)) {
            return new MyPadBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_pad is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids outside INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The multi-root form returns null for a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // For this module's layouts it only checks that the first view has a tag, throwing if not; no
    // case builds a binding, so it returns null either way.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list with three new mapper instances, in the order added, is built on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.gallafen.base.DataBinderMapperImpl());
    return result;
  }
}
