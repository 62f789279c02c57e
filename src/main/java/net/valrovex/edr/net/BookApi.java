/*
 * Declares the app's HTTP contract with its content server as a Retrofit interface. It covers the
 * bookshelf, catalog and chapter reading, comments, rankings, daily picks, recharge and payment
 * orders, sign-in, login and phone binding, account deletion, youth mode, author lists and update
 * checks. Retrofit builds the implementation at runtime and resolves each relative path against
 * the base URL that instance was configured with. Nothing here holds a session, so callers pass
 * the user id and token on each call. Every method returns an RxJava Single that sends its request
 * only when subscribed and emits the response converted to the declared bean type, or an error;
 * each new subscription sends a new request.
 */
package net.valrovex.edr.net;

import io.reactivex.Single;

import java.util.List;

import net.valrovex.edr.TestBean;
import net.valrovex.edr.mvp.mode.bean.AliPayBean;
import net.valrovex.edr.mvp.mode.bean.AliYunBean;
import net.valrovex.edr.mvp.mode.bean.AppUpdateBean;
import net.valrovex.edr.mvp.mode.bean.AuthorBookListBean;
import net.valrovex.edr.mvp.mode.bean.AutoBuyBean;
import net.valrovex.edr.mvp.mode.bean.BookDetailsBean;
import net.valrovex.edr.mvp.mode.bean.CanDownBean;
import net.valrovex.edr.mvp.mode.bean.CarefullyMoreBean;
import net.valrovex.edr.mvp.mode.bean.CollectBean;
import net.valrovex.edr.mvp.mode.bean.CollectionBean;
import net.valrovex.edr.mvp.mode.bean.DayRecommendBean;
import net.valrovex.edr.mvp.mode.bean.DayRecommendContentBean;
import net.valrovex.edr.mvp.mode.bean.DayRecommendContentReplyBean;
import net.valrovex.edr.mvp.mode.bean.DownChapterBean;
import net.valrovex.edr.mvp.mode.bean.GetChapterBean;
import net.valrovex.edr.mvp.mode.bean.HistoryTimeBean;
import net.valrovex.edr.mvp.mode.bean.IsCollectBean;
import net.valrovex.edr.mvp.mode.bean.NewCatalogBean;
import net.valrovex.edr.mvp.mode.bean.NewCommentBean;
import net.valrovex.edr.mvp.mode.bean.NewReadBean;
import net.valrovex.edr.mvp.mode.bean.PayBookBean;
import net.valrovex.edr.mvp.mode.bean.PayBookDetailsBean;
import net.valrovex.edr.mvp.mode.bean.QsnInfoBean;
import net.valrovex.edr.mvp.mode.bean.QsnOpenCancelBean;
import net.valrovex.edr.mvp.mode.bean.QsnShowBean;
import net.valrovex.edr.mvp.mode.bean.RankBean;
import net.valrovex.edr.mvp.mode.bean.RankDetailsBean;
import net.valrovex.edr.mvp.mode.bean.RechargeGoodBean;
import net.valrovex.edr.mvp.mode.bean.RechargeListBean;
import net.valrovex.edr.mvp.mode.bean.RechargeRecordBean;
import net.valrovex.edr.mvp.mode.bean.SignInBean;
import net.valrovex.edr.mvp.mode.bean.SignInStatusBean;
import net.valrovex.edr.mvp.mode.bean.StackRoomListBean;
import net.valrovex.edr.mvp.mode.bean.StackRoomStyleBean;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.mvp.mode.bean.UpdateUserAgreeMentBean;
import net.valrovex.edr.mvp.mode.bean.UserBean;
import net.valrovex.edr.mvp.mode.bean.UserInfoBean;
import net.valrovex.edr.mvp.mode.bean.WelcomeBean;
import net.valrovex.edr.mvp.mode.bean.WxPayBean;
import net.valrovex.edr.ui.bean.BindNewPhoneBean;
import net.valrovex.edr.ui.bean.CancelDelAccountBean;
import net.valrovex.edr.ui.bean.CheckOldPhoneBean;
import net.valrovex.edr.ui.bean.GetDelAccountStatusBean;
import net.valrovex.edr.ui.bean.QsnNovelListBean;
import net.valrovex.edr.ui.bean.UnBindWxBean;
import net.valrovex.edr.ui.bean.UserEditInfoBean;
import net.valrovex.edr.ui.bean.novel.CarefullyChoseBean;
import net.valrovex.edr.ui.bean.search.SearchBean;
import net.valrovex.edr.ui.bookdetails.CommentBean;
import net.valrovex.edr.ui.bookdetails.GiftBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BookApi {

    //书架列表
    @POST("index.php/cms/app/bookcase")
    Single<CollectionBean> getCollectList(@Query("uid") int uid, @Query("offset") int offset, @Query("limit") int limit, @Query("orderby") String orderby);

    //删除书架
    @POST("index.php/cms/app/delbookcase")
    Single<CollectBean> delCollect(@Header("Authorization") String authorization, @Header("token") String token, @Query("uid") int uid, @Query("id") String id);

    //获取青少年模式状态
    @FormUrlEncoded
    @POST("index.php/cms/app/getProtectYongersStatus")
    Single<QsnShowBean> showQsn(@Header("Authorization") String authorization, @Header("token") String token, @Field("uid") int uid,@Field("accesstime") String accesstime);

    //设置/关闭青少年模式
    @FormUrlEncoded
    @POST("index.php/cms/app/saveProtectPass")
    Single<QsnOpenCancelBean> qsnOpenCancel(@Header("Authorization") String authorization, @Header("token") String token,@Field("uid") int uid, @Field("pass") String pass);

    //获青少年信息
    @POST("index.php/cms/app/getProtectYongersMsg")
    Single<QsnInfoBean> showQsnInfo();

    //自动购买状态
    @FormUrlEncoded
    @POST("index.php/cms/app/isAutoBuy")
    Single<AutoBuyBean> getAutoBuy(@Field("uid") int uid, @Field("token") String token, @Field("bid") String bid);

    //自动购买设置
    @FormUrlEncoded
    @POST("index.php/cms/app/doAutoBuy")
    Single<AutoBuyBean> doAutoBuy(@Field("uid") int uid, @Field("token") String token, @Field("bid") String bid);

    //记录最后阅读的书籍
    @POST("index.php/cms/app/lastReadCollection")
    Single<HistoryTimeBean> saveHistoryTime(@Query("uid") int uid, @Query("bookId") int bookId);

    //获取所有分区
    @POST("index.php/cms/app/getSortType")
    Single<StackRoomStyleBean> getStackRoomStyle();

    //获取书库列表
    @POST("index.php/cms/app/getBookList")
    Single<StackRoomListBean> getAllStackRoomList(@Query("tstype") int tstype, @Query("ismanhua") int ismanhua, @Query("xstype") String xstype, @Query("isfree") String isfree, @Query("offset") int offset, @Query("limit") int limit, @Query("order") String order);

    //获取ali Sts 文件路径
    @GET("lib/sts-server/sts.php")
    Single<AliYunBean> getAliYun();

    //获取书库列表
    @POST("index.php/cms/app/getBookList")
    Single<StackRoomListBean> getNoAllStackRoomList(@Query("tstype") int tstype, @Query("ismanhua") int ismanhua, @Query("offset") int offset, @Query("limit") int limit, @Query("order") String order);

    //获取书库列表
    @POST("index.php/cms/app/getBookList")
    Single<StackRoomListBean> getNoXsTypeStackRoomList(@Query("tstype") int tstype, @Query("ismanhua") int ismanhua, @Query("isfree") String isfree, @Query("offset") int offset, @Query("limit") int limit, @Query("order") String order);


    //获取书库列表
    @POST("index.php/cms/app/getBookList")
    Single<StackRoomListBean> getNoIsFreeStackRoomList(@Query("tstype") int tstype, @Query("ismanhua") int ismanhua, @Query("xstype") String xstype, @Query("offset") int offset, @Query("limit") int limit, @Query("order") String order);


    //获取精选书籍列表
    @POST("index.php/cms/app/moreIndex")
    Single<CarefullyMoreBean> getCarefullyMoreList(@Header("Authorization") String authorization, @Header("token") String token, @Query("uid") int uid, @Query("moduleid") int moduleid, @Query("offset") int offset, @Query("limit") int limit);

    //获取精选书籍列表
    @GET("index.php/cms/app/appIndex")
    Single<List<CarefullyChoseBean>> getCarefullyChose(@Header("Authorization") String authorization, @Header("token") String token);

    //更新协议
    @POST("index.php/cms/app/userAgreement_shunduo")
    Single<UpdateUserAgreeMentBean> getUserAgreementUpdate(@Query("uid") int uid);


    /**
     * Sends uid, token, nickname and avatar as form fields rather than headers or query
     * parameters. Retrofit omits a field whose value is null, so passing null for avatar sends
     * uid, token and nickname without an avatar key. The path uses a capital App segment, unlike
     * most paths here, and is sent exactly as written.
     */
    @FormUrlEncoded
    @POST("index.php/cms/App/saveUserInfo")
    Single<StatusBean> saveUserInfo(@Field("uid") int uid, @Field("token") String token, @Field("nickname") String nickname, @Field("avatar") String avatar);

    //排行
    @POST("index.php/cms/app/ranklist")
    Single<RankBean> getRank();

    //排行详情
    @POST("index.php/cms/app/moreRanklist")
    Single<RankDetailsBean> getRankDetails(@Query("offset") int offset, @Query("limit") int limit, @Query("orderby") String orderby);

    //每日好书列表
    @POST("index.php/cms/app/getEverydayList")
    Single<DayRecommendBean> getDayRecommendList(@Query("offset") int offset, @Query("limit") int limit);

    //获取每日好书内容
    @POST("index.php/cms/app/getEverydayById")
    Single<DayRecommendContentBean> getDayRecommendContent(@Query("id") int id, @Query("order") int order);

    //获取每日好书内容评论列表
    @POST("index.php/cms/app/getEverydayReply")
    Single<DayRecommendContentReplyBean> getDayRecommendContentReply(@Query("id") int id, @Query("order") int order);

    //每日好书发送评论
    @POST("index.php/cms/app/sendEverydayReply")
    Single<StatusBean> sendDayRecommendReply(@Query("content") String content, @Query("uid") int uid, @Query("id") int id, @Query("token") String token, @Query("order") int order);

    //获取打赏列表
    @POST("index.php/cms/app/getReward")
    Single<GiftBean> getGiftList(@Query("id") int id);

    //评论列表
    @POST("index.php/cms/app/getBookComment")
    Single<NewCommentBean> getCommentList(@Query("id") int id, @Query("uid") int uid, @Query("offset") int offset, @Query("limit") int limit);

    //精华评论列表
    @POST("index.php/cms/app/getBookComment")
    Single<CommentBean> getCreamCommentList(@Query("uid") int uid, @Query("id") int id);

    //发表评论
    @POST("index.php/cms/app/sendcomment")
    Single<StatusBean> sendBookcomment(@Query("content") String content, @Query("uid") int uid, @Query("bookId") int bookId, @Query("token") String token);

    //评论点赞
    @POST("index.php/cms/app/updown")
    Single<StatusBean> zanComment(@Query("uid") int uid, @Query("tid") int tid);

    //楼层评论
    @POST("index.php/cms/app/sendcomment")
    Single<StatusBean> sendFloorcomment(@Query("content") String content, @Query("uid") int uid, @Query("bookId") int bookId, @Query("token") String token, @Query("floortype") int floortype, @Query("flooroneid") int flooroneid, @Query("floortwoid") int floortwoid);

    //回复评论
    @POST("index.php/cms/app/sendcomment")
    Single<StatusBean> sendCommentcomment(@Query("content") String content, @Query("uid") int uid, @Query("bookId") int bookId, @Query("token") String token, @Query("floortype") int floortype, @Query("flooroneid") int flooroneid);

    //个人中心付费书籍列表
    @POST("index.php/cms/app/userBooklog")
    Single<PayBookBean> getPayBookList(@Query("uid") int uid, @Query("offset") int offset, @Query("limit") int limit);

    //个人中心已付费的书籍详情
    @POST("index.php/cms/app/userBooklogDetail")
    Single<PayBookDetailsBean> getPayBookDetailsList(@Query("uid") int uid, @Query("bookId") int bookId, @Query("offset") int offset, @Query("limit") int limit);

    //签到结果
    @POST("index.php/cms/Api2/sign")
    Single<SignInStatusBean> getSignIn(@Query("isapp") int isapp, @Query("uid") int uid, @Query("token") String token);

    //获取书籍信息
    @POST("index.php/cms/Api2/articleinfo")
    Single<BookDetailsBean> getBookDetailsInfo(@Query("uid") int uid, @Query("id") int id);

    //获取普通登录的用户信息
    @FormUrlEncoded
    @POST("index.php/cms/Api2/getuser")
    Single<UserInfoBean> getUserInfo(@Field("uid") int uid, @Query("isIos") int isIos, @Query("android_id") String androidId,@Query("oaid") String oaid);

    //搜索
    @POST("index.php/cms/Api2/search")
    Single<SearchBean> getSearchList(@Query("uid") int uid, @Query("isIos") int isIos, @Query("android_id") String androidId, @Query("oaid") String oaid, @Query("searchs") String searchs, @Query("offset") int offset, @Query("limit") int limit);

    //创建搜藏
    @POST("index.php/cms/minibook/addBookMarks")
    Single<CollectBean> addCollect(@Query("isapp") int isapp, @Query("uid") int uid, @Query("chapterId") int chapterId, @Query("bookId") int bookId, @Query("token") String token);

    //获取目录
    @POST("index.php/cms/app/getChapter")
    Single<NewCatalogBean> getCatalogList(@Query("uid") int uid, @Query("id") int id);

    //获取目录
    @POST("index.php/cms/app/getChapter")
    Single<NewCatalogBean> getCatalogBeen(@Query("uid") int uid, @Query("id") int id, @Query("offset") int offset, @Query("limit") int limit);

    //是否搜藏
    @POST("index.php/cms/app/isCollect")
    Single<IsCollectBean> getIsCollect(@Header("Authorization") String authorization, @Header("token") String token, @Query("uid") int uid, @Query("bid") int bid);

    //获取单章内容
    @FormUrlEncoded
    @POST("index.php/cms/app/oneChapterRead")
    Single<GetChapterBean> getChapterBean(@Field("uid") int uid, @Field("token") String token, @Field("cid") String cid);

    //购买章节
    @FormUrlEncoded
    @POST("index.php/cms/app/read")
    Single<NewReadBean> buyChapter(@Field("uid") int uid, @Field("cid") int cid, @Field("token") String token);

    //下载章节
    @POST("index.php/cms/app/bookDownload")
    Single<DownChapterBean> downChapter(@Query("uid") int uid, @Query("chapterId") int chapterId, @Query("token") String token);

    //购买礼物
    @POST("index.php/cms/app/sendtips")
    Single<StatusBean> buyGift(@Query("gift_id") int gift_id, @Query("uid") int uid, @Query("bid") int bid, @Query("token") String token, @Query("cid") int cid);

    //获取微信充值信息
    @POST("index.php/cms/app/doWechatOrder_20200102")
    Single<WxPayBean> getWxPayMsg(@Query("uid") int uid, @Query("id") int id, @Query("token") String token, @Query("bookid") int bookid);

    //获取支付宝充值信息
    @POST("index.php/cms/app/doAlipayOrder")
    Single<AliPayBean> getAliPayMsg(@Query("uid") int uid, @Query("id") int id, @Query("token") String token, @Query("bookid") int bookid);


    //一键登录
    @FormUrlEncoded
    @POST("index.php/cms/app/oneclickLogin")
    Single<UserBean> fastLogin(@Header("Authorization") String authorization, @Header("version") int version, @Field("type") int type, @Field("token") String token);

    //验证码登录
    @FormUrlEncoded
    @POST("index.php/cms/app/oneclickLogin")
    Single<UserBean> codeLogin(@Header("Authorization") String authorization, @Header("version") int version, @Field("mobile") String mobile, @Field("iscodecheck") int iscodecheck, @Field("code") String code, @Field("tlink") int tlink, @Field("sxid") int sxid);

    /**
     * Posts uid, token and a code string as form fields to checkMobile, and the server's answer
     * comes back in CheckOldPhoneBean. Because uid is a primitive int, it is always in the body,
     * so the form is never empty even when token and code are both null.
     */
    @FormUrlEncoded
    @POST("index.php/cms/app/checkMobile")
    Single<CheckOldPhoneBean> checkOldPhone(@Field("token") String token, @Field("uid") int uid, @Field("code") String code);

    /**
     * Uses the same credential shape as checkOldPhone and adds the mobile number. All four values
     * travel in the form body, so none of them appears in the request URL. Example: token null,
     * uid 7 and non-null mobile and code give a body with uid=7, mobile and code, and no token
     * key.
     */
    @FormUrlEncoded
    @POST("index.php/cms/app/bindMobile")
    Single<BindNewPhoneBean> bindNewPhone(@Field("token") String token, @Field("uid") int uid, @Field("mobile") String mobile, @Field("code") String code);

    /**
     * Carries only token and uid in the form body; no code or confirmation value is part of this
     * request. As with the other uid-carrying forms, the primitive uid keeps the body non-empty.
     */
    @FormUrlEncoded
    @POST("index.php/cms/app/unbindWechat")
    Single<UnBindWxBean> unBindWx(@Field("token") String token, @Field("uid") int uid);

    //获取充值列表
    @POST("index.php/cms/app/getGoodList")
    Single<RechargeGoodBean> getRechargeGoodList(@Query("uid") int uid);

    //获取充值列表
    @POST("index.php/cms/app/getGoodListByType")
    Single<RechargeListBean> getRechargeList(@Query("uid") int uid, @Query("type") int type);

    //获取充值记录
    @FormUrlEncoded
    @POST("index.php/cms/app/getRecharegHistory")
    Single<RechargeRecordBean> getRechargeRecordList(@Field("uid") int uid, @Field("offset") int offset, @Field("limit") int limit, @Field("searchType") int searchType);

    //用户注销
    @POST("index.php/cms/app/delAccount")
    Single<StatusBean> userCancellation(@Header("Authorization") String authorization, @Header("token") String token, @Query("uid") int uid);

    //查询用户注销状态
    @FormUrlEncoded
    @POST("index.php/cms/app/getDelAccountStatus")
    Single<GetDelAccountStatusBean> getDelAccountStatus(@Header("Authorization") String authorization, @Header("token") String token, @Field("uid") int uid);

    //取消注销用户
    @FormUrlEncoded
    @POST("index.php/cms/app/cancelDelAccount")
    Single<CancelDelAccountBean> cancelDelAccount(@Header("Authorization") String authorization, @Header("token") String token, @Field("uid") int uid);

    //用户编辑信息(点击编辑)
    @FormUrlEncoded
    @POST("index.php/cms/app/userEditInfo")
    Single<UserEditInfoBean> userEditInfo(@Field("token") String token, @Field("uid") int uid);

    //校验是否可下载
    @POST("index.php/cms/app/canBookDownload")
    Single<CanDownBean> isCanDown(@Query("uid") int uid, @Query("bookId") int bookId, @Query("token") String token);

    //获取签到json日期
    @POST("index.php/cms/app/getSignList")
    Single<SignInBean> getSignInList(@Query("uid") int uid, @Query("yearmonth") String yearmonth);

    @POST("index.php/cms/app/userDoAgree")
    Single<StatusBean> userDoAgree(@Query("uid") int uid);

    //获取青少年列表
    @POST("index.php/cms/app/youthHome")
    Single<QsnNovelListBean> showQsnList();


    /**
     * The argument goes out under the form key "phonenum".
     * A null value drops the field and leaves the form empty.
     */
    @FormUrlEncoded
    @POST("index.php/cms/app/sendSmsMessage")
    Single<StatusBean> getSMSCode(@Field("phonenum") String phone);

    @POST("index.php/cms/App/getAuthorBookList")
    @FormUrlEncoded
    Single<AuthorBookListBean> getAuthorBookList(@Field("authorName") String authorName);


    //数据收集
    @POST("index.php/cms/app/dataCollect")
    Single<StatusBean> dataCollect(@Query("type") String type, @Query("key") String key, @Query("sessionid") String sessionid, @Query("ip") String ip, @Query("pagecode") int pagecode, @Query("uid") int uid, @Query("toutiao_param") String toutiao_param, @Query("device_org") String device_org);

    /**
     * Sends channel and type as String form fields. If both are null, Retrofit drops both keys and
     * the form carries nothing. The request has no uid or token, so the response in AppUpdateBean
     * cannot depend on a logged-in user through this call.
     */
    @POST("index.php/cms/app/versionCheck")
    @FormUrlEncoded
    Single<AppUpdateBean> getAppUpdate(@Field("channel") String channel, @Field("type") String type);

    /**
     * Takes no arguments and adds no headers of its own, so no user id or token from a session has
     * to exist before calling it. Each subscription sends a fresh POST with an empty body, and the
     * result is decoded into WelcomeBean.
     */
    @POST("index.php/cms/app/getBootfigure")
    Single<WelcomeBean> getWelComeBean();


    /**
     * Its path starts with api.php instead of index.php like most paths here, but it still
     * resolves against the same base URL. Paging is by page number and limit rather than offset
     * and limit. The token goes in a header named token without the Authorization header used
     * elsewhere, and Retrofit leaves a header out when its value is null.
     */
    @POST("api.php/api/write_app/getArticleList")
    Single<TestBean> getTest(@Header("token") String token, @Query("uid") int uid, @Query("type") String type, @Query("page") int page, @Query("limit") int limit);
}
