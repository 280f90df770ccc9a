/*
 * Forwards an origin string to a GetCredentialRequest.Builder; noop has an empty body.
 */
package app.platform;

import android.credentials.GetCredentialRequest;

public final class CredentialOriginCompat {

  public static void noop() {
  }

  public static void setOrigin(GetCredentialRequest.Builder builder, String creds) {
    builder.setOrigin(creds);
  }
}
