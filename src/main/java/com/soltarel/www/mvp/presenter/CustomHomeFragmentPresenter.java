/*
 * Fetches the home screen's data and hands each result to the view, one method per request. Every
 * request follows the same path: a MainModel or PersonModule call, RxUtil's observableIO2Main and
 * a result handler, then a ProgressObserver whose onSuccess passes the payload to getView().
 * getCutomData also turns the fetched layout into vlayout adapters. Those adapters fill the
 * DelegateAdapter that initRecyclerView attaches, so the view is expected to call initRecyclerView
 * first.
 */
package com.soltarel.www.mvp.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.selnono.ugo.R;
import com.soltarel.www.bean.AdvertModel;
import com.soltarel.www.bean.ClassfyModel;
import com.soltarel.www.bean.ComponentsBean;
import com.soltarel.www.bean.HomeLayoutModel;
import com.soltarel.www.bean.IconModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.https.BaseResponse;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.CustomeHomeFragmentContract;
import com.soltarel.www.mvp.model.MainModel;
import com.soltarel.www.mvp.model.PersonModule;
import com.selnono.ugo.tool.GlideImageLoader;
import com.soltarel.www.utils.GlideUtil;
import com.soltarel.www.utils.IntentUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab's data. The custom layout's modules become vlayout adapters: a banner module a
 * slideshow, any other a grid; a tap on their pictures goes where the picture says.
 */
public class CustomHomeFragmentPresenter extends CustomeHomeFragmentContract.Presenter {

    @Override
    public DelegateAdapter initRecyclerView(RecyclerView recyclerView) {
        // The DelegateAdapter is built from the same VirtualLayoutManager that the RecyclerView
        // uses, because vlayout places each sub-adapter's cells through that manager. The adapter
        // is returned so the view can hold it and later fill it with the adapters sent to
        // setHomeDelegateAdapter.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(delegateAdapter);
        return delegateAdapter;
    }

    @Override
    public void getCutomData() {
        // Unlike the other requests here, this one goes through handNoResponseSuccess, so
        // onSuccess receives the whole BaseResponse and unwraps its data itself.
        MainModel.getInstance(Utils.getContext()).getCustomHome()
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handNoResponseSuccess())
                .subscribe(new ProgressObserver<BaseResponse<HomeLayoutModel>>(this, false, "加载中...") {
                    @Override
                    public void onSuccess(BaseResponse<HomeLayoutModel> response) {
                        HomeLayoutModel layout = response.getData();
                        // Only toolbar types 1 and 2 count as having a toolbar. A null layout or
                        // any other type, such as 0 or 3, sets no toolbar and reports false.
                        boolean hasToolbar = layout != null && (layout.getToolbar_type() == 1 || layout.getToolbar_type() == 2);
                        if (hasToolbar) {
                            getView().setToolbar(layout.getToolbar(), layout.getToolbar_type());
                        }
                        // The flag is reported in every case, before the module check, so it is
                        // still sent when the layout has no modules.
                        getView().setHaseToolBar(hasToolbar);
                        // With no layout, a null module list or an empty one, the view receives
                        // null rather than an empty list, and no adapters are built.
                        if (layout == null || layout.getModules() == null || layout.getModules().isEmpty()) {
                            getView().setHomeDelegateAdapter(null);
                            return;
                        }
                        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
                        for (HomeLayoutModel.Module module : layout.getModules()) {
                            // Modules map one to one, in order, onto adapters. Only the exact kind
                            // "banner" gives a slideshow; any other kind, including null, gives a
                            // grid. Its column count is raised to at least 1, so 0 or -2 becomes
                            // one column while 4 stays 4.
                            adapters.add("banner".equals(module.getKind()) ? new BannerAdapter(module.getItems())
                                    : new GridAdapter(module.getItems(), Math.max(1, module.getColumns())));
                        }
                        getView().setHomeDelegateAdapter(adapters);
                    }
                });
    }

    @Override
    public void getIconClassify() {
        MainModel.getInstance(Utils.getContext()).getIconClassify()
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<List<ClassfyModel>>(this, false, "加载中...") {
                    @Override
                    public void onSuccess(List<ClassfyModel> classfy) {
                        // The classification list is passed on as received; an empty list reaches
                        // the view unchanged.
                        getView().setClassfiy(classfy);
                    }
                });
    }

    @Override
    public void getUserInfo(String uid, String channel) {
        PersonModule.getInstance(Utils.getContext()).getUserInfo(uid, channel)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<UserModel>(this, false, "加载中...") {
                    @Override
                    public void onSuccess(UserModel user) {
                        getView().setUserModel(user);
                    }
                });
    }

    @Override
    public void getAdvert(String uid, String channel) {
        MainModel.getInstance(Utils.getContext()).getHomeAdvert(uid, channel)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<List<AdvertModel>>(this, false, "加载中...") {
                    @Override
                    public void onSuccess(List<AdvertModel> adverts) {
                        getView().setAdvert(adverts);
                    }
                });
    }

    @Override
    public void getIconpage(String uid, String channel) {
        MainModel.getInstance(Utils.getContext()).getIconPage(uid, channel)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<List<IconModel>>(this, false, "加载中...") {
                    @Override
                    public void onSuccess(List<IconModel> icons) {
                        getView().setIconPage(icons);
                    }
                });
    }

    /** A slideshow of the module's pictures. */
    static class BannerAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
        /**
         * Pictures in the server's order. The banner's click index counts into this list, so the
         * order of images built in onBindViewHolder must match it.
         */
        private final List<ComponentsBean> items;

        BannerAdapter(List<ComponentsBean> items) {
            this.items = items;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            // A single full-row cell, matching the item count of 1.
            return new SingleLayoutHelper();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Banner banner = new Banner(parent.getContext());
            // Full width and 160 density-independent pixels high, converted to pixels here. At
            // density 3.0 that is 480 px; at 2.625 it is 420 px. The int cast drops any fraction.
            banner.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (160 * parent.getResources().getDisplayMetrics().density)));
            return new RecyclerView.ViewHolder(banner) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Banner banner = (Banner) holder.itemView;
            // Images are added in item order, so a tap on picture i opens items.get(i). Each bind
            // rebuilds the list from items.
            List<String> images = new ArrayList<>();
            for (ComponentsBean item : items) {
                images.add(item.getImage());
            }
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int index) {
                    IntentUtils.get().goSpecifyPage(banner.getContext(), items.get(index));
                }
            });
            // The image loader has to be set before start, which begins loading and showing the
            // pictures.
            banner.setImages(images).setImageLoader(new GlideImageLoader()).start();
        }

        @Override
        public int getItemCount() {
            // The whole module is one banner view, whatever the number of pictures.
            return 1;
        }
    }

    /** The module's pictures with their titles, columns to a row. */
    static class GridAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
        private final List<ComponentsBean> items;
        /**
         * Cells per row, handed to GridLayoutHelper. getCutomData never passes less than 1.
         */
        private final int columns;

        GridAdapter(List<ComponentsBean> items, int columns) {
            this.items = items;
            this.columns = columns;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new GridLayoutHelper(columns);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // position runs from 0 to items.size() - 1, the count given by getItemCount.
            final ComponentsBean item = items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.txt_name)).setText(item.getTitle());
            GlideUtil.into(holder.itemView.getContext(), item.getImage(), (ImageView) holder.itemView.findViewById(R.id.img_icon));
            // The listener captures the item for this position. A recycled view gets a new
            // listener, and so the right item, on each bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtils.get().goSpecifyPage(view.getContext(), item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
