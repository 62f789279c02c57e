/*
 * Profile tests. One signs a new user in, opens UserInfoActivity from the me tab, and checks the
 * shown profile, two avatar uploads and a nickname save against the server's getuser answer. The
 * other checks that a blank nickname is refused. Avatar results are handed straight to
 * PictureSelectionConfig.listener, and the activity's private fields are read through field.
 */
package net.valrovex.edr.account;

import static net.valrovex.edr.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import net.valrovex.edr.R;
import net.valrovex.edr.ui.activity.MainActivity;
import net.valrovex.edr.ui.activity.UserInfoActivity;
import net.valrovex.edr.utils.SPUtils;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void profileShowsTheUser_savesNewNicknameAndUploadedAvatar() throws Exception {
        firstStartToHome();
        String phone = signInNewUser().get("phone").getAsString();
        // A newly started MainActivity picks up the signed-in user.
        MainActivity home = start(new Intent(app(), MainActivity.class));
        int uid = (int) SPUtils.get(home, "userId", 0);
        freshClicks();
        click(home.findViewById(R.id.rb_home_me));
        click(home.findViewById(R.id.fragment_me_head_img));
        UserInfoActivity info = follow(home, UserInfoActivity.class);

        EditText nick = info.findViewById(R.id.nick_name_edit);
        waitUntil("the profile", () -> ("读者" + phone.substring(7)).equals(nick.getText().toString()));
        // The registration date is today's local date in yyyy-MM-dd form, since the user was
        // created in this test.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                ((TextView) info.findViewById(R.id.register_time_tv)).getText().toString());
        assertEquals(String.valueOf(uid), ((TextView) info.findViewById(R.id.uid_tv)).getText().toString());
        // Uploads need the credentials that sts.php returns, which the activity keeps in its
        // securityToken field.
        waitUntil("the upload credentials from sts.php", () -> !field(info, "securityToken").isEmpty());

        advance(600);
        click(info.findViewById(R.id.view_one));
        Intent picker = shadowOf(info).getNextStartedActivity();
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", picker.getComponent().getClassName());
        // A photo under the compression size comes back only cropped: the cropped file is uploaded.
        File cut = new File(info.getCacheDir(), "cut.jpg");
        Files.write(cut.toPath(), "cut-bytes".getBytes("UTF-8"));
        LocalMedia cropped = new LocalMedia();
        cropped.setPath(cut.getPath());
        cropped.setCutPath(cut.getPath());
        cropped.setCut(true);
        // The listener the activity registered receives the result as if the picker had returned
        // it.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(cropped));
        // headerUrl is a full URL; dropping the base URL leaves the path serverGet needs. The
        // bytes at that path must be the cropped file's bytes.
        assertEquals("cut-bytes", serverGet(field(info, "headerUrl").substring(server().baseUrl().length())));
        // What the picker hands back once the user picked, cropped and compressed a photo.
        File photo = new File(info.getCacheDir(), "avatar.jpg");
        byte[] bytes = "avatar-bytes".getBytes("UTF-8");
        Files.write(photo.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        media.setCompressed(true);
        // This second result carries a compressed path, and the bytes checked after saving are
        // these. The later upload is therefore the one that gets saved.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));

        nick.setText("新的昵称");
        advance(600);
        click(info.findViewById(R.id.save_btn));
        waitUntil("the save", info::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        JsonObject user = serverJson("index.php/cms/Api2/getuser?uid=" + uid);
        assertEquals("新的昵称", user.get("uname").getAsString());
        String avatar = user.get("url").getAsString();
        // The saved avatar must be a URL on the server ending in the user's id, for example /5.jpg
        // for uid 5.
        assertTrue(avatar, avatar.startsWith(server().baseUrl()) && avatar.endsWith("/" + uid + ".jpg"));
        assertEquals("avatar-bytes", serverGet(avatar.substring(server().baseUrl().length())));
    }

    @Test
    public void emptyNicknameIsNotSaved() {
        server();
        UserInfoActivity info = start(new Intent(app(), UserInfoActivity.class));
        ((EditText) info.findViewById(R.id.nick_name_edit)).setText("  ");
        freshClicks();
        click(info.findViewById(R.id.save_btn));
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
    }

    /**
     * Reads a field declared on the object's own class by reflection and returns it as text.
     * getDeclaredField does not search superclasses, and a failed lookup becomes an AssertionError
     * so the test fails.
     */
    private static String field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return String.valueOf(f.get(o));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
