/*
 * Static helpers that load an image model into an ImageView through Glide, optionally with a
 * placeholder or with success and failure notifications.
 */
package com.selnono.ugo.tool;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class CommonImageLoader {

    public static void load(Context context, Object url, ImageView iv) {
        Glide.with(context).load(url).into(iv);
    }

    /**
     * The placeholder is a drawable resource id, shown until the load finishes.
     */
    public static void loadWithPlaceholder(Context context, Object url, ImageView iv, int placeholder){
        Glide.with(context).load(url).placeholder(placeholder).into(iv);

    }

    /**
     * The listener only notifies. Returning false from both handlers leaves Glide to set the image
     * or the error state itself. The casts to String hold because the model loaded here is the
     * String url. A null callback is allowed.
     */
    public static void loadWithCallback(Context context, String url, ImageView iv, final Callback callback){
        Glide.with(context).load(url).listener(new RequestListener() {
            @Override
            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                return handleLoadFailed(e,(String)model,target,isFirstResource);
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                return handleResourceReady((GlideDrawable) resource,(String)model,target,isFromMemoryCache,isFirstResource);
            }

            public boolean handleLoadFailed(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource){
                if (callback != null)
                    callback.onFailure();

                return false;
            }

            public boolean handleResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource){
                if (callback != null)
                    callback.onSuccess();
                return false;
            }
        }).into(iv);
    }


    /**
     * Both hooks default to no-ops, so a subclass overrides just the outcome it cares about.
     */
    public abstract static class Callback {
        public void onSuccess() {
        }

        public void onFailure() {

        }
    }
}
