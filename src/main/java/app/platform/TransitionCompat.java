/*
 * Static wrappers: one sets a DialogHostActivity's close transition to slide animations, and the
 * other adds a CredentialOption to a GetCredentialRequest.Builder; noop has an empty body.
 */
package app.platform;

import android.credentials.CredentialOption;
import android.credentials.GetCredentialRequest;

import app.ui.handlers.DialogHostActivity;

import com.garnetix.app.android.highlighttodo.R;

public final class TransitionCompat {

  /**
   * Applies to the close transition: the entering screen slides in from the start and the leaving
   * one slides out toward the end.
   */
  public static void overrideSlideTransition(DialogHostActivity activity) {
    activity.overrideActivityTransition(
        DialogHostActivity.OVERRIDE_TRANSITION_CLOSE,
        R.anim.slide_from_start,
        R.anim.slide_to_end);
  }

  public static void noop() {
  }

  public static void addCredentialOption(GetCredentialRequest.Builder b, CredentialOption o) {
    b.addCredentialOption(o);
  }
}
