/*
 * Runs each command synchronously on the calling thread before execute returns, so any exception
 * the command throws reaches the caller.
 */
package app.platform;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
  public final int priority;

  public DirectExecutor(int priority) {
    this.priority = priority;
  }

  @Override
  public final void execute(Runnable command) {
    var priority = this.priority;
    command.run();
  }
}
