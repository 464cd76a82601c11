/*
 * Picks the binding class that wraps an inflated view, based on the layout resource id and the
 * string tag on the view's root. A static table turns each of 23 R.layout ids into a small
 * internal number from 1 to 23. getDataBinder looks that number up, then compares the root view's
 * tag against fixed strings, so one layout with land and port variants gets a different class per
 * orientation. Layout ids missing from the table return null, while a listed layout whose view has
 * no tag, or an unexpected one, throws. collectDependencies names five other mappers from library
 * and sibling modules that sit beside this one.
 */
package com.gallafen.device;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ClipEditBinding;
import app.binding.ClipFolderBindingImpl;
import app.binding.BannerBinding;
import app.binding.CameraSettingsBinding;
import app.binding.DeviceConnectAltBinding;
import app.binding.DeviceConnectBinding;
import app.binding.DeviceConnectSecondBinding;
import app.binding.DeviceHeadBindingImpl;
import app.binding.DrawerBinding;
import app.binding.DrawerLayoutAltBindingImpl;
import app.binding.DrawerLayoutBindingImpl;
import app.binding.FiveRelativeAltBinding;
import app.binding.FiveRelativeBinding;
import app.binding.FolderSelectAltBindingImpl;
import app.binding.FolderSelectBindingImpl;
import app.binding.FrameLinearBinding;
import app.binding.ItemHeadBinding;
import app.binding.LanguageDialogBinding;
import app.binding.LanguageDialogBinding2;
import app.binding.LinearOnlyBinding;
import app.binding.MainActivityAltBinding;
import app.binding.MainActivityBinding;
import app.binding.PreviewFragmentBinding;
import app.binding.SettingsBinding2;
import app.binding.SettingsBindingImpl;
import app.binding.TabVideoBinding;
import app.binding.VideoCardBinding;
import app.binding.VideoCardItemBinding;
import app.binding.VideoClipBindingImpl;
import app.binding.VideoListBinding;
import app.binding.VideoPlayActivityPortBinding;
import app.binding.VideoPlayerBinding2;
import app.binding.VideoPlayerBindingImpl;
import app.binding.VideoTypeBinding;
import app.binding.WheelPickerDialogBinding;
import app.binding.WheelPickerDialogLandBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state: both getDataBinder overloads only read the static lookup table and the
 * constants, and collectDependencies builds a new list each time, so any number of instances
 * behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers used as case labels in getDataBinder. They start at 1 because
   * SparseIntArray.get returns 0 for a missing key, so 0 must stay free to mean "not a layout of
   * this module". Adding a layout needs a new constant, a put in the static block and a matching
   * case, or its id keeps mapping to 0 and the view gets null.
   */
  private static final int LAYOUT_ACTIVITYCLIP = 1;

  private static final int LAYOUT_ACTIVITYFILE = 2;

  private static final int LAYOUT_ACTIVITYHOTPREVIEW = 3;

  private static final int LAYOUT_ACTIVITYLOCALFILE = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYPREVIEW = 6;

  private static final int LAYOUT_ACTIVITYPREVIEW312 = 7;

  private static final int LAYOUT_ACTIVITYSLOW = 8;

  private static final int LAYOUT_ACTIVITYSYNTHESIS = 9;

  private static final int LAYOUT_ACTIVITYVIDEOPLAY = 10;

  private static final int LAYOUT_ACTIVITYWIFICONNECT = 11;

  private static final int LAYOUT_DIVIDERLINELAYOUT = 12;

  private static final int LAYOUT_FOLDERPOPWINDOW = 13;

  private static final int LAYOUT_FRAGMENTDEVICE = 14;

  private static final int LAYOUT_FRAGMENTDEVICEPAD = 15;

  private static final int LAYOUT_FRAGMENTFILE = 16;

  private static final int LAYOUT_FRAGMENTFILEPAD = 17;

  private static final int LAYOUT_FRAGMENTPREVIEW = 18;

  private static final int LAYOUT_FRAGMENTPREVIEW312 = 19;

  private static final int LAYOUT_FRAGMENTPREVIEW312LEFT = 20;

  private static final int LAYOUT_FRAGMENTPREVIEWLEFT = 21;

  private static final int LAYOUT_LANGUAGEPOPWINDOW = 22;

  private static final int LAYOUT_LOOPVIDEOPOPWINDOW = 23;

  /**
   * Initial capacity 23 is one slot per layout constant; SparseIntArray grows on its own if more
   * entries are put. Keys are R.layout resource ids and values are the LAYOUT_ constants above.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Filled once when the class loads, before any getDataBinder call can read it. Each R.layout
    // id appears once, so no later put overwrites an earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clip, LAYOUT_ACTIVITYCLIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file, LAYOUT_ACTIVITYFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hot_preview, LAYOUT_ACTIVITYHOTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_local_file, LAYOUT_ACTIVITYLOCALFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview, LAYOUT_ACTIVITYPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview312, LAYOUT_ACTIVITYPREVIEW312);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_slow, LAYOUT_ACTIVITYSLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_synthesis, LAYOUT_ACTIVITYSYNTHESIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_play, LAYOUT_ACTIVITYVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_connect, LAYOUT_ACTIVITYWIFICONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dividerline_layout, LAYOUT_DIVIDERLINELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.folder_popwindow, LAYOUT_FOLDERPOPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device, LAYOUT_FRAGMENTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_pad, LAYOUT_FRAGMENTDEVICEPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file, LAYOUT_FRAGMENTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file_pad, LAYOUT_FRAGMENTFILEPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preview, LAYOUT_FRAGMENTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preview312, LAYOUT_FRAGMENTPREVIEW312);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preview312_left, LAYOUT_FRAGMENTPREVIEW312LEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preview_left, LAYOUT_FRAGMENTPREVIEWLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.language_popwindow, LAYOUT_LANGUAGEPOPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loop_video_popwindow, LAYOUT_LOOPVIDEOPOPWINDOW);
  }

  /**
   * Returns the five mappers of the data binding base adapters, the com.chad.library module and
   * the base, message and my modules, in that order.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five adds below. A new list and new mapper instances are made on each
    // call rather than cached.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.gallafen.base.DataBinderMapperImpl());
    result.add(new com.gallafen.message.DataBinderMapperImpl());
    result.add(new com.gallafen.my.DataBinderMapperImpl());
    return result;
  }

  /**
   * Example: layoutId R.layout.activity_file maps to 2. A root tagged
   * "layout-land/activity_file_0" yields FrameLinearBinding and "layout-port/activity_file_0"
   * yields LinearOnlyBinding, while a plain "layout/activity_file_0" throws
   * IllegalArgumentException because only the two qualified tags are known.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table comes back as 0, which skips the whole block and ends in the null
    // return at the bottom.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this module's. A view without
      // a tag is treated as an error and throws, unlike an unknown layout, which quietly returns
      // null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a binding or throws, so control never falls through to the next
      // case. Every value the table can hold has a case, so the final null is reached only for ids
      // missing from the table.
      switch(localizedLayoutId) {
        // Layouts with a single "layout/..." tag have one binding class for every orientation; any
        // other tag, including a land or port one, throws.
        case  LAYOUT_ACTIVITYCLIP: {
          if ("layout/activity_clip_0".equals(tag)) {
            return new VideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILE: {
          if ("layout-land/activity_file_0".equals(tag)) {
            return new FrameLinearBinding(component, view);
          }
          if ("layout-port/activity_file_0".equals(tag)) {
            return new LinearOnlyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOTPREVIEW: {
          if ("layout/activity_hot_preview_0".equals(tag)) {
            return new VideoPlayerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hot_preview is invalid. Received: " + tag);
        }
        // For two-variant layouts the order of the two checks does not matter: the two tags
        // differ, so at most one equals the view's tag.
        case  LAYOUT_ACTIVITYLOCALFILE: {
          if ("layout-port/activity_local_file_0".equals(tag)) {
            return new VideoCardBinding(component, view);
          }
          if ("layout-land/activity_local_file_0".equals(tag)) {
            return new VideoCardItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_local_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout-land/activity_main_0".equals(tag)) {
            return new MainActivityBinding(component, view);
          }
          if ("layout-port/activity_main_0".equals(tag)) {
            return new MainActivityAltBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREVIEW: {
          if ("layout-land/activity_preview_0".equals(tag)) {
            return new DrawerLayoutBindingImpl(component, view);
          }
          if ("layout-port/activity_preview_0".equals(tag)) {
            return new DrawerLayoutAltBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREVIEW312: {
          if ("layout/activity_preview312_0".equals(tag)) {
            return new DrawerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview312 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSLOW: {
          if ("layout-port/activity_slow_0".equals(tag)) {
            return new ClipEditBinding(component, view);
          }
          if ("layout-land/activity_slow_0".equals(tag)) {
            return new VideoClipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_slow is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYNTHESIS: {
          if ("layout/activity_synthesis_0".equals(tag)) {
            return new VideoListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_synthesis is invalid. Received: " + tag);
        }
        // Portrait gets VideoPlayActivityPortBinding and landscape gets BannerBinding. Each
        // orientation's view has its own binding class, so code using the result has to handle
        // both types.
        case  LAYOUT_ACTIVITYVIDEOPLAY: {
          if ("layout-port/activity_video_play_0".equals(tag)) {
            return new VideoPlayActivityPortBinding(component, view);
          }
          if ("layout-land/activity_video_play_0".equals(tag)) {
            return new BannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFICONNECT: {
          if ("layout-port/activity_wifi_connect_0".equals(tag)) {
            return new ItemHeadBinding(component, view);
          }
          if ("layout-land/activity_wifi_connect_0".equals(tag)) {
            return new DeviceHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_DIVIDERLINELAYOUT: {
          if ("layout-land/dividerline_layout_0".equals(tag)) {
            return new FiveRelativeBinding(component, view);
          }
          if ("layout-port/dividerline_layout_0".equals(tag)) {
            return new FiveRelativeAltBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dividerline_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLDERPOPWINDOW: {
          if ("layout-land/folder_popwindow_0".equals(tag)) {
            return new TabVideoBinding(component, view);
          }
          if ("layout-port/folder_popwindow_0".equals(tag)) {
            return new VideoTypeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for folder_popwindow is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICE: {
          if ("layout-port/fragment_device_0".equals(tag)) {
            return new DeviceConnectAltBinding(component, view);
          }
          if ("layout-land/fragment_device_0".equals(tag)) {
            return new DeviceConnectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device is invalid. Received: " + tag);
        }
        // fragment_device_pad accepts only the unqualified tag, unlike fragment_device above,
        // which splits into port and land classes.
        case  LAYOUT_FRAGMENTDEVICEPAD: {
          if ("layout/fragment_device_pad_0".equals(tag)) {
            return new DeviceConnectSecondBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_pad is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILE: {
          if ("layout-port/fragment_file_0".equals(tag)) {
            return new FolderSelectAltBindingImpl(component, view);
          }
          if ("layout-land/fragment_file_0".equals(tag)) {
            return new FolderSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILEPAD: {
          if ("layout/fragment_file_pad_0".equals(tag)) {
            return new ClipFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_pad is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIEW: {
          if ("layout/fragment_preview_0".equals(tag)) {
            return new PreviewFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIEW312: {
          if ("layout/fragment_preview312_0".equals(tag)) {
            return new CameraSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview312 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIEW312LEFT: {
          if ("layout/fragment_preview312_left_0".equals(tag)) {
            return new SettingsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview312_left is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIEWLEFT: {
          if ("layout/fragment_preview_left_0".equals(tag)) {
            return new SettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview_left is invalid. Received: " + tag);
        }
        // The tag suffix "_0" is part of the fixed string, so the comparison is an exact equals,
        // not a prefix match. A tag with any other suffix throws.
        case  LAYOUT_LANGUAGEPOPWINDOW: {
          if ("layout-land/language_popwindow_0".equals(tag)) {
            return new WheelPickerDialogBinding(component, view);
          }
          if ("layout-port/language_popwindow_0".equals(tag)) {
            return new WheelPickerDialogLandBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for language_popwindow is invalid. Received: " + tag);
        }
        case  LAYOUT_LOOPVIDEOPOPWINDOW: {
          if ("layout-land/loop_video_popwindow_0".equals(tag)) {
            return new LanguageDialogBinding(component, view);
          }
          if ("layout-port/loop_video_popwindow_0".equals(tag)) {
            return new LanguageDialogBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for loop_video_popwindow is invalid. Received: " + tag);
        }
      }
    }
    // Only reached when the layout id was not in the table; the caller gets null rather than an
    // exception.
    return null;
  }

  /**
   * Overload for a layout given as several root views. A null or empty array returns null before
   * any lookup, so views[0] below is always present.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A null tag on a known layout still throws here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for every layout in the table this overload either throws on a
      // missing tag or falls through to null. None of the 23 layouts gets a binding from an array
      // of views.
      switch(localizedLayoutId) {
      }
    }
    // Reached for unknown layout ids and for every known layout whose first view carries a tag.
    return null;
  }
}
