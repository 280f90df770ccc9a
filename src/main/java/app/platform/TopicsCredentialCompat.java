/*
 * Static factories for two platform builders: an empty GetTopicsRequest.Builder, and a
 * CredentialOption.Builder made from a type string, an options Bundle and a provider-options
 * Bundle.
 */
package app.platform;

import android.adservices.topics.GetTopicsRequest;
import android.credentials.CredentialOption;
import android.os.Bundle;

public final class TopicsCredentialCompat {

  public static GetTopicsRequest.Builder newGetTopicsRequestBuilder() {
    return new GetTopicsRequest.Builder();
  }

  public static CredentialOption.Builder newCredentialOptionBuilder(String type, Bundle options,
      Bundle providerOptions) {
    return new CredentialOption.Builder(type, options, providerOptions);
  }

}
