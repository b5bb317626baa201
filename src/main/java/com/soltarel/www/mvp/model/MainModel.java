package com.soltarel.www.mvp.model;

import android.content.Context;
import android.net.Uri;

import com.selnono.ugo.engine.tools.NetTool;
import com.soltarel.www.api.TaoBaoKeService;
import com.soltarel.www.bean.AdvertModel;
import com.soltarel.www.bean.ClassfyModel;
import com.soltarel.www.bean.ComponentsBean;
import com.soltarel.www.bean.GoodsShareModel;
import com.soltarel.www.bean.HomeLayoutModel;
import com.soltarel.www.bean.HomePopModel;
import com.soltarel.www.bean.IconModel;
import com.soltarel.www.bean.JDProductModel;
import com.soltarel.www.bean.JdSearchModel;
import com.soltarel.www.bean.NavModel;
import com.soltarel.www.bean.PddDetailModel;
import com.soltarel.www.bean.PddListModel;
import com.soltarel.www.bean.PddPromotionModel;
import com.soltarel.www.bean.ProductModel;
import com.soltarel.www.common.https.BasePageResponse;
import com.soltarel.www.common.https.BaseResponse;
import com.soltarel.www.common.https.RetrofitManager;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.test.MyCollectBean;
import com.soltarel.www.test.PddCategoryBean;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import java.util.List;
import java.util.Map;

/**
 * Requests for the home page, goods, collection and avatar endpoints.
 */
public class MainModel {
    private static MainModel instance;
    private final TaoBaoKeService mApiService;

    private MainModel(Context context) {
        mApiService = RetrofitManager.getInstance().getRetrofitService(TaoBaoKeService.class);
    }

    /**
     * Later calls return the first instance.
     */
    public static MainModel getInstance(Context context) {
        if (instance == null) {
            instance = new MainModel(context);
        }
        return instance;
    }

    /** The bottom tabs. */
    public Observable<BaseResponse<List<NavModel>>> getViewNav() {
        return mApiService.getViewNav(NetTool.getCommonParams());
    }

    /** The PDD goods categories, which the JD and PDD lists show as tabs. */
    public Observable<BaseResponse<List<PddCategoryBean>>> getPddCategory(String uid, String channel, String parentId) {
        Map<String, Object> params = NetTool.getCommonParams(uid, channel);
        params.put("parent_opt_id", parentId);
        return mApiService.getPddCategory(params);
    }

    /** A page of PDD goods of a keyword (the category name), in the given sort. */
    public Observable<BaseResponse<List<PddListModel>>> getPddList(String keyword, String sort, int page, String uid, String channel) {
        Map<String, Object> params = NetTool.getCommonParams(uid, channel);
        params.put("keyword", keyword);
        params.put("sort", sort);
        params.put("page", page);
        return mApiService.getPddList(params);
    }

    public Observable<BaseResponse<PddPromotionModel>> getPddPromotion(String uid, String goodsId, String channel) {
        Map<String, Object> params = NetTool.getCommonParams(uid, channel);
        params.put("goods_id", goodsId);
        return mApiService.getPddPromotion(params);
    }

    public Observable<BaseResponse<PddDetailModel>> getPddDetail(String goodsId, String uid) {
        // The channel is always sent empty here.
        Map<String, Object> params = NetTool.getCommonParams(uid, "");
        params.put("goods_id", goodsId);
        return mApiService.getPddDetail(params);
    }

    /** A page of JD goods. */
    public Observable<BaseResponse<List<JDProductModel>>> getJdList(int page, String uid, String channel) {
        Map<String, Object> params = NetTool.getCommonParams(uid, channel);
        params.put("page", page);
        return mApiService.getJdList(params);
    }

    public Observable<BaseResponse<JDProductModel>> getJDDetail(String pid, String customParameters, String uid, String token) {
        // The token goes in the second slot of getCommonParams, where most calls pass the channel.
        Map<String, Object> params = NetTool.getCommonParams(uid, token);
        params.put("item_id", pid);
        params.put("custom_parameters", customParameters);
        return mApiService.getJDDetail(params);
    }

    /** The affiliate link of a JD item (eliteId carries the item id) with its coupon. */
    public Observable<BaseResponse<JDProductModel>> getJDGaoYong(String skuId, String eliteId, String couponUrl, String uid, String token) {
        // As in getJDDetail, the token fills the channel's slot.
        Map<String, Object> params = NetTool.getCommonParams(uid, token);
        params.put("sku_id", skuId);
        params.put("item_id", eliteId);
        params.put("coupon_url", couponUrl);
        return mApiService.getJDGaoYong(params);
    }

    /** A Taobao product, with whether the user collected it. */
    public Observable<BaseResponse<ProductModel>> getGoodsDetail(String itemId, String uid, String channel) {
        Map<String, Object> params = NetTool.getCommonParams(uid, channel);
        params.put("item_id", itemId);
        return mApiService.getGoodsDetail(params);
    }

    public Observable<BaseResponse<GoodsShareModel>> goodsShare(String uid, String skuId, String token) {
        // The token fills the channel's slot, and the skuId goes under item_id.
        Map<String, Object> params = NetTool.getCommonParams(uid, token);
        params.put("item_id", skuId);
        return mApiService.goodsShare(params);
    }

    /**
     * Every price and commission is sent as the string given, with no formatting or checks here.
     */
    public Observable<BaseResponse> appCollectionAdd(String itemId, String itemPic, String itemTitle, String source, String itemPrice,
                                                     String itemEndPrice, String couponmoney, String tkmoney, String tkrates, String uid, String channel) {
        Map<String, Object> params = NetTool.getCommonParams(uid, channel);
        params.put("item_id", itemId);
        params.put("item_pic", itemPic);
        params.put("item_title", itemTitle);
        params.put("source", source);
        params.put("item_price", itemPrice);
        params.put("item_end_price", itemEndPrice);
        params.put("couponmoney", couponmoney);
        params.put("tkmoney", tkmoney);
        params.put("tkrates", tkrates);
        return mApiService.appCollectionAdd(params);
    }

    public Observable<BaseResponse> appCollectionDel(String itemId, String uid, String channel) {
        Map<String, Object> params = NetTool.getCommonParams(uid, channel);
        params.put("item_id", itemId);
        return mApiService.appCollectionDel(params);
    }

    /** The keywords most searched for. */
    public Observable<BaseResponse<List<String>>> getHotKey() {
        return mApiService.getHotKey(NetTool.getCommonParams());
    }

    /** A page of Taobao goods whose titles hold the keyword, in the given sort. */
    public Observable<BaseResponse<List<ProductModel>>> getGoodsSearch(String keyword, String sort, int page, String uid, String channel, int level) {
        Map<String, Object> params = NetTool.getCommonParams(uid, channel);
        params.put("keyword", keyword);
        params.put("sort", sort);
        params.put("page", page);
        params.put("level", level);
        return mApiService.getGoodsSearch(params);
    }

    /** A page of the user's collection. */
    public Observable<BasePageResponse<List<MyCollectBean>>> appCollectionList(String uid, String channel, String pageNumber, String pageSize) {
        Map<String, Object> params = NetTool.getCommonParams(uid, channel);
        // The page number and size go as strings, unlike getPddList's int page.
        params.put("page", pageNumber);
        params.put("page_size", pageSize);
        return mApiService.appCollectionList(params);
    }

    /** Whether the user may see the team's orders: errorcode 2 for a user who is not a member. */
    @SuppressWarnings("rawtypes")
    public Observable<BaseResponse> getTeamOrderPage(String uid, String channel) {
        // The response is raw, so its data is not typed.
        return mApiService.getTeamOrderPage(NetTool.getCommonParams(uid, channel));
    }

    /** A page of goods to guess the user likes, at the cursor the last page answered. */
    public Observable<BasePageResponse<List<ProductModel>>> getGoodHaoList(String type, String minId, String cursor, String uid, String channel, int level) {
        Map<String, Object> params = NetTool.getCommonParams(uid, channel);
        params.put("type", type);
        params.put("min_id", minId);
        // The cursor goes under the key page, and the server reads it as the page.
        params.put("page", cursor);
        params.put("level", level);
        return mApiService.getGoodHaoList(params);
    }

    /** A page of a category's goods (its cid, or a keyword) in the given sort. */
    public Observable<BasePageResponse<List<ProductModel>>> getCategoryproductlist(String keyword, String pageSize, String cid, String page,
                                                                                 String sort, String uid, String channel) {
        Map<String, Object> params = NetTool.getCommonParams(uid, channel);
        params.put("keyword", keyword);
        params.put("page_size", pageSize);
        params.put("cid", cid);
        params.put("page", page);
        params.put("sort", sort);
        return mApiService.getCategoryproductlist(params);
    }

    /** The custom home layout, when the mall has one. */
    public Observable<BaseResponse<HomeLayoutModel>> getCustomHome() {
        return mApiService.getCustomHome(NetTool.getCommonParams());
    }

    /** The home page's category tabs. */
    public Observable<BaseResponse<List<ClassfyModel>>> getIconClassify() {
        return mApiService.getIconClassify(NetTool.getCommonParams());
    }

    /** The home banners. */
    public Observable<BaseResponse<List<AdvertModel>>> getHomeAdvert(String uid, String channel) {
        return mApiService.getHomeAdvert(NetTool.getCommonParams(uid, channel));
    }

    /** The home icon grid. */
    public Observable<BaseResponse<List<IconModel>>> getIconPage(String uid, String channel) {
        return mApiService.getIconPage(NetTool.getCommonParams(uid, channel));
    }

    /** The adverts of a place (2 splash, 3 the main screen's popup, 4 and 5 the personal centre). */
    public Observable<BaseResponse<List<ComponentsBean>>> getAdavertFullScreen(String position, String uid) {
        // Built without uid and channel; uid is then added on its own, so the channel is never
        // sent.
        Map<String, Object> params = NetTool.getCommonParams();
        params.put("position", position);
        params.put("uid", uid);
        return mApiService.getAdavertFullScreen(params);
    }

    /** Whether the user may see the order tab: errorcode 0 yes, 2 members only. */
    public Observable<BaseResponse> getUserOderPage(String uid, String channel) {
        return mApiService.getUserOderPage(NetTool.getCommonParams(uid, channel));
    }

    /** The copied text as an affiliate link of the shop of the type (2 JD). */
    public Observable<BaseResponse<JdSearchModel>> getJdPddSearch(String type, String keyword, String extra, String page,
                                                                String uid, String channel, int level) {
        Map<String, Object> params = NetTool.getCommonParams(uid, channel);
        params.put("type", type);
        params.put("keyword", keyword);
        params.put("extra", extra);
        params.put("page", page);
        params.put("level", level);
        return mApiService.getJdPddSearch(params);
    }

    /** The home popups; signed out, the user's id and channel are null and not sent. */
    public Observable<BaseResponse<List<HomePopModel>>> getHomePop(String uid, String channel) {
        return mApiService.getHomePop(uid == null ? NetTool.getCommonParams() : NetTool.getCommonParams(uid, channel));
    }

    /** Uploads the picture as the user's avatar; the answer's data is its address. */
    public Observable<BaseResponse> uploadHeadimage(String uid, String token, File file) {
        // The whole file is sent as image/jpeg, whatever its real format, under the file's own
        // name.
        return uploadHeadimage(uid, token, file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
    }

    /** Uploads the picture behind the content address as the user's avatar. */
    public Observable<BaseResponse> uploadHeadimage(String uid, Uri uri) {
        // The stream is closed by the try block, even when reading fails.
        try (InputStream in = Utils.getContext().getContentResolver().openInputStream(uri)) {
            // The whole picture is held in memory before it is sent.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream; each pass writes only the bytes just read.
            for (int read; (read = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, read);
            }
            // This path sends an empty token, and the part's file name is the address's last path
            // segment.
            return uploadHeadimage(uid, "", uri.getLastPathSegment(), RequestBody.create(MediaType.parse("image/jpeg"), bytes.toByteArray()));
        } catch (IOException e) {
            // A failure to open or read the picture comes back as an error Observable instead of
            // an exception, so it reaches the subscriber's error path.
            return Observable.error(e);
        }
    }

    /**
     * A multipart upload sends every field as its own text/plain part.
     */
    private Observable<BaseResponse> uploadHeadimage(String uid, String token, String name, RequestBody picture) {
        Map<String, RequestBody> params = new HashMap<>();
        for (Map.Entry<String, Object> param : NetTool.getCommonParams().entrySet()) {
            // String.valueOf turns a null common value into the text "null".
            params.put(param.getKey(), RequestBody.create(MediaType.parse("text/plain"), String.valueOf(param.getValue())));
        }
        // uid and token are put after the common parameters, so they replace any common parameters
        // of the same names.
        params.put("uid", RequestBody.create(MediaType.parse("text/plain"), uid));
        params.put("token", RequestBody.create(MediaType.parse("text/plain"), token));
        // The server takes the picture from the form field named file.
        return mApiService.uploadHeadimage(params, MultipartBody.Part.createFormData("file", name, picture));
    }

    /** The common parameters with the user's id and channel. */}
