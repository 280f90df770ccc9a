/*
 * Static wrappers around two platform calls: one marks an EditText as a handwriting delegate, and
 * the other creates a GetCredentialRequest.Builder from a Bundle.
 */
package app.platform;

import android.credentials.GetCredentialRequest;
import android.os.Bundle;
import android.widget.EditText;

public final class HandwritingCompat {

  public static void enableHandwriting(EditText editText) {
    editText.setIsHandwritingDelegate(true);
  }

  public static void noop() {
  }

  public static GetCredentialRequest.Builder newGetCredentialRequestBuilder(Bundle bundle) {
    return new GetCredentialRequest.Builder(bundle);
  }
}
