/*
 * Declares the mall's server calls for Retrofit, which turns each method into an HTTP POST to its
 * relative path. Most methods send the given map as a URL-encoded form; uploadHeadimage is the one
 * multipart call. Every call answers an RxJava Observable, and a request goes out only when that
 * Observable is subscribed, so callers choose the threads, for example with a transformer that
 * subscribes on an IO thread and observes on the main thread. Answers are read into BaseResponse
 * with or without typed data, BaseNoDataResponse, BasePageResponse for paged lists, or
 * ThirdLoginModel.
 */
package com.soltarel.www.api;

import com.soltarel.www.bean.AdvertModel;
import com.soltarel.www.bean.ApplyModel;
import com.soltarel.www.bean.ArticleModel;
import com.soltarel.www.bean.CategoryModel;
import com.soltarel.www.bean.ClassfyModel;
import com.soltarel.www.bean.ComponentsBean;
import com.soltarel.www.bean.ExtractModel;
import com.soltarel.www.bean.FanModel;
import com.soltarel.www.bean.GoodsShareModel;
import com.soltarel.www.bean.GuidePictureBean;
import com.soltarel.www.bean.HomeLayoutModel;
import com.soltarel.www.bean.HomePopModel;
import com.soltarel.www.bean.IconModel;
import com.soltarel.www.bean.IncomeDetailModel;
import com.soltarel.www.bean.JDProductModel;
import com.soltarel.www.bean.JdSearchModel;
import com.soltarel.www.bean.LimitedTimeBean;
import com.soltarel.www.bean.MemberModel;
import com.soltarel.www.bean.MessageModel;
import com.soltarel.www.bean.NavModel;
import com.soltarel.www.bean.OrderModel;
import com.soltarel.www.bean.PddDetailModel;
import com.soltarel.www.bean.PddListModel;
import com.soltarel.www.bean.PddPromotionModel;
import com.soltarel.www.bean.ProductModel;
import com.soltarel.www.bean.ProductRecommendModel;
import com.soltarel.www.bean.ProfitModel;
import com.soltarel.www.bean.TeamOrderModel;
import com.soltarel.www.bean.TeamProfitModel;
import com.soltarel.www.bean.ThirdLoginModel;
import com.soltarel.www.bean.UserCoreBean;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.bean.VersionModel;
import com.soltarel.www.bean.WebTestBean;
import com.soltarel.www.bean.WithDrawModel;
import com.soltarel.www.common.https.BaseNoDataResponse;
import com.soltarel.www.common.https.BasePageResponse;
import com.soltarel.www.common.https.BaseResponse;
import com.soltarel.www.mvp.model.ShareInviteTempModel;
import com.soltarel.www.test.DarenshuoBean;
import com.soltarel.www.test.MyCollectBean;
import com.soltarel.www.test.PddCategoryBean;
import com.soltarel.www.test.RegistrationAgreementBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * The mall API: each call posts its parameters as a form to the path of its own name.
 */
public interface TaoBaoKeService {

    /**
     * No path has a leading slash, so Retrofit appends each to the base URL's path: with a base
     * ending in /api/ this call goes to /api/getViewNav, while a path starting with / would
     * replace the base path.
     */
    @FormUrlEncoded
    @POST("getViewNav")
    Observable<BaseResponse<List<NavModel>>> getViewNav(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("login")
    Observable<BaseResponse<UserModel>> login(@FieldMap Map<String, Object> params);

    /**
     * Unlike its neighbours, this answer is read into ThirdLoginModel, with the user as its type
     * argument, rather than into BaseResponse.
     */
    @FormUrlEncoded
    @POST("thirdLogin")
    Observable<ThirdLoginModel<UserModel>> thirdLogin(@FieldMap Map<String, Object> params);

    /**
     * Login and register both answer UserModel, the same type getUserInfo answers, so one model
     * holds the signed-in user.
     */
    @FormUrlEncoded
    @POST("userRegister")
    Observable<BaseResponse<UserModel>> userRegister(@FieldMap Map<String, Object> params);

    /**
     * BaseNoDataResponse is the envelope for calls whose answer carries no data, used here and by
     * the update, bind and feedback calls.
     */
    @FormUrlEncoded
    @POST("verificationCode")
    Observable<BaseNoDataResponse> verificationCode(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("updatePhoneNumber")
    Observable<BaseNoDataResponse> updatePhoneNumber(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("bindPhone")
    Observable<BaseNoDataResponse> bindPhone(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getUserAgreement")
    Observable<BaseResponse<RegistrationAgreementBean>> getUserAgreement(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getPddCategory")
    Observable<BaseResponse<List<PddCategoryBean>>> getPddCategory(@FieldMap Map<String, Object> params);

    /**
     * This list comes whole inside BaseResponse, with no page envelope, unlike the paged product
     * lists further down.
     */
    @FormUrlEncoded
    @POST("getPddList")
    Observable<BaseResponse<List<PddListModel>>> getPddList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getPddPromotion")
    Observable<BaseResponse<PddPromotionModel>> getPddPromotion(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getPddDetail")
    Observable<BaseResponse<PddDetailModel>> getPddDetail(@FieldMap Map<String, Object> params);

    /**
     * One model type serves this list, its detail and the call after it, so the same fields hold
     * list and detail data.
     */
    @FormUrlEncoded
    @POST("getJdList")
    Observable<BaseResponse<List<JDProductModel>>> getJdList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getJDDetail")
    Observable<BaseResponse<JDProductModel>> getJDDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getJDGaoYong")
    Observable<BaseResponse<JDProductModel>> getJDGaoYong(@FieldMap Map<String, Object> params);

    /**
     * ProductModel is shared with the search and with the paged product lists below.
     */
    @FormUrlEncoded
    @POST("getGoodsDetail")
    Observable<BaseResponse<ProductModel>> getGoodsDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("goodsShare")
    Observable<BaseResponse<GoodsShareModel>> goodsShare(@FieldMap Map<String, Object> params);

    /**
     * The raw BaseResponse gives the answer's data no declared type; only the envelope's own
     * fields are typed for this pair.
     */
    @FormUrlEncoded
    @POST("appCollectionAdd")
    Observable<BaseResponse> appCollectionAdd(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("appCollectionDel")
    Observable<BaseResponse> appCollectionDel(@FieldMap Map<String, Object> params);

    /**
     * Hot keys come back as plain strings, not a model.
     */
    @FormUrlEncoded
    @POST("getHotKey")
    Observable<BaseResponse<List<String>>> getHotKey(@FieldMap Map<String, Object> params);

    /**
     * Search answers a whole list in BaseResponse, without the page envelope of the product lists
     * below.
     */
    @FormUrlEncoded
    @POST("getGoodsSearch")
    Observable<BaseResponse<List<ProductModel>>> getGoodsSearch(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getWebViewJs")
    Observable<BaseResponse<WebTestBean>> getWebViewJs(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getMemberPage")
    Observable<BaseResponse<MemberModel>> getMemberPage(@FieldMap Map<String, Object> params);

    /**
     * Answers an ApplyModel carrying the id of the opened order.
     */
    @FormUrlEncoded
    @POST("upgradeApply")
    Observable<BaseResponse<ApplyModel>> upgradeApply(@FieldMap Map<String, Object> params);

    /**
     * This call and the later getUserCore read the user into different models, UserModel and
     * UserCoreBean.
     */
    @FormUrlEncoded
    @POST("getUserInfo")
    Observable<BaseResponse<UserModel>> getUserInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("userFeedBack")
    Observable<BaseNoDataResponse> userFeedBack(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("userKalMan")
    Observable<BaseNoDataResponse> userKalMan(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("shareInviteTemp")
    Observable<BaseResponse<List<ShareInviteTempModel>>> shareInviteTemp(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("updateUserName")
    Observable<BaseNoDataResponse> updateUserName(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("userVersion")
    Observable<BaseResponse<VersionModel>> userVersion(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getNotices")
    Observable<BaseResponse<List<MessageModel>>> getNotices(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("bindAlipay")
    Observable<BaseNoDataResponse> bindAlipay(@FieldMap Map<String, Object> params);

    /**
     * BasePageResponse wraps the list for the paged calls; this is one of six, with userBill,
     * getHighCommission, getGoodHaoList, getCategoryproductlist and getShareTaoBao.
     */
    @FormUrlEncoded
    @POST("appCollectionList")
    Observable<BasePageResponse<List<MyCollectBean>>> appCollectionList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("userSettingTaobao")
    Observable<BaseNoDataResponse> userSettingTaobao(@FieldMap Map<String, Object> params);

    /**
     * The wallet figures in ExtractModel are all strings, so callers parse any amount they compute
     * with.
     */
    @FormUrlEncoded
    @POST("userExtract")
    Observable<BaseResponse<ExtractModel>> userExtract(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("userBill")
    Observable<BasePageResponse<List<IncomeDetailModel>>> userBill(@FieldMap Map<String, Object> params);

    /**
     * Unlike the bind and update calls, a withdrawal answers data, a WithDrawModel.
     */
    @FormUrlEncoded
    @POST("withdrawApply")
    Observable<BaseResponse<WithDrawModel>> withdrawApply(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("userTeamProfit")
    Observable<BaseResponse<TeamProfitModel>> userTeamProfit(@FieldMap Map<String, Object> params);

    /**
     * Team orders, fans and own orders come back as a whole list in BaseResponse, not in the paged
     * envelope.
     */
    @FormUrlEncoded
    @POST("userTeamOrder")
    Observable<BaseResponse<List<TeamOrderModel>>> userTeamOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("userFans")
    Observable<BaseResponse<List<FanModel>>> userFans(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("userOrder")
    Observable<BaseResponse<List<OrderModel>>> userOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("userProfit")
    Observable<BaseResponse<ProfitModel>> userProfit(@FieldMap Map<String, Object> params);

    /**
     * Raw BaseResponse again, as for getUserOderPage below.
     */
    @FormUrlEncoded
    @POST("getTeamOrderPage")
    Observable<BaseResponse> getTeamOrderPage(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getHighCommission")
    Observable<BasePageResponse<List<ProductModel>>> getHighCommission(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getGoodHaoList")
    Observable<BasePageResponse<List<ProductModel>>> getGoodHaoList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getCategoryproductlist")
    Observable<BasePageResponse<List<ProductModel>>> getCategoryproductlist(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getCategoryData")
    Observable<BaseResponse<List<CategoryModel>>> getCategoryData(@FieldMap Map<String, Object> params);

    /**
     * Articles come whole in BaseResponse, while the shared products of the next call come in the
     * page envelope.
     */
    @FormUrlEncoded
    @POST("shareAticle")
    Observable<BaseResponse<List<ArticleModel>>> shareAticle(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getShareTaoBao")
    Observable<BasePageResponse<List<ProductRecommendModel>>> getShareTaoBao(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getLimitTimeGoods")
    Observable<BaseResponse<List<LimitedTimeBean>>> getLimitTimeGoods(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getDarenshuo")
    Observable<BaseResponse<DarenshuoBean>> getDarenshuo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getCustomHome")
    Observable<BaseResponse<HomeLayoutModel>> getCustomHome(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getIconClassify")
    Observable<BaseResponse<List<ClassfyModel>>> getIconClassify(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getHomeAdvert")
    Observable<BaseResponse<List<AdvertModel>>> getHomeAdvert(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getIconPage")
    Observable<BaseResponse<List<IconModel>>> getIconPage(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getAdavertFullScreen")
    Observable<BaseResponse<List<ComponentsBean>>> getAdavertFullScreen(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getUserOderPage")
    Observable<BaseResponse> getUserOderPage(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getJdPddSearch")
    Observable<BaseResponse<JdSearchModel>> getJdPddSearch(@FieldMap Map<String, Object> params);

    /**
     * Pop-ups come as a list, the guide picture as one object.
     */
    @FormUrlEncoded
    @POST("getHomePop")
    Observable<BaseResponse<List<HomePopModel>>> getHomePop(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getGuidePicture")
    Observable<BaseResponse<GuidePictureBean>> getGuidePicture(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getUserCore")
    Observable<BaseResponse<UserCoreBean>> getUserCore(@FieldMap Map<String, Object> params);

    @Multipart
    @POST("uploadHeadimage")
    Observable<BaseResponse> uploadHeadimage(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);
}
