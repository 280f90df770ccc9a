/*
 * Holds a single static method whose body is empty.
 */
package app.platform;

public final class NoopCompat {

  public static void noop() {
  }
}
