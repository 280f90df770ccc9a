/*
 * Static one-line wrappers around two platform calls: one sets a DialogHostActivity's open
 * transition to slide animations, and the other builds a ClearCredentialStateRequest from a
 * Bundle.
 */
package app.platform;

import android.credentials.ClearCredentialStateRequest;
import android.os.Bundle;

import app.ui.handlers.DialogHostActivity;

import com.garnetix.app.android.highlighttodo.R;

public final class ClearCredentialCompat {

  /**
   * Applies to the open transition: the entering screen slides in from the end and the leaving one
   * slides out toward the start.
   */
  public static void overrideReverseTransition(DialogHostActivity activity) {
    activity.overrideActivityTransition(
        DialogHostActivity.OVERRIDE_TRANSITION_OPEN,
        R.anim.slide_from_end,
        R.anim.slide_to_start);
  }

  public static ClearCredentialStateRequest newClearCredentialStateRequest(Bundle requestData) {
    return new ClearCredentialStateRequest(requestData);
  }
}
