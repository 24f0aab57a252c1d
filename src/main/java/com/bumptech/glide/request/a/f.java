package com.bumptech.glide.request.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A target that, once its resource is ready, clears itself on the main thread.
 */
public final class f<Z> extends com.bumptech.glide.request.target.SimpleTarget<Z> {

  /**
   * Runs on the main looper, so the clear happens on the main thread whichever thread delivers the
   * resource. Only code 1 is handled. Other codes return false.
   */
  private static final Handler a = new Handler(Looper.getMainLooper(),
      new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
          if (message.what == 1) {
            ((f<?>) message.obj).a();
            return true;
          }
          return false;
        }
      });

  private final com.bumptech.glide.RequestManager b;

  /**
   * Creates a target for the given width and height.
   *
   * @param tracker The object used to clear this target.
   */
  public static <Z> f<Z> a(com.bumptech.glide.RequestManager tracker, int width, int height) {
    return new f<Z>(tracker, width, height);
  }

  private f(com.bumptech.glide.RequestManager tracker, int width, int height) {
    super(width, height);
    this.b = tracker;
  }

  @Override
  public void onResourceReady(@NonNull Z resource,
      @Nullable com.bumptech.glide.request.transition.Transition<? super Z> glideAnimation) {
    // Clearing is posted rather than done inline, so it runs after onResourceReady returns.
    a.obtainMessage(1, this).sendToTarget();
  }

  void a() {
    b.clear(this);
  }
}
