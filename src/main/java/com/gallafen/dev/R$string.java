/*
 * Declares integer ids for string resources. Only the ids are here; the text comes from the
 * resources packed with the app. The entries include keys with google_ and gcm_ prefixes alongside
 * app_name.
 */
package com.gallafen.dev;

public final class R$string {
  public static final int action_settings=2131820603;

  public static final int app_name=2131820612;

  public static final int com_google_firebase_crashlytics_mapping_file_id=2131820650;

  public static final int dash_power=2131820670;

  public static final int gcm_defaultSenderId=2131820776;

  public static final int google_api_key=2131820779;

  public static final int google_app_id=2131820780;

  public static final int google_crash_reporting_api_key=2131820781;

  public static final int google_storage_bucket=2131820782;

  public static final int project_id=2131820931;
}
