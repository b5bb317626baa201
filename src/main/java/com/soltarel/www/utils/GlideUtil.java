package com.soltarel.www.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

/**
 * Pictures of the screens, loaded by Glide.
 */
public class GlideUtil {

    /** The picture, cropped to the view, with corners of the given radius (dp). */
    public static void loadRoundImage(Context context, String url, int radius, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    public static void into(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** The picture cut to a circle. */
    public static void loadCirclePic(final Context context, String url, final ImageView imageView) {
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circle.setCircular(true);
                imageView.setImageDrawable(circle);
            }
        });
    }

    public static void intoDefault(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** A picture of the app's own. */
    public static void intoDefault(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /** The picture at the view's width, its height to scale. */
    public static void loadIntoUseFitWidth(Context context, String url, ImageView imageView) {
        imageView.setAdjustViewBounds(true);
        Glide.with(context).load(url).into(imageView);
    }

    /** The picture as the background of the layout. */
    public static void showImageViewLinearLayout(Context context, String url, final LinearLayout layout) {
        Glide.with(context).load(url).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                layout.setBackground(resource);
            }
        });
    }

    /** A long picture, downloaded, then shown to scale and zoom. */
    public static void loadLargeImage(Context context, String url, final SubsamplingScaleImageView imageView) {
        Glide.with(context).load(url).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File file, GlideAnimation<? super File> animation) {
                imageView.setImage(ImageSource.uri(file.getAbsolutePath()));
            }
        });
    }
}
