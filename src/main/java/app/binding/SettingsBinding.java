/*
 * Holds final references to the views of a settings layout: three Switch widgets, several text
 * views and LinearLayout rows, most of the rows named with an ll prefix. A subclass locates the
 * views and passes them to the constructor, which stores each one unchanged, so every field stays
 * fixed for the binding's lifetime.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding extends ViewDataBinding {
  public final TextView aimStyle;

  public final TextView distanceUnit;

  public final TextView gpl;

  /**
   * gyroscope is a row container, not a text view; its text is held in tvGyroscope.
   */
  public final LinearLayout gyroscope;

  public final Switch hdr;

  public final TextView irLevel;

  public final TextView language;

  public final LinearLayout llAimStyle;

  public final LinearLayout llDate;

  public final LinearLayout llDistanceUnit;

  public final LinearLayout llFormat;

  public final LinearLayout llGpl;

  public final LinearLayout llHdr;

  public final LinearLayout llHigh;

  public final LinearLayout llIr;

  public final LinearLayout llLanguage;

  public final LinearLayout llReset;

  public final LinearLayout llVideoAudio;

  public final LinearLayout llWifi;

  public final TextView loopTime;

  public final LinearLayout loopVideo;

  public final LinearLayout timeMark;

  public final TextView tvGyroscope;

  public final TextView tvHigh;

  public final TextView version;

  public final Switch videoAudio;

  public final Switch watermark;

  public final TextView wifiName;

  /**
   * Parameters are in alphabetical order of field name, and a subclass must pass each view in
   * exactly this position, because the types cannot catch a swap between two views of the same
   * class, such as llDate and llFormat.
   */
  public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aimStyle, TextView distanceUnit, TextView gpl, LinearLayout gyroscope,
      Switch hdr, TextView irLevel, TextView language, LinearLayout llAimStyle,
      LinearLayout llDate, LinearLayout llDistanceUnit, LinearLayout llFormat,
      LinearLayout llGpl, LinearLayout llHdr, LinearLayout llHigh, LinearLayout llIr,
      LinearLayout llLanguage, LinearLayout llReset, LinearLayout llVideoAudio,
      LinearLayout llWifi, TextView loopTime, LinearLayout loopVideo, LinearLayout timeMark,
      TextView tvGyroscope, TextView tvHigh, TextView version, Switch videoAudio,
      Switch watermark, TextView wifiName) {
    // _localFieldCount tells the base class how many observable fields to track;
    // SettingsBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.aimStyle = aimStyle;
    this.distanceUnit = distanceUnit;
    this.gpl = gpl;
    this.gyroscope = gyroscope;
    this.hdr = hdr;
    this.irLevel = irLevel;
    this.language = language;
    this.llAimStyle = llAimStyle;
    this.llDate = llDate;
    this.llDistanceUnit = llDistanceUnit;
    this.llFormat = llFormat;
    this.llGpl = llGpl;
    this.llHdr = llHdr;
    this.llHigh = llHigh;
    this.llIr = llIr;
    this.llLanguage = llLanguage;
    this.llReset = llReset;
    this.llVideoAudio = llVideoAudio;
    this.llWifi = llWifi;
    this.loopTime = loopTime;
    this.loopVideo = loopVideo;
    this.timeMark = timeMark;
    this.tvGyroscope = tvGyroscope;
    this.tvHigh = tvHigh;
    this.version = version;
    this.videoAudio = videoAudio;
    this.watermark = watermark;
    this.wifiName = wifiName;
  }
}
