package com.bumptech.glide.request.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A target that, once its resource is ready, clears itself on the main thread.
 */
public final class PreloadTarget<Z> extends com.bumptech.glide.request.target.SimpleTarget<Z> {

  /**
   * Runs on the main looper, so the clear happens on the main thread whichever thread delivers the
   * resource. Only code 1 is handled. Other codes return false.
   */
  private static final Handler HANDLER = new Handler(Looper.getMainLooper(),
      new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
          // Code 1 is the only message this handler takes. It carries the target to clear in obj.
          if (message.what == 1) {
            ((PreloadTarget<?>) message.obj).clear();
            return true;
          }
          return false;
        }
      });

  private final com.bumptech.glide.RequestManager requestManager;

  /**
   * Creates a target for the given width and height.
   *
   * @param tracker The object used to clear this target.
   */
  public static <Z> PreloadTarget<Z> obtain(com.bumptech.glide.RequestManager tracker, int width, int height) {
    // Each call builds a new instance. Nothing here is pooled or reused.
    return new PreloadTarget<Z>(tracker, width, height);
  }

  private PreloadTarget(com.bumptech.glide.RequestManager tracker, int width, int height) {
    super(width, height);
    this.requestManager = tracker;
  }

  /**
   * The resource is neither kept nor shown. Its arrival only schedules the clear.
   */
  @Override
  public void onResourceReady(@NonNull Z resource,
      @Nullable com.bumptech.glide.request.transition.Transition<? super Z> transition) {
    // Clearing is posted rather than done inline, so it runs after onResourceReady returns.
    HANDLER.obtainMessage(1, this).sendToTarget();
  }

  void clear() {
    // Hands this target back to the RequestManager it was created with. This is always called on
    // the main thread through HANDLER.
    requestManager.clear(this);
  }
}
