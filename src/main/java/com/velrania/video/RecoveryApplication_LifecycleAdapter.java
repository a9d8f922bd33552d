package com.velrania.video;

import androidx.lifecycle.d_2;
import androidx.lifecycle.e_2;
import androidx.lifecycle.i;
import androidx.lifecycle.n;

public class RecoveryApplication_LifecycleAdapter implements d_2 {
  final RecoveryApplication receiver;

  RecoveryApplication_LifecycleAdapter(final RecoveryApplication receiver) {
    this.receiver = receiver;
  }

  @Override
  public void a(final i owner, final e_2.b_2 event, final boolean onAny, final n logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == e_2.b_2.ON_START) {
      if (!hasLogger || logger.a("onMoveToForeground", 1)) {
        receiver.onMoveToForeground();
      }
    }
  }
}
