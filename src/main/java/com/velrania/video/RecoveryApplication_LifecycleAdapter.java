/*
 * Routes process lifecycle events to RecoveryApplication through direct calls. Only ON_START is
 * handled, and it reaches onMoveToForeground.
 */
package com.velrania.video;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class RecoveryApplication_LifecycleAdapter implements GeneratedAdapter {
  final RecoveryApplication receiver;

  RecoveryApplication_LifecycleAdapter(final RecoveryApplication receiver) {
    this.receiver = receiver;
  }

  @Override
  public void callMethods(final LifecycleOwner owner, final Lifecycle.Event event, final boolean onAny, final MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The pass made for any-event handlers does nothing, because the receiver has no such handler.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // When a logger is present, the call runs only if the logger approves it.
      if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
        receiver.onMoveToForeground();
      }
    }
  }
}
