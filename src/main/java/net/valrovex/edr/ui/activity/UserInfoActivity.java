/*
 * Shows and edits the signed-in user's profile: nickname, avatar, registration time and id.
 * initView reads cached values from SPUtils. When the network is available, it asks the presenter
 * for fresh info and, in a separate request, fetches upload credentials. Otherwise it shows the
 * cached values straight away. Picking an avatar uploads it through UploadHelper with whatever
 * credentials the fields hold at that moment, and stores the returned address in headerUrl. The
 * save button later sends that headerUrl with the trimmed nickname. headerUrl, nickName and
 * createTime are shared: the server response, the upload and the offline fallback all write them.
 */
package net.valrovex.edr.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseMVPActivity;
import net.valrovex.edr.mvp.contract.UserInfoContract;
import net.valrovex.edr.mvp.mode.bean.AliYunBean;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.mvp.mode.bean.UserInfoBean;
import net.valrovex.edr.mvp.presenter.UserInfoPresenter;
import net.valrovex.edr.utils.DeviceIdUtil;
import net.valrovex.edr.utils.FastClickUtils;
import net.valrovex.edr.utils.GlideCacheEngine;
import net.valrovex.edr.utils.GlideEngine;
import net.valrovex.edr.utils.NetworkUtils;
import net.valrovex.edr.utils.SPUtils;
import net.valrovex.edr.utils.StringUtils;
import net.valrovex.edr.utils.UploadHelper;
import net.valrovex.edr.weight.RoundImageView;
import net.valrovex.edr.net.URLConstance;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the contract's View callbacks, so the presenter reports profile data, save results
 * and credentials back through the show methods below.
 */
public class UserInfoActivity extends BaseMVPActivity<UserInfoContract.Presenter> implements UserInfoContract.View {
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.header_img)
    RoundImageView headerImgView;
    @BindView(R.id.view_one)
    View headerView;
    /**
     * Used only by the avatar picker callback. It is created in initView, so a pick made before
     * initView has run would find it null.
     */
    private UploadHelper helper;
    @BindView(R.id.nick_name_edit)
    EditText nickNameEdit;
    @BindView(R.id.register_time_tv)
    TextView registerTimeTv;
    @BindView(R.id.uid_tv)
    TextView uidTv;
    @BindView(R.id.save_btn)
    Button saveBtn;
    private String TAG = "用户信息";
    /**
     * uid and createTime are cast from SPUtils results to int, so the stored values must be
     * Integers. When nothing is stored, the defaults apply, e.g. uid 0 on a fresh install.
     */
    private int uid = 0;
    private  int createTime = 0;
    private String token = "";
    private String nickName="";
    /**
     * Current avatar address, which is both displayed and sent on save. It is replaced by the
     * server value in showUserInfo and by the upload result in headerSelector.
     */
    private String headerUrl ="";
    /**
     * The three credential fields stay empty until getAliYun gets a status of 200 or showAliYun
     * runs. An upload started before then receives empty strings.
     */
    private String accessKeyId="";
    private String accessKeySecret = "";
    private String securityToken = "";
    private String newHeaderUrl = "";
    private String deviceId = "";
    private String androidid = "";
    @Override
    protected UserInfoContract.Presenter bindPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        deviceId = DeviceIdUtil.getDeviceId(this);
        androidid = DeviceIdUtil.getAndroidId(this);
        uid = (int)SPUtils.get(UserInfoActivity.this, "userId", 0);
        token = (String) SPUtils.get(UserInfoActivity.this, "token", "");
        nickName = (String) SPUtils.get(UserInfoActivity.this, "userName", "");
        createTime = (int)SPUtils.get(UserInfoActivity.this,"createtime",0);
        headerUrl = (String) SPUtils.get(UserInfoActivity.this,"headUrl","");
        Log.d(TAG, "initView: uid:"+uid);
        helper = new UploadHelper();
        // Online, the views are filled later by the presenter callbacks. Offline, they are filled
        // here from the cached values instead of waiting.
        if (NetworkUtils.isAvailable()) {
            mPresenter.getUserInfo(uid, 0, androidid, deviceId);
            getAliYun();
        } else {
            nickNameEdit.setText(nickName);
            String dateTime = StringUtils.getTime(createTime, 2);
            registerTimeTv.setText(dateTime);
            // The int is turned into text first, because TextView.setText(int) would treat it as a
            // string resource id.
            uidTv.setText(""+uid);
            Glide.with(this)
                    .load(headerUrl)
                    .error(R.mipmap.ic_head_defult)
                    .placeholder(R.mipmap.ic_head_defult)
                    .into(headerImgView);
        }
    }

    /**
     * Asynchronous POST to the STS endpoint. On a JSON status of 200 it stores the three
     * credential fields. On any other status, or on a body that is not valid JSON, the fields keep
     * their previous values.
     */
    private void getAliYun() {
        //获取阿里云token
        OkGo.<String>post(URLConstance.getBaseUrl() + "lib/sts-server/sts.php")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject reader = null;
                        try {
                            reader = new JSONObject(response.body());
                            // optInt returns 0 when "status" is absent, so a body without it is
                            // treated as a failure.
                            if (reader.optInt("status") == 200) {
                                accessKeyId = reader.optString("AccessKeyId");
                                accessKeySecret = reader.optString("AccessKeySecret");
                                securityToken = reader.optString("SecurityToken");
                                Log.d(TAG, "showAliYun:accessKeyId:"+accessKeyId+">>accessKeySecret");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without saving, so edits to the nickname and any uploaded avatar address
                // are not sent.
                finish();
            }
        });
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when isFastClick returns true.
                if (FastClickUtils.isFastClick()) {
                    headerSelector();
                }
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    // The keyboard is closed first, so it goes away whether or not the save
                    // proceeds.
                    hideInput();
                    // Trimming means a name made only of spaces counts as empty and is refused
                    // with a toast.
                    String editName = nickNameEdit.getText().toString().trim();
                    if (StringUtils.isEmpty(editName)) {
                        Toast.makeText(UserInfoActivity.this, "昵称不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        // Sends the current headerUrl. That is the upload result if an avatar was
                        // picked, otherwise the server or cached address.
                        mPresenter.saveUserInfo(uid,token,editName,headerUrl);
                    }
                }
            }
        });
    }

    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {
            // Status 1 means the server data is valid. Its avatar, nickname and creation time
            // replace the fields, so later saves use them. Any other status falls back to the
            // cached values, exactly like the offline path.
            if(userInfoBean.getStatus()==1){
                headerUrl = userInfoBean.getUrl();
                Glide.with(this)
                        .load(headerUrl)
                        .error(R.mipmap.ic_head_defult)
                        .placeholder(R.mipmap.ic_head_defult)
                        .into(headerImgView);
                nickName = userInfoBean.getUname();
                nickNameEdit.setText(nickName);
                createTime = userInfoBean.getCreatetime();
                Log.d(TAG, "showUserInfo: "+createTime);
                String dateTime = StringUtils.getTime(createTime, 2);
                registerTimeTv.setText(dateTime);
                // The id shown is always the locally cached uid, never a value taken from the
                // bean.
                uidTv.setText(""+uid);
            }else{
                nickNameEdit.setText(nickName);
                String dateTime = StringUtils.getTime(createTime, 2);
                registerTimeTv.setText(dateTime);
                uidTv.setText(""+uid);
                Glide.with(this)
                        .load(headerUrl)
                        .error(R.mipmap.ic_head_defult)
                        .placeholder(R.mipmap.ic_head_defult)
                        .into(headerImgView);
            }
    }

    @Override
    public void showUserInfoError(Throwable e) {
        // On a request failure the screen shows the cached values, the same as when offline.
        Log.d(TAG, "showUserInfoError: "+e);
        nickNameEdit.setText(nickName);
        String dateTime = StringUtils.getTime(createTime, 2);
        registerTimeTv.setText(dateTime);
        uidTv.setText(""+uid);
        Glide.with(this)
                .load(headerUrl)
                .error(R.mipmap.ic_head_defult)
                .placeholder(R.mipmap.ic_head_defult)
                .into(headerImgView);
    }

    @Override
    public void showAliYun(AliYunBean aliYunBean) {

        // Writes the same fields as getAliYun, so whichever response arrives last decides which
        // credentials the next upload uses.
        accessKeyId = aliYunBean.getAccessKeyId();
        accessKeySecret = aliYunBean.getAccessKeySecret();
        securityToken = aliYunBean.getSecurityToken();
        Log.d(TAG, "showAliYun:accessKeyId:"+accessKeyId+">>accessKeySecret");
    }

    @Override
    public void showSaveUserInfo(StatusBean statusBean) {
        // Status 1 shows the server message and closes the screen. Any other status shows the
        // message and stays open, so the user can edit and retry.
        if (statusBean.getStatus() == 1) {
            Toast.makeText(this, statusBean.getMsg(), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, statusBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showSaveUserInfoError(Throwable e) {
        // Any error while saving shows a fixed failure text and keeps the screen open.
        Toast.makeText(this, "修改失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    /**
     * 隐藏键盘
     */
    protected void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window's decor view does not exist yet, so the guard
        // skips hiding in that case.
        View view = getWindow().peekDecorView();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /**
     * 头像选择上传
     */
    private void headerSelector(){
        // Configured for a single image (min and max 1, SINGLE mode), cropped to a square via 8:8
        // and compressed. The result arrives asynchronously in onResult.
        PictureSelector.create(UserInfoActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_default_style)
                .isWeChatStyle(false)//使用微信样式
                .isUseCustomCamera(true)//是用自定义的相机拍照和录制
                .isWithVideoImage(true)
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine()) //缓存加载引擎
                .maxSelectNum(1)
                .minSelectNum(1)
                .maxVideoSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//屏幕方向 竖屏或横屏
                .isOriginalImageControl(false)//显示原图按钮
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(false)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)
                .isZoomAnim(true)  // 图片列表点击 缩放效果
                .enableCrop(true)
                .compress(true)
                .synOrAsy(true)
                .withAspectRatio(8, 8)
                .hideBottomControls(true)// 是否显示uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩（单位kb）
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // This loop only logs details of each selected item. Only the first item
                        // is used below.
                        for (LocalMedia media : result) {
                            Log.i(TAG, "是否压缩:" + media.isCompressed());
                            Log.i(TAG, "压缩:" + media.getCompressPath());
                            Log.i(TAG, "原图:" + media.getPath());
                            Log.i(TAG, "是否裁剪:" + media.isCut());
                            Log.i(TAG, "裁剪:" + media.getCutPath());
                            Log.i(TAG, "是否开启原图:" + media.isOriginal());
                            Log.i(TAG, "原图路径:" + media.getOriginalPath());
                            Log.i(TAG, "Android Q 特有Path:" + media.getAndroidQToPath());
                            Log.i(TAG, "Size: " + media.getSize());
                        }
                        LocalMedia media = result.get(0);
                        if (media != null && !TextUtils.isEmpty(media.getPath())) {
                            media.getChooseModel();
                            String path;
                            // Chooses which file to upload. Cropped but not compressed uses the
                            // crop path. Compressed, whether cropped or not, uses the compress
                            // path. Otherwise the original path is used. Example: a cropped and
                            // compressed pick has isCut true and isCompressed true, so the first
                            // test fails and getCompressPath is used.
                            if (media.isCut() && !media.isCompressed()) {
                                // 裁剪过
                                path = media.getCutPath();
                            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                path = media.getCompressPath();
                            } else {
                                // 原图
                                path = media.getPath();
                            }
                            Log.i(TAG, "原图地址::" + media.getPath());

                            if (media.isCut()) {
                                Log.i(TAG, "裁剪地址::" + media.getCutPath());
                            }
                            if (media.isCompressed()) {
                                Log.i(TAG, "压缩地址::" + media.getCompressPath());
                                // Integer division gives whole kilobytes, e.g. 153600 bytes logs
                                // as 150k.
                                Log.i(TAG, "压缩后文件大小::" + new File(media.getCompressPath()).length() / 1024 + "k");
                            }
                            if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                                Log.i(TAG, "Android Q特有地址::" + media.getAndroidQToPath());
                            }
                            if (media.isOriginal()) {
                                Log.i(TAG, "是否开启原图功能::" + true);
                                Log.i(TAG, "开启原图功能后地址::" + media.getOriginalPath());
                            }
                            // The returned address replaces headerUrl right away, but it reaches
                            // the server only when save is pressed.
                            headerUrl = helper.uploadUserHeaderImage(path,uid,accessKeyId,accessKeySecret,securityToken);
                            Log.d(TAG, "onResult: "+headerUrl);
                            // An untouched original given as a content URI is loaded as a Uri.
                            // Cropped or compressed results are file paths and are loaded as
                            // strings.
                            if (PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()) {
                                Glide.with(UserInfoActivity.this)
                                        .load(Uri.parse(path))
                                        .centerCrop()
                                        .placeholder(R.color.app_color_f6)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(headerImgView);
                            } else {
                                Glide.with(UserInfoActivity.this)
                                        .load(path)
                                        .centerCrop()
                                        .placeholder(R.color.app_color_f6)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(headerImgView);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        Log.i(TAG, "PictureSelector Cancel");
                    }
                });
    }
}
