package com.bumptech.glide.request.a;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

/**
 * A base target for displaying a resource in an {@link android.widget.ImageView}. Resources that
 * are {@link Animatable} are started and stopped along with the target.
 *
 * @param <Z> The type of resource that will be received by this target.
 */
public abstract class ImageViewTarget<Z> extends com.bumptech.glide.request.target.ViewTarget<ImageView, Z>
    implements com.bumptech.glide.request.transition.Transition.ViewAdapter {

  /**
   * Holds the current resource only when it is Animatable, otherwise null. onStart, onStop and
   * onLoadCleared act on it alone.
   */
  @Nullable
  private Animatable animatable;

  public ImageViewTarget(ImageView view) {
    super(view);
  }

  /**
   * Sets the given {@link android.graphics.drawable.Drawable} on the view using {@link
   * android.widget.ImageView#setImageDrawable(android.graphics.drawable.Drawable)}.
   *
   * @param drawable The drawable to show, or null to clear the view.
   */
  public void setDrawable(Drawable drawable) {
    view.setImageDrawable(drawable);
  }

  @Override
  @Nullable
  public Drawable getCurrentDrawable() {
    return view.getDrawable();
  }

  @Override
  public void onLoadStarted(@Nullable Drawable placeholder) {
    super.onLoadStarted(placeholder);
    // Passing null as Z drops the held Animatable and clears the view before the placeholder is
    // shown.
    setResourceInternal(null);
    setDrawable(placeholder);
  }

  @Override
  public void onLoadFailed(@Nullable Drawable errorDrawable) {
    super.onLoadFailed(errorDrawable);
    // The held Animatable is dropped and setResource receives null before the error drawable is
    // set, so a failed load never leaves the old resource in place.
    setResourceInternal(null);
    setDrawable(errorDrawable);
  }

  @Override
  public void onLoadCleared(@Nullable Drawable placeholder) {
    super.onLoadCleared(placeholder);
    // Stop the animation here, because the next call drops the only reference to it.
    if (animatable != null) {
      animatable.stop();
    }
    setResourceInternal(null);
    setDrawable(placeholder);
  }

  @Override
  public void onResourceReady(@NonNull Z resource,
      @Nullable com.bumptech.glide.request.transition.Transition<? super Z> transition) {
    // With no transition, or one that declines, show the resource directly. Otherwise the
    // transition has set it, so only the Animatable tracking is updated.
    if (transition == null || !transition.transition(resource, this)) {
      setResourceInternal(resource);
    } else {
      // The transition has already put the resource in the view. The Animatable still has to be
      // recorded and started here, or onStart and onStop would miss it.
      maybeUpdateAnimatable(resource);
    }
  }

  @Override
  public void onStart() {
    if (animatable != null) {
      // Restarts the animation when the lifecycle starts again after onStop.
      animatable.start();
    }
  }

  @Override
  public void onStop() {
    if (animatable != null) {
      animatable.stop();
    }
  }

  /**
   * Show the resource first, then start any animation on it.
   */
  private void setResourceInternal(@Nullable Z resource) {
    setResource(resource);
    maybeUpdateAnimatable(resource);
  }

  private void maybeUpdateAnimatable(@Nullable Z resource) {
    if (resource instanceof Animatable) {
      // Only the latest Animatable resource is held, so onStart and onStop act on it alone.
      this.animatable = (Animatable) resource;
      animatable.start();
    } else {
      // A resource that is not Animatable clears the reference, so onStart and onStop then do
      // nothing.
      this.animatable = null;
    }
  }

  /**
   * Displays the given resource in the view.
   *
   * @param resource A resource of type {@link Z}.
   */
  protected abstract void setResource(@Nullable Z resource);
}
