package com.calverel.reader.utils.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module, from which Glide's annotation processor makes GlideApp.
 */
@GlideModule
public final class ReaderGlideModule extends AppGlideModule {
}
