/*
 * Used by the banner library for each image.
 */
package com.calverel.reader.utils;

import android.content.Context;
import android.widget.ImageView;

import com.calverel.reader.utils.glide.GlideApp;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图的图片加载：地址或资源 id 都交给 Glide
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path object goes to load unchanged, so Glide picks the model type.
        GlideApp.with(context)
                .load(path)
                .into(imageView);
    }
}
