/*
 * Drives the profile screen of a signed-in, registered stub user. Rows open editors, pickers and
 * dialogs that fill the shown fields, and the save button (quit_account) checks those fields in a
 * fixed order before sending them. open builds the screen and waits until the account row shows
 * the stub account, which marks the profile as loaded; it is called again to check what a reopened
 * screen reads back. Tests change stub user fields directly to steer what a reload returns, and
 * MainActivity.isRegistered gates every edit.
 */
package ahd.com.yqb.activities;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import ahd.com.yqb.MainActivity;
import ahd.com.yqb.R;
import ahd.com.yqb.TestSupport;
import stub.backend.User;

import static ahd.com.yqb.TestSupport.row;
import static ahd.com.yqb.TestSupport.shown;
import static ahd.com.yqb.TestSupport.signIn;
import static ahd.com.yqb.TestSupport.started;
import static ahd.com.yqb.TestSupport.toast;
import static ahd.com.yqb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 个人信息: the avatar, the profile and its checks, the way to the signature. */
@RunWith(RobolectricTestRunner.class)
public class UserInformationActivityTest {
    private User user;
    private ActivityController<UserInformationActivity> controller;
    private UserInformationActivity activity;

    @Before
    public void setUp() {
        user = signIn();
        // This static flag is set on each setup, since the unregistered test turns it off.
        MainActivity.isRegistered = true;
        open();
    }

    private void open() {
        controller = Robolectric.buildActivity(UserInformationActivity.class).setup();
        activity = controller.get();
        // The account row is filled only by the profile load, so matching it marks the screen
        // ready.
        waitFor(() -> user.account.equals(text(R.id.info_item_account)));
    }

    private void tap(int id) {
        TestSupport.tap(activity.findViewById(id));
    }

    private String text(int id) {
        return TestSupport.text(activity.findViewById(id));
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private void save(String expectedToast) {
        // Reset first so an equal toast from an earlier save cannot satisfy the wait.
        ShadowToast.reset();
        tap(R.id.quit_account);
        waitFor(() -> expectedToast.equals(toast()));
    }

    /** Picks in the address picker: a name at each level in turn. */
    private void pickAddress(String... names) {
        tap(R.id.item_user_adderss);
        // The same list is refilled for each level, so one reference serves every name.
        ListView list = (ListView) shown(R.id.picker_list);
        for (String name : names) {
            for (int i = 0; i < list.getCount(); i++) {
                if (name.equals(list.getItemAtPosition(i))) {
                    // The first exact match at the current level is clicked and the scan stops; a
                    // name not listed is skipped.
                    list.performItemClick(null, i, i);
                    break;
                }
            }
        }
        TestSupport.tap(shown(R.id.picker_confirm));
    }

    @Test
    public void pickedAvatarIsUploadedOnReturn() throws Exception {
        tap(R.id.item_user_icon);
        ShadowActivity shadow = shadowOf(activity);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), request.getComponent().getClassName());
        File picture = new File(activity.getCacheDir(), "avatar.jpg");
        assertTrue(picture.createNewFile());
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(new ImageItem(picture.getPath()));

        // Pausing and resuming around receiveResult follows the order of a return from the picker,
        // so the resume-time work runs after the result.
        controller.pause();
        shadow.receiveResult(request, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        controller.resume();
        // The uploaded file is named after the user id, and the upload ends with 更新成功.
        waitFor(() -> user.icon.endsWith("/avatar_" + user.id + ".png") && "更新成功".equals(toast()));

        // A return with no data toasts 没有数据 instead of uploading.
        shadow.receiveResult(request, ImagePicker.RESULT_CODE_ITEMS, null);
        assertEquals("没有数据", toast());

        // the test ends when what the return started has come back: the reload answered, the avatar's load done
        TestSupport.settle();
        // The avatar view's tag holds Glide's request; waiting for it to finish keeps its load
        // from outliving the test.
        Request avatar = (Request) activity.infoIcon.getTag();
        waitFor(() -> avatar.isComplete() || avatar.isFailed());
    }

    @Test
    public void editedProfileIsSavedAndComesBackWhenTheScreenOpensAgain() {
        tap(R.id.item_user_nick);
        type(R.id.info_item_nick, "阿明");
        tap(R.id.item_user_age);
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        birthday.updateDate(1990, Calendar.JANUARY, 1);
        TestSupport.tap(birthday.getButton(DialogInterface.BUTTON_POSITIVE));
        // Age is the current year minus the birth year, so picking 1990 shows 34 during 2024.
        String age = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1990);
        assertEquals(age, text(R.id.info_item_age));
        tap(R.id.item_user_income);
        type(R.id.info_item_income, "8000");
        tap(R.id.item_user_profession);
        RecyclerView industries = (RecyclerView) shown(R.id.industry_recycler);
        // Row 1 of the industry list is 金融.
        TestSupport.tap(row(industries, 1));
        assertEquals("金融", text(R.id.info_item_profession));
        pickAddress("广东省", "广州市", "天河区");
        assertEquals("广东省-广州市-天河区", text(R.id.info_item_address));
        tap(R.id.user_women);

        save("更新成功");
        assertTrue(activity.isFinishing());
        assertEquals("阿明", user.nickname);
        assertEquals("8000", user.profile.get("income"));

        // Reopening reloads from the stub user, so each field shows what the save sent.
        open();
        assertEquals("阿明", text(R.id.info_item_nick));
        assertEquals(age, text(R.id.info_item_age));
        assertEquals("金融", text(R.id.info_item_profession));
        assertEquals("广东省-广州市-天河区", text(R.id.info_item_address));
        assertTrue(((CompoundButton) activity.findViewById(R.id.user_women)).isChecked());

        // Saved again without the picker, the shown address is split back into its parts.
        type(R.id.info_item_nick, "阿明明");
        type(R.id.info_item_income, "9000");
        save("更新成功");
        assertEquals("阿明明", user.nickname);
        // The address goes back whole in province-city-district form, and user_women is saved as
        // gender 2.
        assertEquals("广东省-广州市-天河区", user.address);
        assertEquals(2, user.gender);
    }

    @Test
    public void saveRefusesEachMissingOrWrongFieldInTurn() {
        tap(R.id.item_user_nick);
        // Seventeen characters exceed the 16 limit, so the field is cleared and the toast shows at
        // once.
        type(R.id.info_item_nick, "一二三四五六七八九十一二三四五六七");
        assertEquals("", text(R.id.info_item_nick));
        assertEquals("昵称的位数不能大于16", toast());
        save("昵称不能为空");
        type(R.id.info_item_nick, "阿明");
        save("请输入行业");
        type(R.id.info_item_profession, "教育");
        save("请输入月收入");
        // 100001 and a lone dot are both refused while 100000 passes, so the bound includes
        // 100000.
        type(R.id.info_item_income, "100001");
        save("输入的月收入不合法");
        type(R.id.info_item_income, ".");
        save("输入的月收入不合法");
        type(R.id.info_item_income, "100000");
        save("请输入生日");
        type(R.id.info_item_age, "30");
        save("请输入地址");
        type(R.id.info_item_address, "北京");
        // Typed text with no dashes cannot be split into its parts, hence 地址操作错误.
        save("地址操作错误");
        pickAddress("北京市");
        // Only 北京市 was picked, so the city is the next thing missing.
        save("请输入城市");

        // Back on the screen after the picker was opened: the reloaded address is not the picker's.
        user.industry = "教育";
        user.age = 30;
        user.address = "北京市-北京市-东城区";
        // Pausing then resuming reloads the profile from the stub user, putting its three-part
        // address on screen.
        controller.pause().resume();
        waitFor(() -> user.address.equals(text(R.id.info_item_address)));
        // Although the screen shows 北京市-北京市-东城区, save still reports no province.
        save("请输入省份");
        // No save got past the checks, so income never reached the backend.
        assertNull(user.profile.get("income"));
    }

    @Test
    public void unregisteredUserCannotEditAnything() {
        MainActivity.isRegistered = false;
        int[] rows = {R.id.item_user_icon, R.id.item_user_nick, R.id.item_user_age, R.id.item_user_income,
                R.id.item_user_profession, R.id.item_user_signature, R.id.item_user_adderss, R.id.quit_account};
        for (int row : rows) {
            ShadowToast.reset();
            tap(row);
            assertEquals("您还没有注册，无法更改用户信息", toast());
        }
        // Beyond each toast, no tap started another screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void signatureRowOpensTheSignatureEditor() {
        tap(R.id.item_user_signature);
        started(activity, UpdateSignatureActivity.class);
    }
}
