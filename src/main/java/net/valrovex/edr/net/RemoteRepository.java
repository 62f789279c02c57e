/*
 * Builds one Retrofit client for the app and exposes the server's endpoints as methods returning
 * RxJava Singles. getInstance creates the instance lazily under double-checked locking. The
 * constructor sets up OkHttp timeouts, the base URL, the RxJava 2 call adapter and the Gson
 * converter before creating the BookApi proxy. Of the endpoint methods, all but getChapterContent
 * forward their arguments in order, and getChapterContent alone reshapes the reply. No request
 * starts until a caller subscribes, and each subscription sends its own request, since Retrofit
 * Singles are cold.
 */
package net.valrovex.edr.net;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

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

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one way to the server: a singleton over the Retrofit BookApi. Every method returns
 * the endpoint's Single unchanged (callers choose their own threads); a few carry the names their
 * callers use where those differ from BookApi's.
 */
public class RemoteRepository {

    /**
     * Seconds allowed for each of the connect, read and write timeouts set below.
     */
    private static final int TIMEOUT_SECONDS = 20;

    /**
     * volatile lets a thread that skips the lock in getInstance see a fully built instance rather
     * than a half-set one.
     */
    private static volatile RemoteRepository sInstance;

    /**
     * The Retrofit proxy every method below calls; it is final and set once in the constructor, so
     * all threads share it.
     */
    private final BookApi mBookApi;

    private RemoteRepository() {
        // One client serves all endpoints; a call that stalls past any of the three timeouts fails
        // with an error that reaches the subscriber's onError.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        // RxJava2CallAdapterFactory.create() makes Singles that run the call on whatever thread
        // subscribes, which is why the presenters add subscribeOn(Schedulers.io()). Gson turns
        // each JSON body into the declared bean type.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(URLConstance.getBaseUrl())
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // create returns an implementation of BookApi driven by its annotations; calls on it go
        // through the adapter and converter set above.
        mBookApi = retrofit.create(BookApi.class);
    }

    public static RemoteRepository getInstance() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each building a client.
        if (sInstance == null) {
            synchronized (RemoteRepository.class) {
                if (sInstance == null) {
                    sInstance = new RemoteRepository();
                }
            }
        }
        // Every caller gets the same object for the life of the process, so the client and its
        // connection pool are shared.
        return sInstance;
    }

    //书架列表
    public Single<CollectionBean> getCollectList(int uid, int offset, int limit, String orderby) {
        // offset and limit page the shelf; orderby is passed through as a string with no checks
        // here.
        return mBookApi.getCollectList(uid, offset, limit, orderby);
    }

    //删除书架
    public Single<CollectBean> delCollect(String authorization, String token, int uid, String id) {
        // id is a String, unlike the int ids elsewhere, and goes to the server as given.
        return mBookApi.delCollect(authorization, token, uid, id);
    }

    //获取青少年模式状态
    public Single<QsnShowBean> showQsn(String authorization, String token, int uid, String accesstime) {
        // This overload and the no-argument showQsn below share a name but hit different BookApi
        // methods; the parameter list alone picks which.
        return mBookApi.showQsn(authorization, token, uid, accesstime);
    }

    //获青少年信息
    public Single<QsnInfoBean> showQsn() {
        // Forwards to showQsnInfo, not showQsn, and returns a QsnInfoBean.
        return mBookApi.showQsnInfo();
    }

    //设置/关闭青少年模式
    public Single<QsnOpenCancelBean> qsnOpenCancel(String authorization, String token, int uid, String pass) {
        return mBookApi.qsnOpenCancel(authorization, token, uid, pass);
    }

    //获取青少年列表
    public Single<QsnNovelListBean> showQsnList() {
        return mBookApi.showQsnList();
    }

    //自动购买状态
    public Single<AutoBuyBean> getAutoBuy(int uid, String token, String bid) {
        return mBookApi.getAutoBuy(uid, token, bid);
    }

    //自动购买设置
    public Single<AutoBuyBean> doAutoBuy(int uid, String token, String bid) {
        return mBookApi.doAutoBuy(uid, token, bid);
    }

    //记录最后阅读的书籍
    public Single<HistoryTimeBean> saveHistoryTime(int uid, int bookId) {
        return mBookApi.saveHistoryTime(uid, bookId);
    }

    //获取所有分区
    public Single<StackRoomStyleBean> getStackRoomStyle() {
        return mBookApi.getStackRoomStyle();
    }

    //获取书库列表
    public Single<StackRoomListBean> getAllStackRoomList(int tstype, int ismanhua, String xstype, String isfree, int offset, int limit, String order) {
        // The four stack-room lists differ only in filters. This one sends both xstype and isfree,
        // getNoAllStackRoomList sends neither, getNoXsTypeStackRoomList sends only isfree, and
        // getNoIsFreeStackRoomList sends only xstype.
        return mBookApi.getAllStackRoomList(tstype, ismanhua, xstype, isfree, offset, limit, order);
    }

    public Single<StackRoomListBean> getNoAllStackRoomList(int tstype, int ismanhua, int offset, int limit, String order) {
        return mBookApi.getNoAllStackRoomList(tstype, ismanhua, offset, limit, order);
    }

    public Single<StackRoomListBean> getNoXsTypeStackRoomList(int tstype, int ismanhua, String isfree, int offset, int limit, String order) {
        return mBookApi.getNoXsTypeStackRoomList(tstype, ismanhua, isfree, offset, limit, order);
    }

    public Single<StackRoomListBean> getNoIsFreeStackRoomList(int tstype, int ismanhua, String xstype, int offset, int limit, String order) {
        return mBookApi.getNoIsFreeStackRoomList(tstype, ismanhua, xstype, offset, limit, order);
    }

    //获取ali Sts 文件路径
    public Single<AliYunBean> getAliYun() {
        return mBookApi.getAliYun();
    }

    //获取精选书籍列表
    public Single<CarefullyMoreBean> getCarefullyMoreList(String authorization, String token, int uid, int moduleid, int offset, int limit) {
        // Six values only; the seventh value CarefullyMoreActivity gives its presenter is not part
        // of this request.
        return mBookApi.getCarefullyMoreList(authorization, token, uid, moduleid, offset, limit);
    }

    //获取精选首页
    public Single<List<CarefullyChoseBean>> getCarefullyChoseBean(String authorization, String token) {
        // The reply is a JSON array, so Gson builds a List of CarefullyChoseBean rather than one
        // wrapper bean.
        return mBookApi.getCarefullyChose(authorization, token);
    }

    //更新协议
    public Single<UpdateUserAgreeMentBean> getUserAgreementUpdate(int uid) {
        return mBookApi.getUserAgreementUpdate(uid);
    }

    public Single<StatusBean> userDoAgree(int uid) {
        // Returns only a StatusBean; WelcomePresenter hands it to the view without reading it.
        return mBookApi.userDoAgree(uid);
    }

    public Single<StatusBean> saveUserInfo(int uid, String token, String nickname, String avatar) {
        return mBookApi.saveUserInfo(uid, token, nickname, avatar);
    }

    //排行
    public Single<RankBean> getRank() {
        return mBookApi.getRank();
    }

    //排行详情
    public Single<RankDetailsBean> getRankDetails(int offset, int limit, String orderby) {
        // Paging without a user id; orderby passes through.
        return mBookApi.getRankDetails(offset, limit, orderby);
    }

    //每日好书列表
    public Single<DayRecommendBean> getDayRecommendList(int offset, int limit) {
        return mBookApi.getDayRecommendList(offset, limit);
    }

    //获取每日好书内容
    public Single<DayRecommendContentBean> getDayRecommendContent(int id, int order) {
        return mBookApi.getDayRecommendContent(id, order);
    }

    //获取每日好书内容评论列表
    public Single<DayRecommendContentReplyBean> getDayRecommendContentReply(int id, int order) {
        return mBookApi.getDayRecommendContentReply(id, order);
    }

    //每日好书发送评论
    public Single<StatusBean> sendDayRecommendReply(String content, int uid, int id, String token, int order) {
        // The order content, uid, id, token, order is kept exactly; swapping the two int ids would
        // compile and send the wrong values.
        return mBookApi.sendDayRecommendReply(content, uid, id, token, order);
    }

    //获取打赏列表
    public Single<GiftBean> getGiftList(int id) {
        return mBookApi.getGiftList(id);
    }

    //购买礼物
    public Single<StatusBean> buyGift(int giftId, int uid, int bid, String token, int cid) {
        // Five values in BookApi's order; giftId, uid, bid and cid are all ints, so the compiler
        // cannot catch a misordered call.
        return mBookApi.buyGift(giftId, uid, bid, token, cid);
    }

    //评论列表
    public Single<NewCommentBean> getCommentList(int id, int uid, int offset, int limit) {
        // id and uid are both ints, followed by offset and limit for paging, in the same order as
        // BookApi.
        return mBookApi.getCommentList(id, uid, offset, limit);
    }

    //精华评论列表
    public Single<CommentBean> getCreamCommentList(int uid, int id) {
        return mBookApi.getCreamCommentList(uid, id);
    }

    //发表评论
    public Single<StatusBean> sendBookComment(String content, int uid, int bookId, String token) {
        // Forwards to sendBookcomment with a lower-case c; WriteCommentPresenter passes the
        // content already UTF-8 encoded.
        return mBookApi.sendBookcomment(content, uid, bookId, token);
    }

    //评论点赞
    public Single<StatusBean> zanComment(int uid, int tid) {
        return mBookApi.zanComment(uid, tid);
    }

    //楼层评论
    public Single<StatusBean> sendFloorComment(String content, int uid, int bookId, String token, int floortype, int flooroneid, int floortwoid) {
        // floortype, flooroneid and floortwoid pass through unchecked; sendCommentComment below is
        // the same call without floortwoid.
        return mBookApi.sendFloorcomment(content, uid, bookId, token, floortype, flooroneid, floortwoid);
    }

    //回复评论
    public Single<StatusBean> sendCommentComment(String content, int uid, int bookId, String token, int floortype, int flooroneid) {
        return mBookApi.sendCommentcomment(content, uid, bookId, token, floortype, flooroneid);
    }

    //个人中心付费书籍列表
    public Single<PayBookBean> getPayBookList(int uid, int offset, int limit) {
        return mBookApi.getPayBookList(uid, offset, limit);
    }

    //个人中心已付费的书籍详情
    public Single<PayBookDetailsBean> getPayBookDetailsList(int uid, int bookId, int offset, int limit) {
        return mBookApi.getPayBookDetailsList(uid, bookId, offset, limit);
    }

    //签到结果
    public Single<SignInStatusBean> getSignIn(int isapp, int uid, String token) {
        // isapp comes first here, before uid and token, in the order SignInPresenter passes it.
        return mBookApi.getSignIn(isapp, uid, token);
    }

    //获取签到json日期
    public Single<SignInBean> getSignInList(int uid, String yearmonth) {
        // yearmonth is a String and is forwarded without parsing.
        return mBookApi.getSignInList(uid, yearmonth);
    }

    //获取书籍信息
    public Single<BookDetailsBean> getBookDetailsInfo(int uid, int id) {
        return mBookApi.getBookDetailsInfo(uid, id);
    }

    //获取作者的其他书籍
    public Single<AuthorBookListBean> getAuthorBookList(String authorName) {
        return mBookApi.getAuthorBookList(authorName);
    }

    //获取普通登录的用户信息
    public Single<UserInfoBean> getUserInfo(int uid, int isIos, String androidId, String oaid) {
        return mBookApi.getUserInfo(uid, isIos, androidId, oaid);
    }

    //搜索
    public Single<SearchBean> getSearchList(int uid, int isIos, String androidId, String oaid, String searchs, int offset, int limit) {
        return mBookApi.getSearchList(uid, isIos, androidId, oaid, searchs, offset, limit);
    }

    //创建搜藏
    public Single<CollectBean> addCollect(int isapp, int uid, int chapterId, int bookId, String token) {
        // isapp again leads, and chapterId precedes bookId; both are ints, so the order matters.
        return mBookApi.addCollect(isapp, uid, chapterId, bookId, token);
    }

    //是否搜藏
    public Single<IsCollectBean> getIsCollect(String authorization, String token, int uid, int bid) {
        return mBookApi.getIsCollect(authorization, token, uid, bid);
    }

    //获取目录
    public Single<NewCatalogBean> getCatalogList(int uid, int id) {
        return mBookApi.getCatalogList(uid, id);
    }

    /**
     * One chapter's content. The endpoint answers with a wrapper; callers get its data part.
     */
    public Single<GetChapterBean.DataBean> getChapterContent(int uid, String token, String cid) {
        // map unwraps getData. If that returns null, RxJava 2 fails the Single with a
        // NullPointerException, so callers see onError instead of a null value.
        return mBookApi.getChapterBean(uid, token, cid)
                .map(GetChapterBean::getData);
    }

    //购买章节
    public Single<NewReadBean> buyChapter(int uid, int cid, String token) {
        // cid is an int here, while getChapterContent takes it as a String.
        return mBookApi.buyChapter(uid, cid, token);
    }

    //校验是否可下载
    public Single<CanDownBean> isCanDown(int uid, int bookId, String token) {
        return mBookApi.isCanDown(uid, bookId, token);
    }

    //下载章节
    public Single<DownChapterBean> downChapter(int uid, int chapterId, String token) {
        return mBookApi.downChapter(uid, chapterId, token);
    }

    //获取微信充值信息
    public Single<WxPayBean> getWxPayMsg(int uid, int id, String token, int bookid) {
        // id is the product id; VipRechargePresenter passes its goodId here, and bookid comes
        // last.
        return mBookApi.getWxPayMsg(uid, id, token, bookid);
    }

    //获取支付宝充值信息
    public Single<AliPayBean> getAliPayMsg(int uid, int id, String token, int bookid) {
        return mBookApi.getAliPayMsg(uid, id, token, bookid);
    }

    //一键登录
    public Single<UserBean> fastLogin(String authorization, int version, int type, String token) {
        // authorization leads, then version and type as ints, with token last.
        return mBookApi.fastLogin(authorization, version, type, token);
    }

    //验证码登录
    public Single<UserBean> codeLogin(String authorization, int version, String mobile, int iscodecheck, String code, int tlink, int sxid) {
        // Seven values; version, iscodecheck, tlink and sxid are ints and go through unchecked.
        return mBookApi.codeLogin(authorization, version, mobile, iscodecheck, code, tlink, sxid);
    }

    //获取验证码
    public Single<StatusBean> getSMSCode(String phone) {
        return mBookApi.getSMSCode(phone);
    }

    //验证原手机号
    public Single<CheckOldPhoneBean> checkOldPhone(String token, int uid, String code) {
        // token comes first here, unlike the endpoints that start with uid.
        return mBookApi.checkOldPhone(token, uid, code);
    }

    //绑定新手机号
    public Single<BindNewPhoneBean> bindNewPhone(String token, int uid, String mobile, String code) {
        return mBookApi.bindNewPhone(token, uid, mobile, code);
    }

    //解绑微信
    public Single<UnBindWxBean> unBindWx(String token, int uid) {
        return mBookApi.unBindWx(token, uid);
    }

    //获取充值列表
    public Single<RechargeGoodBean> getRechargeGoodList(int uid) {
        // Takes only uid; getRechargeList below adds a type value.
        return mBookApi.getRechargeGoodList(uid);
    }

    public Single<RechargeListBean> getRechargeList(int uid, int type) {
        // type selects the product list; VipRechargePresenter sends it straight through.
        return mBookApi.getRechargeList(uid, type);
    }

    //获取充值记录
    public Single<RechargeRecordBean> getRechargeRecordList(int uid, int offset, int limit, int searchType) {
        // searchType follows the paging values; all four are ints.
        return mBookApi.getRechargeRecordList(uid, offset, limit, searchType);
    }

    //用户注销
    public Single<StatusBean> userCancellation(String authorization, String token, int uid) {
        // The order is authorization, token, uid, the same as in getDelAccountStatus and
        // cancelDelAccount.
        return mBookApi.userCancellation(authorization, token, uid);
    }

    //查询用户注销状态
    public Single<GetDelAccountStatusBean> getDelAccountStatus(String authorization, String token, int uid) {
        return mBookApi.getDelAccountStatus(authorization, token, uid);
    }

    //取消注销用户
    public Single<CancelDelAccountBean> cancelDelAccount(String authorization, String token, int uid) {
        return mBookApi.cancelDelAccount(authorization, token, uid);
    }

    //用户编辑信息(点击编辑)
    public Single<UserEditInfoBean> userEditInfo(String token, int uid) {
        // token comes before uid, as in checkOldPhone and unBindWx.
        return mBookApi.userEditInfo(token, uid);
    }

    //数据收集
    public Single<StatusBean> dataCollect(String type, String key, String sessionid, String ip, int pagecode, int uid, String toutiaoParam, String deviceOrg) {
        // Eight values in fixed order, six Strings and two ints; both presenters shown ignore the
        // reply.
        return mBookApi.dataCollect(type, key, sessionid, ip, pagecode, uid, toutiaoParam, deviceOrg);
    }

    //版本更新
    public Single<AppUpdateBean> getAppUpdate(String channel, String type) {
        // channel and type are Strings passed as given.
        return mBookApi.getAppUpdate(channel, type);
    }

    //启动页
    public Single<WelcomeBean> getWelComeBean() {
        // Takes no parameters; WelcomePresenter's splash request ends here.
        return mBookApi.getWelComeBean();
    }

    public Single<TestBean> getTest(String token, int uid, String type, int page, int limit) {
        // Returns a TestBean; page and limit are forwarded like the other paging pairs.
        return mBookApi.getTest(token, uid, type, page, limit);
    }
}
