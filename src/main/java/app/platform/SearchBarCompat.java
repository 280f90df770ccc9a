/*
 * Wraps a SearchBar handwriting-bounds call that takes two offsets and passes zero for the other
 * two sides, plus a method that constructs a DeletionRequest.Builder without returning it.
 */
package app.platform;

import android.adservices.measurement.DeletionRequest;

import com.google.android.material.search.SearchBar;

public final class SearchBarCompat {

  public static void setHandwritingOffsets(SearchBar bar, float xOffset, float yOffset) {
    bar.setHandwritingBoundsOffsets(xOffset, 0f, yOffset, 0f);
  }

  public static void noop() {
  }

  public static void newDeletionRequestBuilder() {
    new DeletionRequest.Builder();
  }
}
