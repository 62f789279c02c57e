/*
 * Uploads local files to an object storage bucket through the Alibaba OSS SDK, using temporary STS
 * credentials passed in by the caller. Each public method picks an object key builder and then
 * hands off to upload, which returns the object's public URL, or null on failure. Image, portrait
 * and audio keys come from an MD5 of the file content under a folder for the current month. The
 * other keys come from a numeric or string name, and numeric ids are grouped into folders by id /
 * 1000. A fresh client is built for each upload, so nothing is shared between calls.
 */
package net.valrovex.edr.utils;

import android.text.format.DateFormat;
import android.util.Log;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.io.File;
import java.util.Date;

import net.valrovex.edr.base.App;
import net.valrovex.edr.net.URLConstance;

/**
 * 上传帮助类
 */
public class UploadHelper {

    private static final String TAG = "上传帮助类";
    private static final String BUCKET_NAME = "move20170828";

    /**
     * The key depends on the file's content and the current month, so the same file uploaded twice
     * in one month maps to the same object key.
     */
    public String uploadImage(String imageUrl, String accessKeyId, String accessKeySecret, String securityToken) {
        return upload(getObjectImageKey(imageUrl), imageUrl, accessKeyId, accessKeySecret, securityToken);
    }

    /**
     * Example: iGName 12345 gives files/article/image/12/12345/12345l.jpg.
     */
    public String uploadHwjnLImage(String imageUrl,int iGName, String accessKeyId, String accessKeySecret, String securityToken) {
        return upload(getHwjnLImgKey(iGName), imageUrl, accessKeyId, accessKeySecret, securityToken);
    }

    /**
     * This is the same folder as uploadHwjnLImage, with an "s" suffix, so both variants of one id
     * sit side by side.
     */
    public String uploadHwjnSImage(String imageUrl,int iGName, String accessKeyId, String accessKeySecret, String securityToken) {
        return upload(getHwjnSImgKey(iGName), imageUrl, accessKeyId, accessKeySecret, securityToken);
    }

    /**
     * Example: iGName 7 gives Images/slide/7.jpg. The folder is flat, with no id / 1000 grouping.
     */
    public String uploadHwjnBannerImage(String imageUrl,int iGName, String accessKeyId, String accessKeySecret, String securityToken) {
        return upload(getHwjnBannerImageKey(iGName), imageUrl, accessKeyId, accessKeySecret, securityToken);
    }

    /**
     * The name is used as-is under a folder for the current day, so the same name on the same day
     * maps to the same key.
     */
    public String uploadHwjnReportImage(String imageUrl,String iGName, String accessKeyId, String accessKeySecret, String securityToken) {
        return upload(getHwjnRePortImageKey(iGName), imageUrl, accessKeyId, accessKeySecret, securityToken);
    }

    /**
     * Example: userId 12345 gives files/cps/public/uploads/avatar/12/12345.jpg.
     */
    public String uploadUserHeaderImage(String imageUrl,int userId, String accessKeyId, String accessKeySecret, String securityToken) {
        return upload(getHeaderUrlKey(userId), imageUrl, accessKeyId, accessKeySecret, securityToken);
    }

    public String uploadPortrait(String imageUrl, String accessKeyId, String accessKeySecret, String securityToken) {
        return upload(getObjectPortraitKey(imageUrl), imageUrl, accessKeyId, accessKeySecret, securityToken);
    }

    public String uploadAudio(String audioUrl, String accessKeyId, String accessKeySecret, String securityToken) {
        return upload(getObjectAudioKey(audioUrl), audioUrl, accessKeyId, accessKeySecret, securityToken);
    }

    /**
     * Nothing is cached, so each upload pays for building a client with its own STS token triple.
     */
    private static OSS getOSSClient(String accessKeyId, String accessKeySecret, String securityToken) {
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        return new OSSClient(App.getContext(), getEndpoint(), credentialProvider);
    }

    /**
     * The OSS endpoint is the server setting without its trailing slash, e.g.
     * "http://127.0.0.1:8080": an IP endpoint makes the SDK put objects path-style to
     * /bucket/key on that server.
     */
    private static String getEndpoint() {
        String base = URLConstance.getBaseUrl();
        // Exactly one trailing character is cut, whatever it is. The base URL must therefore end
        // with that slash.
        return base.substring(0, base.length() - 1);
    }

    private static String upload(String objectKey, String fileUrl, String accessKeyId, String accessKeySecret, String securityToken) {
        // fileUrl is a local filesystem path, read by the SDK as the upload body.
        PutObjectRequest request = new PutObjectRequest(BUCKET_NAME, objectKey, fileUrl);
        String url;
        try {
            OSS ossClient = getOSSClient(accessKeyId, accessKeySecret, securityToken);
            // putObject is the SDK's synchronous call, so upload blocks its calling thread until
            // the transfer ends or throws.
            ossClient.putObject(request);
            // This only composes the address from the endpoint, bucket and key; the object is
            // assumed readable at that address.
            url = ossClient.presignPublicObjectURL(BUCKET_NAME, objectKey);
            Log.d(TAG, "upload: " + String.format("PublicObjectURL:%s", url));
        } catch (Exception e) {
            e.printStackTrace();
            url = null;
        }
        return url;
    }

    /**
     * 根据月份获取月份字符串
     */
    private static String getDateString() {
        // Six digits, year then month, used as the folder for content-hashed keys.
        return DateFormat.format("yyyyMM", new Date()).toString();
    }

    /**
     * 获取天字串
     */
    private static String getDayDateString() {
        // Eight digits, year, month and day, used only by the report image key.
        return DateFormat.format("yyyyMMdd", new Date()).toString();
    }

    /**
     * @param imageUrl 图片路径
     * @return 拼接好的路径
     */
    private static String getObjectImageKey(String imageUrl) {
        // The file must exist and be readable here, because the key is derived from its bytes.
        String md5 = HashUtil.getMD5String(new File(imageUrl));
        String dKey = getDateString();
        Log.d(TAG, "getObjectImageKey: " + String.format("image/%s/%s.jpg", dKey, md5));
        return String.format("image/%s/%s.jpg", dKey, md5);
    }

    /**
     * @param imageUrl 图片路径
     * @return 拼接好的路径
     */
    private static String getObjectPortraitKey(String imageUrl) {
        String md5 = HashUtil.getMD5String(new File(imageUrl));
        String dKey = getDateString();
        return String.format("portrait/%s/%s.jpg", dKey, md5);
    }

    /**
     * @param audioUrl 音频路径
     * @return 拼接好的路径
     */
    private static String getObjectAudioKey(String audioUrl) {
        String md5 = HashUtil.getMD5String(new File(audioUrl));
        String dKey = getDateString();
        return String.format("audio/%s/%s.mp3", dKey, md5);
    }

    /**
     * @param IGName 图片名
     * @return 拼接好的路径
     */
    private static String getHwjnLImgKey(int IGName) {
        // Integer division puts ids 0 to 999 in folder 0, 1000 to 1999 in folder 1, and so on.
        Log.d(TAG, "getObjectImageKey: " + String.format("files/article/image/%s/%s/%s.jpg", IGName / 1000, IGName + "", IGName + "l"));
        return String.format("files/article/image/%s/%s/%s.jpg", IGName / 1000, IGName + "", IGName + "l");
    }
    /**
     * @param IGName 图片名
     * @return 拼接好的路径
     */
    private static String getHwjnSImgKey(int IGName) {
        Log.d(TAG, "getObjectImageKey: " + String.format("files/article/image/%s/%s/%s.jpg", IGName / 1000, IGName + "", IGName + "s"));
        return String.format("files/article/image/%s/%s/%s.jpg", IGName / 1000, IGName + "", IGName + "s");
    }

    /**
     * @param IGName 图片名
     * @return 拼接好的路径
     */
    private static String getHwjnBannerImageKey(int IGName) {
        Log.d(TAG, "getHwjnBannerImageKey: " + String.format("Images/slide/%s.jpg", IGName));
        return String.format("Images/slide/%s.jpg", IGName);
    }

    /**
     * @param IGName 图片名
     * @return 拼接好的路径
     */
    private static String getHwjnRePortImageKey(String IGName) {
        String dKey = getDayDateString();
        Log.d(TAG, "getHwjnRePortImageKey: " + String.format("files/2019pc/allForOne/%s/%s.jpg", dKey, IGName));
        return String.format("files/2019pc/allForOne/%s/%s.jpg", dKey, IGName);
    }

    /**
     * @param userID 用户ID
     * @return 拼接好的路径
     */
    private static String getHeaderUrlKey(int userID) {
        Log.d(TAG, "getHeaderUrlKey: " + String.format("files/cps/public/uploads/avatar/%s.jpg",  userID));
        // The logged path leaves out the id / 1000 folder. The returned key includes it.
        return String.format("files/cps/public/uploads/avatar/%s/%s.jpg", userID / 1000, userID);
    }

}
