/*
 * Tests co-guardian management and one's own account through the app's screens against the test
 * backend: inviting guardians from contacts or a phone field, removing one, handing over the
 * main-guardian role, closing the account and editing one's profile. Screens are opened by route
 * through DeviceJobsTest.open, and outcomes are checked with ManagerModel, UserInfoModel and
 * LoginModel calls that use the stored token and device id. The account that loggedInWithDevice
 * creates is the main guardian, so its admin flag reads 1, while invited guardians read 0.
 */
package com.melvivex.familyguardian.jobs;

import static com.melvivex.familyguardian.jobs.DeviceJobsTest.album;
import static com.melvivex.familyguardian.jobs.DeviceJobsTest.dialog;
import static com.melvivex.familyguardian.jobs.DeviceJobsTest.grantPhotos;
import static com.melvivex.familyguardian.jobs.DeviceJobsTest.next;
import static com.melvivex.familyguardian.jobs.DeviceJobsTest.open;
import static com.melvivex.familyguardian.jobs.DeviceJobsTest.password;
import static com.melvivex.familyguardian.jobs.DeviceJobsTest.pickContact;
import static com.melvivex.familyguardian.jobs.DeviceJobsTest.pickPhoto;
import static com.melvivex.familyguardian.jobs.DeviceJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvivex.familyguardian.BackendTest;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.activity.bind.AddManagerActivity;
import com.melvivex.familyguardian.activity.mine.CancellationActivity;
import com.melvivex.familyguardian.activity.mine.ManagerListActivity;
import com.melvivex.familyguardian.activity.mine.UserInfoActivity;
import com.melvivex.familyguardian.activity.user.LoginActivity;
import com.melvivex.familyguardian.bean.AdminList;
import com.melvivex.familyguardian.mvp.model.LoginModel;
import com.melvivex.familyguardian.mvp.model.ManagerModel;
import com.melvivex.familyguardian.mvp.model.UserInfoModel;
import com.melvivex.familyguardian.util.MD5Util;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Co-guardians, the main guardian's role, closing the account, one's own profile. */
public class GuardianJobsTest extends BackendTest {

    static List<AdminList.AdminInfo> guardians() {
        // Reads the device's guardian list fresh from the backend on each call, using the token
        // and device id stored at login; the main guardian is listed first, as the hand-over
        // test's last check shows.
        return new ManagerModel().getAdminList(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme()).blockingFirst().getData();
    }

    static AdminList.AdminInfo guardian(String mobile) {
        // null when the mobile is not a guardian of this device.
        for (AdminList.AdminInfo a : guardians()) if (a.getMobile().equals(mobile)) return a;
        return null;
    }

    /** The logged-in main guardian invites another registered parent. */
    static void invited(String mobile) {
        // Registers the invitee's account first; the invite body is a JSON array of mobiles, and a
        // reply code of 1 is asserted as success.
        server.addAccount(mobile, "abc12345");
        assertEquals(1, new ManagerModel().inviteAdminList(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(),
                "[{\"mobile\":\"" + mobile + "\"}]").blockingFirst().getCode());
    }

    static int rows(RecyclerView list) {
        // Counts adapter items, which can exceed the rows that are laid out.
        return list.getAdapter().getItemCount();
    }

    @Test
    public void inviteAGuardianFromTheContacts() {
        loggedInWithDevice("13920000001");
        server.addAccount("13700001111", "abc12345");
        // Contacts permission is granted up front, so the contacts button can go straight to the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ManagerListActivity screen = open("/mine/ManagerListActivity", new Bundle());
        RecyclerView list = screen.findViewById(R.id.admin_list);
        // Only the main guardian is listed at first, and the add button shows for them.
        waitUntil(() -> rows(list) == 1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.add).getVisibility());
        click(screen.getWindow().getDecorView(), R.id.add);
        View add = dialog();
        click(add, R.id.tongxunlu);
        pickContact(screen);
        click(add, R.id.sure);
        // After the contact is picked, sure sends the invite; the list grows to two, and the
        // invitee is not the main guardian.
        waitUntil(() -> rows(list) == 2);
        assertEquals(0, guardian("13700001111").getIsAdmin());
    }

    @Test
    public void inviteByPhoneOnTheAddPage() {
        loggedInWithDevice("13920000002");
        server.addAccount("13920000003", "abc12345");
        AddManagerActivity screen = open("/bind/AddManagerActivity", new Bundle());
        type(screen.getWindow().getDecorView(), R.id.et_phone, "13920000003");
        click(screen.getWindow().getDecorView(), R.id.btn_invite);
        waitUntil(screen::isFinishing);
        assertEquals(0, guardian("13920000003").getIsAdmin());
    }

    @Test
    public void aNumberThatIsNoPhoneIsNotSent() {
        loggedInWithDevice("13920000004");
        AddManagerActivity screen = open("/bind/AddManagerActivity", new Bundle());
        type(screen.getWindow().getDecorView(), R.id.et_phone, "1392");
        click(screen.getWindow().getDecorView(), R.id.btn_invite);
        // Four digits fail the phone check, so the screen shows a toast and the list keeps only
        // the main guardian.
        assertEquals(screen.getString(R.string.hinit_input_right_phone), toast());
        assertEquals(1, guardians().size());
    }

    @Test
    public void theMainGuardianRemovesAnother() {
        loggedInWithDevice("13920000005");
        invited("13920000006");
        ManagerListActivity list = open("/mine/ManagerListActivity", new Bundle());
        RecyclerView rows = list.findViewById(R.id.admin_list);
        waitUntil(() -> rows(rows) == 2);
        // Laid out on a 1000-pixel box so that the second row exists as a child view; child 1 is
        // the invited guardian.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        rows.getChildAt(1).performClick();
        UserInfoActivity other = next(list);
        waitUntil(() -> "13920000006".equals(text(other, R.id.tv_phone)));
        assertEquals(View.VISIBLE, other.findViewById(R.id.ll_remove).getVisibility());
        // The remove row's label is the text of its first child.
        assertEquals("移除监护人", ((TextView) ((ViewGroup) other.findViewById(R.id.ll_remove)).getChildAt(0)).getText().toString());
        click(other.getWindow().getDecorView(), R.id.ll_remove);
        waitUntil(other::isFinishing);
        assertEquals(1, guardians().size());
    }

    @Test
    public void aGuardianRemovedMeanwhileOpensWithoutAnError() {
        loggedInWithDevice("13920000031");
        invited("13920000032");
        ManagerListActivity list = open("/mine/ManagerListActivity", new Bundle());
        RecyclerView rows = list.findViewById(R.id.admin_list);
        waitUntil(() -> rows(rows) == 2);
        // The guardian is removed through the model before the row is clicked, so the detail page
        // loads for someone no longer on the list.
        assertEquals(1, new UserInfoModel().removeAdmin(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(),
                guardian("13920000032").getUserId()).blockingFirst().getCode());
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        rows.getChildAt(1).performClick();
        UserInfoActivity other = next(list);
        settle();
        assertNull(toast()); // no "try again later" from a failed reply
        // The page stays blank instead of showing an error.
        assertEquals("", text(other, R.id.tv_phone));
        assertEquals(View.GONE, other.findViewById(R.id.ll_move).getVisibility()); // another's page: no hand-over
    }

    private UserInfoActivity transferDialog() {
        // /mine/userinfo opened with empty extras shows one's own page, where ll_move appears for
        // the main guardian.
        UserInfoActivity own = open("/mine/userinfo", new Bundle());
        waitUntil(() -> own.findViewById(R.id.ll_move).getVisibility() == View.VISIBLE);
        settle(); // the guardians to choose from (App.managers) come with the list's reply, the row shows before it
        click(own.getWindow().getDecorView(), R.id.ll_move);
        return own;
    }

    @Test
    public void handOverTheMainGuardianRole() {
        loggedInWithDevice("13920000007");
        invited("13920000008");
        UserInfoActivity own = transferDialog();
        RecyclerView choice = dialog().findViewById(R.id.choise_list);
        choice.measure(0, 0);
        choice.layout(0, 0, 1000, 1000);
        // The choice list holds the guardians one can hand over to; child 0 is the only one here.
        choice.getChildAt(0).performClick();
        click(dialog(), R.id.sure);
        waitUntil(own::isFinishing);
        assertEquals(1, guardian("13920000008").getIsAdmin());
        assertEquals(0, guardian("13920000007").getIsAdmin());
        // After the hand-over, the new main guardian is listed first.
        assertEquals("13920000008", guardians().get(0).getMobile());
    }

    @Test
    public void handingOverWithNoOneChosenIsRefused() {
        loggedInWithDevice("13920000009");
        invited("13920000010");
        transferDialog();
        click(dialog(), R.id.sure);
        // With no guardian chosen, sure shows a toast and the role stays where it was.
        assertEquals("请选择管理员", toast());
        assertEquals(1, guardian("13920000009").getIsAdmin());
    }

    private CancellationActivity closeAccount(String password) {
        Bundle extras = new Bundle();
        // The screen is opened with the extra type set to 1; after the button click, password()
        // supplies the password to the prompt that follows.
        extras.putInt("type", 1);
        CancellationActivity screen = open("/mine/CancellationActivity", extras);
        click(screen.getWindow().getDecorView(), R.id.cancellation_button);
        password(password);
        return screen;
    }

    @Test
    public void closeTheAccountWithThePassword() {
        loggedInWithDevice("13920000011");
        CancellationActivity screen = closeAccount("abc12345");
        // An emptied token marks the cleared session; the login screen is started, and the backend
        // no longer accepts the same credentials.
        waitUntil(() -> SharedPreferencesUtil.getToken().isEmpty());
        assertEquals(LoginActivity.class.getName(), started(screen));
        assertNotEquals(1, new LoginModel().login("13920000011", MD5Util.MD5("abc12345"), 1).blockingFirst().getCode());
    }

    @Test
    public void anEmptyPasswordIsNotSent() {
        loggedInWithDevice("13920000012");
        CancellationActivity screen = closeAccount("");
        assertEquals(screen.getString(R.string.password_no_null), toast());
        // The empty password is refused before anything is sent, so logging in with the original
        // password still returns 1.
        assertEquals(1, new LoginModel().login("13920000012", MD5Util.MD5("abc12345"), 1).blockingFirst().getCode());
    }

    @Test
    public void ownNicknamePhoneAndAvatar() throws Exception {
        loggedInWithDevice("13920000013");
        grantPhotos();
        UserInfoActivity screen = open("/mine/userinfo", new Bundle());
        View root = screen.getWindow().getDecorView();
        waitUntil(() -> "13920000013".equals(text(screen, R.id.tv_phone)));
        click(root, R.id.ll_name);
        // The nickname dialog's text is saved and then shown in tv_child_name.
        type(dialog(), R.id.edit_content, "小明爸爸");
        click(dialog(), R.id.sure);
        waitUntil(() -> "小明爸爸".equals(text(screen, R.id.tv_child_name)));
        click(root, R.id.ll_phone);
        View phone = dialog();
        type(phone, R.id.edit_phone, "13920000014");
        click(phone, R.id.get_ver);
        // The code is read from the test server once it has issued one for the new number.
        waitUntil(() -> server.smsCode("13920000014", 4) != null);
        type(phone, R.id.edit_vc, server.smsCode("13920000014", 4));
        click(phone, R.id.sure);
        waitUntil(() -> "13920000014".equals(text(screen, R.id.tv_phone)));
        // The new phone replaces the old one on the page and in the backend's guardian list.
        assertEquals("13920000014", guardians().get(0).getMobile());
        click(root, R.id.ll_head);
        album(screen);
        pickPhoto();
        // Polls the backend until the avatar URL is set.
        waitUntil(() -> guardians().get(0).getHeadIcon() != null);
        String url = guardians().get(0).getHeadIcon();
        assertTrue(url, url.startsWith(server.url() + "/oss/"));
        // The URL points under the server's /oss/ path, and the object stored under that key is
        // five bytes long.
        assertEquals(5, server.stored(url.substring((server.url() + "/oss/").length())).length);
    }

    @Test
    public void aNewPhoneWithoutItsCodeIsNotSent() {
        loggedInWithDevice("13920000015");
        UserInfoActivity screen = open("/mine/userinfo", new Bundle());
        waitUntil(() -> "13920000015".equals(text(screen, R.id.tv_phone)));
        click(screen.getWindow().getDecorView(), R.id.ll_phone);
        type(dialog(), R.id.edit_phone, "13920000016");
        click(dialog(), R.id.sure);
        // Without a code, the phone change is refused with the input_vc toast.
        assertEquals(screen.getString(R.string.input_vc), toast());
    }
}
