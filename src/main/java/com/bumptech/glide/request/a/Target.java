package com.bumptech.glide.request.a;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A base interface for displaying the results of an asynchronous load task, such as an image.
 *
 * @param <R> The type of the resource this target will receive.
 */
public interface Target<R> extends com.bumptech.glide.manager.LifecycleListener {


  /**
   * Called when the load has started.
   *
   * @param placeholder Optional {@link Drawable} to display.
   */
  void onLoadStarted(@Nullable Drawable placeholder);

  /**
   * Called if the load failed.
   *
   * @param errorDrawable Optional {@link Drawable} to display.
   */
  void onLoadFailed(@Nullable Drawable errorDrawable);

  /**
   * Called when the resource load succeeds.
   *
   * @param resource   The loaded resource.
   * @param transition The adapter that may animate the given resource onto the view.
   */
  void onResourceReady(@NonNull R resource,
      @Nullable com.bumptech.glide.request.transition.Transition<? super R> transition);

  /**
   * Called when the load is cleared.
   *
   * @param placeholder Optional {@link Drawable} to display.
   */
  void onLoadCleared(@Nullable Drawable placeholder);

  /**
   * Passes the size of this target to the given {@link com.bumptech.glide.request.target.SizeReadyCallback}.
   */
  void getSize(@NonNull com.bumptech.glide.request.target.SizeReadyCallback cb);


  /**
   * Removes the given {@link com.bumptech.glide.request.target.SizeReadyCallback}.
   */
  void removeCallback(@NonNull com.bumptech.glide.request.target.SizeReadyCallback cb);


  /**
   * Sets the {@link com.bumptech.glide.request.Request} for this target.
   *
   * @see #getRequest()
   *
   * @param request The request.
   */
  void setRequest(@Nullable com.bumptech.glide.request.Request request);


  /**
   * Returns the {@link com.bumptech.glide.request.Request} for this target, if any.
   *
   * @see #setRequest(com.bumptech.glide.request.Request)
   *
   * @return The request.
   */
  @Nullable
  com.bumptech.glide.request.Request getRequest();
}
