/*
 * Drives the parent app's device screens under Robolectric against a test backend, and checks each
 * outcome both on screen and by reading the account's devices back from the server. The helpers
 * open a screen by route from a bare host activity, build whatever activity a screen then starts,
 * and feed a scan result, a picked contact or a picked photo back to the screen that asked for it.
 * Other helpers turn picker wheels and tap the confirm text. Each test logs in with a different
 * phone number, taps rows, waits for the replies, and then compares the stored profile, binding or
 * status with what it entered.
 */
package com.melvivex.familyguardian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melvivex.familyguardian.BackendTest;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.activity.bind.BindActivity;
import com.melvivex.familyguardian.activity.bind.BindDetailActivity;
import com.melvivex.familyguardian.activity.child.ChildDeviceActivity;
import com.melvivex.familyguardian.activity.child.EditChildInfoActivity;
import com.melvivex.familyguardian.activity.manage.LostActivity;
import com.melvivex.familyguardian.activity.mine.CancellationActivity;
import com.melvivex.familyguardian.bean.DeviceList;
import com.melvivex.familyguardian.mvp.model.BindDeviceModel;
import com.melvivex.familyguardian.mvp.model.ChildDeviceModel;
import com.melvivex.familyguardian.mvp.model.LoginModel;
import com.melvivex.familyguardian.newcode.parent.ui.MainActivity;
import com.melvivex.familyguardian.util.DesUtil;
import com.melvivex.familyguardian.util.MD5Util;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Binding more devices, the child's profile, unbinding, loss mode, calling. */
public class DeviceJobsTest extends BackendTest {

    /** Opens route path (with extras) from a plain screen, as the app's screens do, and builds what it starts. */
    static <T extends Activity> T open(String path, Bundle extras) {
        // A bare Activity is enough as the host, because ARouter starts the route's target through
        // the context passed to navigation, so the started intent is recorded on this host's
        // shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build(path).with(extras).navigation(host);
        // The target is only recorded as a started intent and is never created, so next builds it.
        return next(host);
    }

    /**
     * Takes the intent recorded last on from's shadow, or, if there is none, the one recorded on
     * the application's shadow. It then builds an activity of the named class with that intent, so
     * getIntent returns it. Each call consumes the intent, so a second call sees the next start.
     * If neither shadow holds an intent, the call throws NullPointerException rather than failing
     * an assertion.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A screen that starts an activity through the application context leaves the intent on
        // the application's shadow, not on from's.
        if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            // setup takes the activity through create, start and resume and makes it visible, so
            // its views are attached before the caller clicks or waits on them.
            return (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded fails the test, which keeps the checked exception
            // out of every caller's signature.
            throw new AssertionError(e);
        }
    }

    /** The scanner the screen started sees the QR code text, and its result goes back to the screen. */
    static void scan(Activity screen, String code) {
        // Sets the text the scanner then reports. It is cleared after the round trip, so no later
        // scan in the same JVM returns it.
        System.setProperty("hmsscan.result", code);
        // The screen must already have started the scanner for a result. This takes that request
        // off the screen's shadow; with no such request, request is null and the next line throws.
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        Activity scanner = Robolectric.buildActivity(com.huawei.hms.hmsscankit.ScanKitActivity.class, request.intent).setup().get();
        // Delivers the scanner's own result code and data to the screen, matched by the original
        // request intent, as happens when a started activity finishes.
        shadowOf(screen).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        System.clearProperty("hmsscan.result");
    }

    /**
     * Builds code text for a device: the JSON object with key set to ime and remark set to "1",
     * passed through DesUtil.encode. ime is inserted unescaped, so it must not contain a quote or
     * a backslash.
     */
    static String qr(String ime) {
        return DesUtil.encode("{\"key\":\"" + ime + "\",\"remark\":\"1\"}");
    }

    /** The dialog shown last that still shows, other than the loading one (a reply may show that meanwhile). */
    static View dialog() {
        // Waits for such a dialog to appear first, because many dialogs here open only after a
        // server reply.
        waitUntil(() -> shownDialog() != null);
        return shownDialog().getWindow().getDecorView();
    }

    /**
     * Searches from the newest shown dialog back to the oldest. It skips dismissed dialogs and any
     * ProgressDialog, so a loading dialog opened after the wanted one doesn't hide it. Returns
     * null when no dialog qualifies.
     */
    private static android.app.Dialog shownDialog() {
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && !(shown.get(i) instanceof android.app.ProgressDialog)) return shown.get(i);
        }
        return null;
    }

    /** Turns the wheels of the picker shown over root to the given rows and submits it. */
    static void pick(View root, int... rows) {
        // Wheels are gathered in view-tree order, shown ones only, and rows[i] goes to the i-th
        // wheel. More values than shown wheels throws IndexOutOfBoundsException. The arguments are
        // wheel values, which equal row numbers only for wheels that start at 0, so pick(dialog(),
        // 2012, 6, 1) sets year, month and day. setValue doesn't fire the change listener, so the
        // screen reads the values when confirm is tapped.
        List<NumberPicker> wheels = new ArrayList<>();
        collect(root, NumberPicker.class, wheels);
        for (int i = 0; i < rows.length; i++) wheels.get(i).setValue(rows[i]);
        List<TextView> texts = new ArrayList<>();
        collect(root, TextView.class, texts);
        // Taps every shown text that reads 确定 (confirm), not only the first. contentEquals
        // compares characters whatever CharSequence type the text is.
        for (TextView t : texts) if ("确定".contentEquals(t.getText())) t.performClick();
        // The condition is true at once, so this only gives the work queued by the tap the chance
        // to run that waitUntil gives before it checks.
        waitUntil(() -> true);
    }

    /**
     * Visits depth-first, a parent before its children and children in index order. isShown is
     * false for a view inside a hidden subtree, so such views are skipped, although their
     * descendants are still visited.
     */
    static <V extends View> void collect(View v, Class<V> type, List<V> into) {
        if (type.isInstance(v) && v.isShown()) into.add(type.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, into);
    }

    /** Waits for the screen's city list (getCity's reply), then picks province and city in its picker. */
    static void city(Activity screen, int province, int city) {
        // Reads the screen's private citys list by reflection, because the list fills only when
        // the district reply arrives. Before that, tapping the row shows no picker (see
        // theCityRowWaitsForTheCityList).
        waitUntil(() -> {
            try {
                java.lang.reflect.Field citys = screen.getClass().getDeclaredField("citys");
                citys.setAccessible(true);
                // A missing field fails as an AssertionError, while a null list would throw
                // NullPointerException out of the wait.
                return !((List<?>) citys.get(screen)).isEmpty();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        click(screen.getWindow().getDecorView(), R.id.ll_city);
        // Province and city are wheel values; in the tests below, 0 and 2 give 北京市 and 海淀区.
        pick(screen.getWindow().getDecorView(), province, city);
    }

    /**
     * Reads the account's devices straight from the backend with the saved token and blocks for
     * the first reply, so assertions check what was stored, not what a screen shows.
     */
    static List<DeviceList.DataBean> devices() {
        return new ChildDeviceModel().getDeviceList(SharedPreferencesUtil.getToken()).blockingFirst().getData();
    }

    static DeviceList.DataBean device(String ime) {
        // Linear search by key. Returns null when the account no longer holds the device, for
        // example after it is unbound.
        for (DeviceList.DataBean d : devices()) if (d.getDeviceIme().equals(ime)) return d;
        return null;
    }

    static ChildDeviceActivity childDevice(String ime) {
        // Waits until the name row shows ime. Callers pass the device they expect the page to
        // select, or the wait never ends.
        ChildDeviceActivity screen = open("/mine/childdevice", new Bundle());
        waitUntil(() -> ime.equals(text(screen, R.id.tv_name)));
        return screen;
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException if id isn't a TextView, and NullPointerException if the screen
        // has no view with that id.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void addAnotherDeviceByScanningThenFillInTheChild() {
        String first = loggedInWithDevice("13910000001");
        // The add row scans a QR code, so these permissions are granted before the tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ChildDeviceActivity screen = childDevice(first);
        // childDevice has already waited for the list reply, so the loading dialog must be
        // dismissed by now.
        assertFalse("the loading dialog is gone with the reply", ShadowDialog.getLatestDialog().isShowing());
        // A new device on the server that no account holds yet.
        String second = server.addDevice("1");
        click(screen.getWindow().getDecorView(), R.id.ll_adddevice);
        scan(screen, qr(second));
        // peek rather than take, so the intent is still there for next(screen) below. The editor
        // opens only after the bind reply arrives.
        waitUntil(() -> {
            Intent started = shadowOf(screen).peekNextStartedActivity();
            return started != null && EditChildInfoActivity.class.getName().equals(started.getComponent().getClassName());
        });
        EditChildInfoActivity edit = next(screen);
        assertEquals(second, edit.getIntent().getStringExtra("deviceIme"));
        assertEquals(2, edit.getIntent().getIntExtra("type", 0));
        // The account that scanned the device is recorded as its admin (isAdmin is 1).
        assertEquals(1, device(second).getIsAdmin());
    }

    @Test
    public void aCodeThatIsNotAChildsPhoneIsNotSent() {
        String ime = loggedInWithDevice("13910000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ChildDeviceActivity screen = childDevice(ime);
        click(screen.getWindow().getDecorView(), R.id.ll_adddevice);
        // A plain URL, not encoded device JSON. The screen shows the unrecognized-code toast and
        // binds nothing, so the account still has exactly one device.
        scan(screen, "https://example.org/not-a-device");
        assertEquals(screen.getString(R.string.unrecognized_QR_code), toast());
        assertEquals(1, devices().size());
    }

    @Test
    public void childInfoAfterBindingIsSavedWithTheCityFromTheDistrictList() {
        String ime = loggedInWithDevice("13910000003");
        Bundle extras = new Bundle();
        extras.putString("deviceIme", ime);
        extras.putInt("type", 1);
        EditChildInfoActivity screen = open("/mine/editchildinfo", extras);
        View root = screen.getWindow().getDecorView();
        click(root, R.id.ll_name);
        View name = dialog();
        type(name, R.id.edit_content, "小明");
        click(name, R.id.sure);
        // The sex row's wheel: row 1 is stored as sex 0, as asserted below.
        click(root, R.id.ll_male);
        pick(root, 1);
        city(screen, 0, 2);
        click(root, R.id.ll_grade);
        // Grade row 3 is stored as grade 4.
        pick(root, 3);
        click(root, R.id.ok);
        // The screen finishes only after the save reply, so the stored profile can be read once it
        // is finishing.
        waitUntil(screen::isFinishing);
        DeviceList.DataBean child = device(ime);
        assertEquals("小明", child.getNickName());
        assertEquals(0, (int) child.getSex());
        assertEquals("北京市", child.getProvince());
        assertEquals("海淀区", child.getCity());
        assertEquals(4, (int) child.getGrade());
    }

    @Test
    public void aChildWithoutANameIsNotSaved() {
        String ime = loggedInWithDevice("13910000004");
        Bundle extras = new Bundle();
        extras.putString("deviceIme", ime);
        EditChildInfoActivity screen = open("/mine/editchildinfo", extras);
        // Saving with no name shows the prompt toast and sends nothing, so the stored nickname
        // stays null.
        click(screen.getWindow().getDecorView(), R.id.ok);
        assertEquals(screen.getString(R.string.input_child_name), toast());
        assertNull(device(ime).getNickName());
    }


    @Test
    public void theChildsRowsSaveTheProfile() {
        String ime = loggedInWithDevice("13910000005");
        ChildDeviceActivity screen = childDevice(ime);
        View root = screen.getWindow().getDecorView();
        click(root, R.id.ll_name);
        type(dialog(), R.id.edit_content, "小红");
        click(dialog(), R.id.sure);
        // Each row's wait on its label keeps the next row from opening while this one's save is
        // still showing its dialogs.
        waitUntil(() -> "小红".equals(text(screen, R.id.tv_child_name)));
        click(root, R.id.ll_phone);
        type(dialog(), R.id.edit_content, "13712345678");
        click(dialog(), R.id.sure);
        waitUntil(() -> "13712345678".equals(text(screen, R.id.tv_phone)));
        click(root, R.id.ll_sex);
        pick(root, 1);
        waitUntil(() -> screen.getString(R.string.female).equals(text(screen, R.id.tv_sex)));
        click(root, R.id.ll_birthday);
        // The date wheels take values: 2012, 6 and 1 give 2012/06/01 in the label.
        pick(dialog(), 2012, 6, 1);
        // Also waits on the stored birthday, because the label can change before the save reply
        // arrives.
        waitUntil(() -> "2012/06/01".equals(text(screen, R.id.tv_bithday)) && device(ime).getBirthday() != 0);
        city(screen, 0, 2);
        waitUntil(() -> "北京市 海淀区".equals(text(screen, R.id.tv_city)));
        click(root, R.id.ll_grade);
        pick(root, 3);
        // Row 3 of the grade wheel reads 四年级 and is stored as grade 4.
        waitUntil(() -> "四年级".equals(text(screen, R.id.tv_grade)) && device(ime).getGrade() != null);
        DeviceList.DataBean child = device(ime);
        assertEquals("小红", child.getNickName());
        assertEquals("13712345678", child.getMobile());
        assertEquals(0, (int) child.getSex());
        // The birthday is stored as a millisecond time; formatted in the default time zone, it
        // must read back as the picked day.
        assertEquals("2012/06/01", new java.text.SimpleDateFormat("yyyy/MM/dd").format(child.getBirthday()));
        assertEquals("海淀区", child.getCity());
        assertEquals(4, (int) child.getGrade());
        // The test ends only after the last dialog has closed, so no reply is left pending.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anEmptyNameIsNotSent() {
        String ime = loggedInWithDevice("13910000006");
        ChildDeviceActivity screen = childDevice(ime);
        click(screen.getWindow().getDecorView(), R.id.ll_name);
        // Confirming an empty name dialog shows the prompt toast, and the nickname stays null.
        click(dialog(), R.id.sure);
        assertEquals(screen.getString(R.string.input_child_name), toast());
        assertNull(device(ime).getNickName());
    }

    @Test
    public void schoolNearTheFixOrFoundByName() {
        String ime = loggedInWithDevice("13910000007");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Sets the fix the location client reports, which the nearby school search uses.
        com.amap.api.location.AMapLocationClient.setFix(39.9840, 116.3110);
        ChildDeviceActivity screen = childDevice(ime);
        click(screen.getWindow().getDecorView(), R.id.ll_school);
        View school = dialog();
        androidx.recyclerview.widget.RecyclerView list = school.findViewById(R.id.school_list);
        // The list fills when the nearby reply arrives; the server offers two schools for this
        // fix.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("附近学校", ((TextView) school.findViewById(R.id.title)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        // A RecyclerView creates its row views only during layout, so it is measured (0 is
        // UNSPECIFIED both ways) and laid out by hand before row 0 is tapped.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        waitUntil(() -> "北京市海淀区中关村第一小学".equals(device(ime).getSchool()));
        waitUntil(() -> "北京市海淀区中关村第一小学".equals(text(screen, R.id.tv_school)));
        // Lets the first save and its dialogs finish before the school dialog opens a second time.
        settle();
        click(screen.getWindow().getDecorView(), R.id.ll_school);
        View again = dialog();
        // Typing a name and confirming searches by name instead of by location; that search finds
        // exactly one school.
        type(again, R.id.edit_content, "华阳");
        click(again, R.id.sure);
        androidx.recyclerview.widget.RecyclerView found = again.findViewById(R.id.school_list);
        waitUntil(() -> found.getAdapter().getItemCount() == 1);
        found.measure(0, 0);
        found.layout(0, 0, 1000, 1000);
        found.getChildAt(0).performClick();
        waitUntil(() -> "天河区华阳小学".equals(device(ime).getSchool()));
    }

    /** The phone's contacts: one person, picked by the system picker. */
    public static class Contacts extends android.content.ContentProvider {
        /**
         * The data URI the picker result carries. query answers the same single row for any URI.
         */
        static final android.net.Uri PICKED = android.net.Uri.parse("content://com.android.contacts/data/phones/1");

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // Answers one row with exactly the columns asked for. data1, the contacts phone-number
            // column, holds a number with a country code, spaces and dashes, and every other
            // column holds the name. The test can then check that the screen reduces the number to
            // 13700001111. A null projection throws.
            android.database.MatrixCursor c = new android.database.MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < row.length; i++) row[i] = projection[i].equals("data1") ? "+86 137-0000-1111" : "小 红";
            c.addRow(row);
            return c;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Picks the contact in the system picker that screen started for a result. */
    static void pickContact(Activity screen) {
        // Registers the provider under the contacts authority, so the screen's query of the picked
        // URI reaches it.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // The screen must have started the picker with ACTION_PICK.
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        // Returns RESULT_OK with the picked row's URI, as the system picker does.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Contacts.PICKED));
        waitUntil(() -> true);
    }

    /** Taps the photo album in the photo popup of screen. */
    static void album(Activity screen) throws ReflectiveOperationException {
        // Clears the picker's double-tap guard first, or the album tap could be ignored.
        pickerTakesTheNextTap();
        // The photo choice is a PopupWindow, not a dialog, so it is found as the application's
        // latest popup.
        click(shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView(), R.id.btn_pop_album);
    }

    /** PictureSelector ignores a tap within 600 ms of its last one (DoubleUtils), and that static time, taken on an
     *  earlier test's clock, outlives it while each test's clock starts again at 100 ms: forget it. */
    static void pickerTakesTheNextTap() throws ReflectiveOperationException {
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Uses half of Long.MIN_VALUE rather than MIN_VALUE itself. With the clock at 100 ms, 100
        // minus Long.MIN_VALUE wraps to a negative number, while 100 minus half of it is about
        // 2^62, far above 600.
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    /** The person picks a photo in the picture selector that was opened. */
    static void pickPhoto() throws java.io.IOException {
        java.io.File photo = java.io.File.createTempFile("head", ".jpg");
        // A five-byte file; the upload test checks that the stored object has this length.
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setRealPath(photo.getPath());
        media.setPath(photo.getPath());
        media.setMimeType("image/jpeg");
        ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Hands the list straight to the result listener that the opened selector registered, as
        // if the person had confirmed the choice. The selector must have been opened first, so
        // that the listener is set.
        com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
    }

    static void grantPhotos() {
        // Grants the older storage permission and the newer media permissions by name, so
        // whichever set the app requests is already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO",
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
    }

    @Test
    public void phoneFromContactsAndAvatarFromThePhotos() throws Exception {
        String ime = loggedInWithDevice("13910000008");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        grantPhotos();
        ChildDeviceActivity screen = childDevice(ime);
        click(screen.getWindow().getDecorView(), R.id.ll_phone);
        View phone = dialog();
        click(phone, R.id.tongxunlu);
        pickContact(screen);
        // The contact's +86 prefix, spaces and dashes are gone from the field.
        assertEquals("13700001111", ((TextView) phone.findViewById(R.id.edit_content)).getText().toString());
        click(phone, R.id.sure);
        waitUntil(() -> "13700001111".equals(device(ime).getMobile()));
        click(screen.getWindow().getDecorView(), R.id.ll_head);
        album(screen);
        pickPhoto();
        // The head icon is set only once the photo is uploaded and the profile saved with its URL.
        waitUntil(() -> device(ime).getHeadIcon() != null);
        String url = device(ime).getHeadIcon();
        assertTrue(url, url.startsWith(server.url() + "/oss/"));
        // The object stored under the server's /oss/ path holds the five bytes that pickPhoto
        // wrote.
        assertEquals(5, server.stored(url.substring((server.url() + "/oss/").length())).length);
    }

    /** One more child's phone bound to the logged-in account (its first guardian); returns its key. */
    static String bindAnother() {
        String ime = server.addDevice("1");
        // Binds through the model with the relation 爸爸 and the remark "1"; the reply code must be
        // 1.
        assertEquals(1, new BindDeviceModel().bindDevice(SharedPreferencesUtil.getToken(), ime, "爸爸", "1").blockingFirst().getCode());
        return ime;
    }

    static void password(String password) {
        // Enters password in the dialog that asks for it and confirms. The tests pass abc12345,
        // the password used for login in childPhone.
        View dialog = dialog();
        type(dialog, R.id.edit_content, password);
        click(dialog, R.id.sure);
    }

    @Test
    public void unbindOneOfTwoDevicesWithThePassword() {
        String first = loggedInWithDevice("13910000009");
        String second = bindAnother();
        ChildDeviceActivity screen = childDevice(first);
        click(screen.getWindow().getDecorView(), R.id.delete_device);
        password("abc12345");
        // After the unbind, the page moves to the remaining device, so its name row shows the
        // second key.
        waitUntil(() -> second.equals(text(screen, R.id.tv_name)));
        assertEquals(screen.getString(R.string.unbind_success), toast());
        assertNull(device(first));
        assertEquals(1, devices().size());
    }

    @Test
    public void withNoSavedChoiceTheFirstOfTwoDevicesShows() {
        String first = loggedInWithDevice("13910000020");
        bindAnother();
        // With the saved choice reset to 0, the page falls back to the first listed device and
        // saves that device's id.
        SharedPreferencesUtil.putInt("selectDeviceId", 0);
        childDevice(first);
        assertEquals(device(first).getDeviceId().intValue(), SharedPreferencesUtil.getInt("selectDeviceId", 0));
    }

    @Test
    public void aRefusedSwitchLeavesTheShownDeviceTheOneUnboundAndTheServersChoiceShowsNext() {
        String first = loggedInWithDevice("13910000021");
        String second = bindAnother(), third = bindAnother();
        ChildDeviceActivity screen = childDevice(first);
        // the same parent unbinds the second on another phone, then taps it here
        new ChildDeviceModel().removeBindDevice(SharedPreferencesUtil.getToken(), device(second).getDeviceId(), MD5Util.MD5("abc12345")).blockingFirst();
        RecyclerView list = screen.findViewById(R.id.child_device_list);
        list.scrollToPosition(1);
        // Laid out 1080 wide with unbounded height, so that row 1 gets a view holder to tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping the unbound device toasts 设备未绑定 (device not bound), and the page stays on the
        // first device.
        waitUntil(() -> "设备未绑定".equals(toast()));
        // Clears the toast so that the wait below sees only the unbind reply's toast.
        ShadowToast.reset();
        click(screen.getWindow().getDecorView(), R.id.delete_device);
        password("abc12345");
        waitUntil(() -> toast() != null);
        assertEquals(screen.getString(R.string.unbind_success), toast());
        assertNull(device(first));
        // the backend selects the third, which the list, not yet reloaded, holds after the second
        assertEquals(third, text(screen, R.id.tv_name));
        assertEquals(device(third).getDeviceId().intValue(), SharedPreferencesUtil.getInt("selectDeviceId", 0));
    }

    @Test
    public void theCityRowWaitsForTheCityList() {
        String ime = loggedInWithDevice("13910000022");
        System.setProperty("familyguardian.server", server.url() + "/none"); // the district service answers 404
        ChildDeviceActivity screen = childDevice(ime);
        // Restored at once, so only the requests the page makes while it starts up go to the
        // missing path.
        System.setProperty("familyguardian.server", server.url());
        settle();
        click(screen.getWindow().getDecorView(), R.id.ll_city);
        // With no city list, the row opens no picker and keeps showing the empty text.
        assertEquals(screen.getString(R.string.input_nothing), text(screen, R.id.tv_city));
    }

    @Test
    public void aWrongPasswordIsRefused() {
        String ime = loggedInWithDevice("13910000010");
        ChildDeviceActivity screen = childDevice(ime);
        click(screen.getWindow().getDecorView(), R.id.delete_device);
        // The server refuses with 密码错误 (wrong password), shown as the toast, and the device stays
        // bound.
        password("wrong123");
        waitUntil(() -> toast() != null);
        assertEquals("密码错误", toast());
        assertEquals(ime, device(ime).getDeviceIme());
    }

    @Test
    public void unbindTheLastDeviceFromItsPageLeadsHome() {
        String ime = loggedInWithDevice("13910000011");
        ChildDeviceActivity screen = childDevice(ime);
        click(screen.getWindow().getDecorView(), R.id.ll_uninstalldevice);
        CancellationActivity cancel = next(screen);
        // The device page opens the cancellation screen with type 2.
        assertEquals(2, cancel.getIntent().getIntExtra("type", 0));
        click(cancel.getWindow().getDecorView(), R.id.ll_un_device_button);
        password("abc12345");
        // Waits for the server to empty the list, then for the toast, before checking which screen
        // was started.
        waitUntil(() -> devices().isEmpty());
        waitUntil(() -> toast() != null);
        // With no device left, the cancellation screen starts the home screen.
        assertEquals(MainActivity.class.getName(), started(cancel));
    }

    @Test
    public void reportTheDeviceLostThenFound() {
        String ime = loggedInWithDevice("13910000012");
        LostActivity screen = open("/save/lost", new Bundle());
        waitUntil(() -> screen.getString(R.string.lost).equals(text(screen, R.id.lost)));
        click(screen.getWindow().getDecorView(), R.id.lost);
        // Reporting the device lost stores status 0 and flips the button text. Tapping again
        // stores 1 and flips it back.
        waitUntil(() -> screen.getString(R.string.cancel_lost).equals(text(screen, R.id.lost)));
        assertEquals(0, device(ime).getStatus());
        click(screen.getWindow().getDecorView(), R.id.lost);
        waitUntil(() -> screen.getString(R.string.lost).equals(text(screen, R.id.lost)));
        assertEquals(1, device(ime).getStatus());
    }

    @Test
    public void aDeviceUnboundElsewhereIsNotReported() {
        String ime = loggedInWithDevice("13910000013");
        LostActivity screen = open("/save/lost", new Bundle());
        waitUntil(() -> screen.getString(R.string.lost).equals(text(screen, R.id.lost)));
        // the same parent unbinds it on another phone
        new ChildDeviceModel().removeBindDevice(SharedPreferencesUtil.getToken(), device(ime).getDeviceId(), MD5Util.MD5("abc12345")).blockingFirst();
        // The report fails with a toast, and the button still offers to report the device lost.
        click(screen.getWindow().getDecorView(), R.id.lost);
        waitUntil(() -> toast() != null);
        assertEquals(screen.getString(R.string.lost), text(screen, R.id.lost));
    }

    /** The parent logged in again after the child's number was saved on the device page. */
    static void childPhone(String mobile, String phone) {
        String ime = loggedInWithDevice(mobile);
        // Saves phone as the child's number through the model, passing null for every other field.
        new ChildDeviceModel().addOrModifyChildrenInfo(SharedPreferencesUtil.getToken(), ime, null, null, phone, null, null,
                null, null, null, null, null, null).blockingFirst();
        // Logs in again, so the saved user info is the server's reply after the number was stored.
        SharedPreferencesUtil.putUserInfo(new LoginModel().login(mobile, MD5Util.MD5("abc12345"), 1).blockingFirst());
    }

    static MainActivity guardTab() {
        // Opens home, switches to the guard tab and taps its call row, which either dials or asks
        // first.
        MainActivity main = open("/user/main", new Bundle());
        click(main.getWindow().getDecorView(), R.id.home_guard_ll);
        click(main.getWindow().getDecorView(), R.id.ll_qqhm);
        return main;
    }

    @Test
    public void callTheChildsPhone() {
        childPhone("13910000014", "13712340000");
        MainActivity main = guardTab();
        Intent dial = shadowOf(main).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call and needs
        // no call permission.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13712340000", dial.getDataString());
    }

    @Test
    public void aGuardianWithNoNumberIsSentToTheDevicePage() {
        loggedInWithDevice("13910000015");
        MainActivity main = guardTab();
        // With no number saved, a dialog asks first, and confirming it opens the device page.
        click(dialog(), R.id.sure);
        assertEquals(ChildDeviceActivity.class.getName(), started(main));
    }

    @Test
    public void scanOnTheBindPageThenAnotherParentAsksWithARelation() {
        loggedInWithDevice("13910000016");
        String ime = server.addDevice("1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        BindActivity bind = open("/user/bind", new Bundle());
        // Scanning on the bind page binds the device and finishes the page, then opens the editor
        // for that device.
        click(bind.getWindow().getDecorView(), R.id.btn_bind);
        scan(bind, qr(ime));
        waitUntil(bind::isFinishing);
        EditChildInfoActivity edit = next(bind);
        assertEquals(ime, edit.getIntent().getStringExtra("deviceIme"));
        // A second parent logs in with their own device; the scanned device is bound to the first
        // parent only.
        loggedInWithDevice("13910000017");
        Bundle extras = new Bundle();
        // The detail page takes the device key under deviceId.
        extras.putString("deviceId", ime);
        extras.putString("remark", "1");
        BindDetailActivity detail = open("/user/binddetail", extras);
        type(detail.getWindow().getDecorView(), R.id.edit_call, "妈妈");
        click(detail.getWindow().getDecorView(), R.id.next);
        // The send panel shows once the request succeeds, and the server records a notice of type
        // 2 for the device.
        waitUntil(() -> detail.findViewById(R.id.rl_bind_send).getVisibility() == View.VISIBLE);
        assertEquals(2, server.records(ime, "notice").get(0).get("type"));
        // The request alone doesn't add the device to this parent's list.
        assertNull(device(ime));
    }

    @Test
    public void aBlankRelationIsNotSent() {
        loggedInWithDevice("13910000018");
        Bundle extras = new Bundle();
        extras.putString("deviceId", server.addDevice("1"));
        BindDetailActivity detail = open("/user/binddetail", extras);
        // A relation of spaces only counts as blank, and the page shows the prompt toast.
        type(detail.getWindow().getDecorView(), R.id.edit_call, "  ");
        click(detail.getWindow().getDecorView(), R.id.next);
        assertEquals("请输入孩子对您的称呼", toast());
    }
}
