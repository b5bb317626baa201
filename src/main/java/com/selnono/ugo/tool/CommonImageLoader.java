package com.selnono.ugo.tool;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class CommonImageLoader {

    public static void load(Context context, Object url, ImageView iv) {
        Glide.c(context).a(url).a(iv);
    }

    public static void loadWithPlaceholder(Context context, Object url, ImageView iv, int placeholder){
        Glide.c(context).a(url).d(placeholder).a(iv);

    }

    public static void loadWithCallback(Context context, String url, ImageView iv, final Callback callback){
        Glide.c(context).a(url).a(new RequestListener() {
            @Override
            public boolean onException(Exception e, Object o, Target target, boolean b) {
                return handleLoadFailed(e,(String)o,target,b);
            }

            @Override
            public boolean onResourceReady(Object o, Object o2, Target target, boolean b, boolean b2) {
                return handleResourceReady((GlideDrawable) o,(String)o2,target,b,b2);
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
        }).a(iv);
    }


    public abstract static class Callback {
        public void onSuccess() {
        }

        public void onFailure() {

        }
    }
}
