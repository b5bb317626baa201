/*
 * Adapts Glide to the banner library's ImageLoader: each banner image path goes through loadImage,
 * which loads the model straight into the view.
 */
package com.selnono.ugo.tool;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView view) {
        loadImage(context,path,view);
    }

    public void loadImage(Context context, Object model, ImageView target){
        Glide.with(context).load(model).into(target);
    }
}
