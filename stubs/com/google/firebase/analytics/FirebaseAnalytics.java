// Stand-in for Google's Firebase Analytics (an analytics service that cannot be reached here):
// logs each event with its parameters to the Android log instead of sending it.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

  public static final class Param {
    public static final String ITEM_ID = "item_id";
    public static final String ITEM_NAME = "item_name";
    public static final String ITEM_CATEGORY = "item_category";

    private Param() {}
  }

  public static final class Event {
    public static final String APP_OPEN = "app_open";
    public static final String SELECT_CONTENT = "select_content";

    private Event() {}
  }

  private static FirebaseAnalytics instance;

  private FirebaseAnalytics() {}

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    if (instance == null) {
      instance = new FirebaseAnalytics();
    }
    return instance;
  }

  /**
   * Only logs locally, unlike Firebase Analytics, which records the event for upload to Firebase.
   */
  public void logEvent(String name, Bundle params) {
    Log.i("FirebaseAnalytics", name + " " + params);
  }
}
