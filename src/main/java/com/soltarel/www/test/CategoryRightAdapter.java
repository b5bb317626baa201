/*
 * Section adapter for the right-hand grid: header rows show the category name, and item rows show
 * a sub-category name and a circular icon. Icons load through Glide only while isScrolling is
 * false; the owning fragment flips that flag on scroll-state changes and rebinds the list once
 * scrolling stops.
 */
package com.soltarel.www.test;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.selnono.ugo.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltarel.www.bean.MySectionModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

/**
 * 右边菜单
 */

@Deprecated
public class CategoryRightAdapter extends BaseSectionQuickAdapter<MySectionModel, BaseViewHolder> {
    /**
     * Set from outside through setScrolling; while true, convert binds names but starts no image
     * loads.
     */
    private boolean isScrolling = false;

    public CategoryRightAdapter(int layoutResId, int sectionHeadResId, List<MySectionModel> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    // 滚动时不加载图片，避免快速滚动时图片渲染慢
    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MySectionModel item) {
        helper.setText(R.id.tv_head_name, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySectionModel item) {
        helper.setText(R.id.tv_category_detail_name, item.t.getName());
        ImageView imageView = helper.getView(R.id.img_goods);
        // With a null or empty icon no load is started and nothing is set on the image view.
        if (!TextUtils.isEmpty(item.t.getIcon())) {
            if (!isScrolling) {

                Observable.create(new ObservableOnSubscribe<BitmapImageViewTarget>() {
                                @Override
                                public void subscribe(ObservableEmitter<BitmapImageViewTarget> e) throws Exception {

                                }
                            });

                // The same drawable serves as placeholder and error image, and
                // DiskCacheStrategy.NONE keeps loaded bitmaps out of Glide's disk cache.
                Glide.with(mContext).load(item.t.getIcon()).asBitmap().placeholder(R.drawable.ic_zhanwei_potential_img)
                        .error(R.drawable.ic_zhanwei_potential_img)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(new BitmapImageViewTarget(imageView) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                // Wraps the loaded bitmap in a RoundedBitmapDrawable set to
                                // circular, so the icon is drawn as a circle before it is set on
                                // the view.
                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                imageView.setImageDrawable(circularBitmapDrawable);
                            }
                        });
            }
        }
    }
}
