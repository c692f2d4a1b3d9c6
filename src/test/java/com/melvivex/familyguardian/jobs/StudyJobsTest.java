/*
 * Exercises the parent app's study screens under Robolectric: the timetable with its settings,
 * periods and subjects, then homework hand-ins, the record by day and the wrong-answer book. Each
 * test first sets ime through loggedInWithDevice with its own number, so the token later read from
 * SharedPreferencesUtil and every api() or server call belong to that login. Data is seeded
 * through api() or server.reportHomework, a screen is opened with fromGuard or open, and views are
 * tapped. Checks then cover both what the views show and what records(...) reports on the backend.
 * childPhoto has to store a picture before a hand-in can point at its address.
 */
package com.melvivex.familyguardian.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.luck.picture.lib.permissions.PermissionConfig;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.ui.CourseDetailActivity;
import com.melvivex.familyguardian.newcode.devicecode.ui.EditPictureActivity;
import com.melvivex.familyguardian.newcode.devicecode.ui.HomeworkActivity;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weigan.loopview.LoopView;

import me.minetsh.imaging.IMGEditActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The timetable, its settings and subjects; homework, its record and wrong answers. */
public class StudyJobsTest extends GuardScreens {

    /**
     * A lesson seeded through the API must appear in the grid cell for its day and period, and
     * only a filled cell opens CourseDetailActivity at once. The grid holds seven cells per row,
     * so index 2 * 7 + 1 = 15 is row 2, column 1, counting from zero. The next test shows that
     * this same cell opens as Tuesday, third period.
     */
    @Test
    public void theTimetableShowsEachLessonInItsDayAndPeriod() throws Exception {
        ime = loggedInWithDevice("13920000001");
        // The token is read only after loggedInWithDevice has stored it. A call made before the
        // login would carry no valid session.
        api().addClassSchedule(SharedPreferencesUtil.getToken(), ime, 3, 2, "数学", "09:50", "10:35", 1, "带尺子").blockingFirst();
        Activity plan = fromGuard(R.id.ll_student_plan);
        RecyclerView grid = plan.findViewById(R.id.student_plan_recycle_1);
        // The adapter is set only after the timetable's reply arrives, so looking up rows before
        // this wait would find none.
        waitUntil(() -> grid.getAdapter() != null);
        View cell = row(grid, 2 * 7 + 1);
        assertEquals("数学", text(cell, R.id.student_plan_content_tv));
        assertEquals(View.VISIBLE, cell.findViewById(R.id.student_plan_iv).getVisibility());
        // Index 14 is the cell just to the left of the lesson, in the same row, and it must stay
        // blank.
        assertEquals("", text(row(grid, 2 * 7), R.id.student_plan_content_tv));
        row(grid, 2 * 7).findViewById(R.id.student_plan_content_rl).performClick(); // an empty cell's first tap only selects it
        assertNull(shadowOf(plan).getNextStartedActivity());
        cell.findViewById(R.id.student_plan_content_rl).performClick();
        Intent detail = shadowOf(plan).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The id passed to the detail screen must match the backend's own record, so editing acts
        // on the stored lesson and not on a copy.
        assertEquals(records("plan").get(0).get("id"), detail.getLongExtra("id", 0));
    }

    /**
     * Covers the whole life of one lesson: created from an empty cell, renamed, then deleted. Each
     * step is checked against the backend record and not only against the form.
     */
    @Test
    public void aLessonIsAddedEditedAndDeleted() throws Exception {
        ime = loggedInWithDevice("13920000002");
        // A subject seeded here gives the detail screen's tag list a first row, which is tapped
        // later to fill the name.
        api().addSubject(SharedPreferencesUtil.getToken(), ime, "语文").blockingFirst();
        Activity plan = fromGuard(R.id.ll_student_plan);
        RecyclerView grid = plan.findViewById(R.id.student_plan_recycle_1);
        waitUntil(() -> grid.getAdapter() != null);
        // an empty cell is selected by the first tap and opened by the second: Tuesday, third period
        row(grid, 15).findViewById(R.id.student_plan_content_rl).performClick();
        row(grid, 15).findViewById(R.id.student_plan_content_rl).performClick();
        // The second tap on the cell starts the detail screen, and open(plan) builds that screen
        // from the intent plan started.
        Activity add = open(plan);
        View root = add.getWindow().getDecorView();
        RecyclerView subjects = add.findViewById(R.id.course_detail_tag_recycle);
        // The week label and times are filled from a reply, so they are read only once the time
        // text is no longer empty.
        waitUntil(() -> subjects.getAdapter() != null && !text(root, R.id.course_detail_time_tv).isEmpty());
        assertEquals("周二 |第3节课", text(root, R.id.course_detail_week_tv));
        assertEquals("09:50~10:35", text(root, R.id.course_detail_time_tv));
        // One character is below the two-to-five limit named in the toast, so the save is refused
        // and nothing is sent.
        type(root, R.id.course_detail_name_tv, "语");
        click(root, R.id.course_detail_save_tv);
        assertEquals("科目名长度限制2-5个字符", toast());
        row(subjects, 0).findViewById(R.id.course_detail_tag_rl).performClick();
        assertEquals("语文", text(root, R.id.course_detail_name_tv));
        // Choosing a reminder tag and turning the switch on is what makes remindFlag "1" and
        // remindContent equal to the subject name in the saved record.
        click(root, R.id.course_detail_tag1_tv);
        click(root, R.id.course_detail_remind_switch);
        click(root, R.id.course_detail_save_tv);
        waitUntil(add::isFinishing);
        Map<String, Object> lesson = records("plan").get(0);
        assertEquals("语文", lesson.get("subjectName"));
        // weekNo and classNo come back as strings. Cell 15 maps to week 2, period 3, which matches
        // the label checked above.
        assertEquals("2", lesson.get("weekNo"));
        assertEquals("3", lesson.get("classNo"));
        assertEquals("1", lesson.get("remindFlag"));
        assertEquals("语文", lesson.get("remindContent"));
        // The timetable refreshes on resume, so resuming it by hand is what makes the new lesson
        // show in cell 15.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(plan);
        waitUntil(() -> "语文".equals(text(row(grid, 15), R.id.student_plan_content_tv)));

        // the saved lesson opens for editing: a new name, then deleted
        row(grid, 15).findViewById(R.id.student_plan_content_rl).performClick();
        Activity edit = open(plan);
        View form = edit.getWindow().getDecorView();
        waitUntil(() -> "语文".equals(text(form, R.id.course_detail_name_tv)));
        assertEquals("09:50~10:35", text(form, R.id.course_detail_time_tv));
        // The three-character name is within the two-to-five limit, so this save goes through,
        // unlike the one-character attempt above.
        type(form, R.id.course_detail_name_tv, "作文课");
        click(form, R.id.course_detail_save_tv);
        waitUntil(edit::isFinishing);
        assertEquals("作文课", records("plan").get(0).get("subjectName"));
        // A fresh CourseDetailActivity built from the same intent reopens the same lesson. The
        // name it loads proves the rename was stored and not just left in the old form.
        Activity again = Robolectric.buildActivity(CourseDetailActivity.class, edit.getIntent()).setup().get();
        waitUntil(() -> "作文课".equals(text(again.getWindow().getDecorView(), R.id.course_detail_name_tv)));
        click(again.getWindow().getDecorView(), R.id.course_detail_delete_tv);
        // Delete asks first, and only the dialog's sure button sends the removal.
        click(dialog(again), R.id.sure);
        waitUntil(again::isFinishing);
        assertTrue(records("plan").isEmpty());
    }

    /** The timetable's settings screen, opened from the timetable's title. */
    private Activity planSettings() throws Exception {
        // The settings screen is reached through the timetable's title-bar right icon, so the
        // timetable is opened first. The returned activity is the one that tap started.
        Activity plan = fromGuard(R.id.ll_student_plan);
        click(plan.getWindow().getDecorView(), R.id.public_title_right_iv);
        return open(plan);
    }

    /**
     * The reminder lead time is picked from two wheels and must survive a new instance of the
     * screen. Clearing the timetable asks for confirmation before it empties the backend.
     */
    @Test
    public void theReminderLeadTimeIsSetAndTheTimetableCleared() throws Exception {
        ime = loggedInWithDevice("13920000003");
        api().addClassSchedule(SharedPreferencesUtil.getToken(), ime, 1, 1, "英语", "08:00", "08:45", 0, null).blockingFirst();
        Activity settings = planSettings();
        View root = settings.getWindow().getDecorView();
        click(root, R.id.student_plan_setting_remind_rl);
        View picker = popup();
        ((LoopView) picker.findViewById(R.id.select_remind_time_left)).setCurrentPosition(0);
        ((LoopView) picker.findViewById(R.id.select_remind_time_right)).setCurrentPosition(15);
        click(picker, R.id.select_remind_time_commit_tv);
        waitUntil(() -> "00:15".equals(text(root, R.id.student_plan_setting_time_tv)));
        // A second settings instance built from the same intent still shows 00:15, so the value
        // came from storage and not from the first screen's views.
        Activity reopened = Robolectric.buildActivity(settings.getClass(), settings.getIntent()).setup().get();
        waitUntil(() -> "00:15".equals(text(reopened.getWindow().getDecorView(), R.id.student_plan_setting_time_tv)));

        // clearing asks first: cancelled, the lessons stay; confirmed, they are gone
        click(root, R.id.student_plan_setting_clear_rl);
        click(dialog(settings), R.id.cancel);
        assertEquals(1, records("plan").size());
        click(root, R.id.student_plan_setting_clear_rl);
        click(dialog(settings), R.id.sure);
        waitUntil(() -> records("plan").isEmpty());
    }

    /**
     * Eight class periods are listed, the first one running 08:00~08:45. Cancelling the time
     * picker sends nothing, and committing it rewrites the first period.
     */
    @Test
    public void aClassPeriodGetsNewTimes() throws Exception {
        ime = loggedInWithDevice("13920000004");
        Activity settings = planSettings();
        click(settings.getWindow().getDecorView(), R.id.student_plan_setting_class_rl);
        Activity periods = open(settings);
        RecyclerView list = periods.findViewById(R.id.set_class_time_recycle);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("第一节", text(row(list, 0), R.id.set_class_time_no_tv));
        assertEquals("08:00~08:45", text(row(list, 0), R.id.set_class_time_time_tv));
        row(list, 0).findViewById(R.id.set_class_time_rl).performClick();
        List<Map<String, Object>> before = records("classTime");
        // The snapshot taken just before cancelling is compared after an always-true wait, which
        // gives any send a turn to land in the records before the check.
        click(popup(), R.id.select_class_time_cancel_tv); // cancelled, nothing is sent
        waitUntil(() -> true);
        assertEquals(before, records("classTime"));
        row(list, 0).findViewById(R.id.set_class_time_rl).performClick();
        View picker = popup();
        assertEquals("第一节", text(picker, R.id.select_class_time_title_tv));
        LoopView start = picker.findViewById(R.id.select_class_time_left), end = picker.findViewById(R.id.select_class_time_right);
        // The wheels move in five-minute steps, twelve items to the hour. Item 8 * 12 = 96 is
        // 08:00 and 8 * 12 + 9 = 105 is 08:45, the first period's stored times.
        assertEquals(8 * 12, start.getSelectedItem());
        assertEquals(8 * 12 + 9, end.getSelectedItem());
        // Item 7 * 12 + 10 = 94 is 07:50 and item 8 * 12 + 7 = 103 is 08:35, which gives the row
        // text 07:50~08:35 checked below.
        start.setCurrentPosition(7 * 12 + 10);
        end.setCurrentPosition(8 * 12 + 7);
        click(picker, R.id.select_class_time_commit_tv);
        waitUntil(() -> "07:50~08:35".equals(text(row(list, 0), R.id.set_class_time_time_tv)));
        // The second period's times are still checked after the first is rewritten.
        assertEquals("08:55~09:40", text(row(list, 1), R.id.set_class_time_time_tv));
    }

    /** Adds a subject through the add cell and its dialog. */
    private static void addSubject(Activity screen, RecyclerView grid, String name) {
        // The add cell is always the grid's last item, so its index is the item count minus one,
        // whether or not subjects already exist.
        row(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.set_course_tag_add_tv).performClick();
        // The tap opens a dialog. The always-true wait gives it a turn to show before
        // dialog(screen) looks it up.
        waitUntil(() -> true);
        type(dialog(screen), R.id.edit_content, name);
        click(dialog(screen), R.id.sure);
    }

    /**
     * Subjects are added and deleted from both the timetable's settings and the homework screen. A
     * one-character name is refused with a toast and never reaches the backend.
     */
    @Test
    public void subjectsOfTheTimetableAndOfHomeworkAreAddedAndDeleted() throws Exception {
        ime = loggedInWithDevice("13920000005");
        Activity settings = planSettings();
        click(settings.getWindow().getDecorView(), R.id.student_plan_setting_course_rl);
        Activity subjects = open(settings);
        RecyclerView grid = subjects.findViewById(R.id.set_course_tag_recycle);
        waitUntil(() -> grid.getAdapter() != null);
        addSubject(subjects, grid, "物");
        // This screen's length message is worded differently from the lesson form's, and each test
        // checks its own screen's wording.
        assertEquals("科目名长度限2-5个字符", toast());
        assertTrue(records("subject").isEmpty());
        addSubject(subjects, grid, "物理");
        // A count of two means one subject plus the add cell. The new subject sits at index 0,
        // ahead of that cell.
        waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("物理", text(row(grid, 0), R.id.set_course_tag_name_tv));
        assertEquals("物理", records("subject").get(0).get("name"));
        row(grid, 0).findViewById(R.id.set_course_tag_delete_iv).performClick();
        // Back to one item, just the add cell, after the delete icon is tapped.
        waitUntil(() -> grid.getAdapter().getItemCount() == 1);
        assertTrue(records("subject").isEmpty());

        // the homework screen's subjects (type 1) go through the homework calls
        Activity homework = fromGuard(R.id.ll_homework);
        click(homework.getWindow().getDecorView(), R.id.public_title_right_iv);
        Activity sources = open(homework);
        // The homework screen opens the same subject screen with type 1. That extra is what sends
        // its adds and deletes through the homework calls.
        assertEquals(1, sources.getIntent().getIntExtra("type", 0));
        RecyclerView tags = sources.findViewById(R.id.set_course_tag_recycle);
        waitUntil(() -> tags.getAdapter() != null);
        addSubject(sources, tags, "数学");
        waitUntil(() -> tags.getAdapter().getItemCount() == 2);
        row(tags, 0).findViewById(R.id.set_course_tag_delete_iv).performClick();
        waitUntil(() -> tags.getAdapter().getItemCount() == 1);
        // Homework subjects are read from the same "subject" records, so an empty list shows the
        // delete reached the backend.
        assertTrue(records("subject").isEmpty());
    }

    /** A photo the child's phone put in the storage the backend hands out; returns its address. */
    private static String childPhoto(String name) throws Exception {
        // A 40 by 30 PNG is encoded in memory. Its size matches the 40 and 30 the callers pass to
        // reportHomework.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The picture is stored with an HTTP PUT under /oss/child/<name> on the test server. The
        // same address is returned, ready to be used as a hand-in's image URL.
        HttpURLConnection put = (HttpURLConnection) new URL(server.url() + "/oss/child/" + name).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(png.toByteArray());
        // Anything but a 200 fails the test here, before a hand-in can point at a picture that was
        // never stored.
        assertEquals(200, put.getResponseCode());
        return server.url() + "/oss/child/" + name;
    }

    /** The homework screen's hand-in list once it shows count rows. */
    private static RecyclerView handIns(Activity homework, int count) {
        // The wait holds until the adapter shows exactly count rows. Callers can then index rows
        // knowing the reply has arrived.
        RecyclerView rows = homework.findViewById(R.id.homework_hand_recycle_view);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count);
        return rows;
    }

    /**
     * Text and a gallery photo are sent to the child's device beside an existing hand-in. Rows are
     * ordered newest first in both the list and records("homework").
     */
    @Test
    public void homeworkIsSentAsTextAndPhotoBesideTheChildsHandIns() throws Exception {
        ime = loggedInWithDevice("13920000006");
        // A text-only hand-in from the child: null image and zero size. It becomes the list's
        // first row.
        server.reportHomework(ime, "第一题不会做", null, 0, 0);
        Activity homework = fromGuard(R.id.ll_homework);
        View root = homework.getWindow().getDecorView();
        RecyclerView rows = handIns(homework, 1);
        assertEquals("第一题不会做", text(row(rows, 0), R.id.chat_text_msg_tv));
        // A message of spaces only is refused with a toast, and the record count stays at the
        // child's single hand-in.
        type(root, R.id.chat_input_edittext, "   ");
        click(root, R.id.chat_input_send_tv);
        assertEquals(homework.getString(R.string.send_content_no_null), toast());
        assertEquals(1, records("homework").size());
        type(root, R.id.chat_input_edittext, "今天做完第三页");
        click(root, R.id.chat_input_send_tv);
        // Two rows means the child's hand-in plus the new message. The new one is at index 0, so
        // the list is newest first.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("今天做完第三页", records("homework").get(0).get("content"));
        assertEquals("今天做完第三页", text(row(rows, 0), R.id.chat_text_msg_tv));

        // a photo from the gallery goes to the storage the backend hands out, then into the list
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConfig.getReadPermissionArray(homework, SelectMimeType.ofAll()));
        // This is called just before the image button is tapped, the next tap on this screen.
        DeviceJobsTest.pickerTakesTheNextTap();
        click(root, R.id.chat_input_bottom_image_ll);
        assertEquals(PictureSelectorSupporterActivity.class.getName(), started(homework));
        File photo = File.createTempFile("page", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A LocalMedia is built from a real temp PNG, and its size is set by hand to 40 by 30.
        // That width then shows up in the sent record.
        LocalMedia media = LocalMedia.generateLocalMedia(homework, photo.getAbsolutePath());
        media.setWidth(40);
        media.setHeight(30);
        // The selector's result listener is called directly with one photo, in place of choosing
        // it on the selector screen.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(media)));
        // Three rows: the child's hand-in, the text, and now the photo.
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        Map<String, Object> sent = records("homework").get(0);
        String url = (String) sent.get("imgUrl");
        assertTrue(url, url.startsWith(server.url() + "/oss/"));
        // The storage key is the URL with the server address and "/oss/" removed. For example
        // "<server>/oss/abc.png" gives key "abc.png". The stored bytes must equal the temp file's
        // bytes.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.stored(url.substring((server.url() + "/oss/").length())));
        assertEquals(40, sent.get("width"));
    }

    /**
     * Recreating HomeworkActivity, as a rotation does, must leave exactly three fragments. A
     * higher count would mean the tabs were added again on top of the restored ones.
     */
    @Test
    public void turnedTheHomeworkScreenKeepsOneSetOfTabs() throws Exception {
        ime = loggedInWithDevice("13920000061");
        Activity first = fromGuard(R.id.ll_homework);
        ActivityController<HomeworkActivity> homework = Robolectric.buildActivity(HomeworkActivity.class, first.getIntent()).setup();
        waitUntil(() -> true);
        homework.recreate();
        waitUntil(() -> true);
        assertEquals(3, homework.get().getSupportFragmentManager().getFragments().size());
    }

    /**
     * A photo hand-in is marked as a wrong answer from the long-press menu, unmarked from the same
     * menu, marked again and removed from the full picture, and finally deleted. The tag icon on
     * the row follows each change.
     */
    @Test
    public void aHandedInPhotoIsMarkedWrongUnmarkedAndDeleted() throws Exception {
        ime = loggedInWithDevice("13920000007");
        api().addHomeWorkSubject(SharedPreferencesUtil.getToken(), ime, "数学").blockingFirst();
        // The hand-in's id is kept for the later check that the wrong-answer record points at it.
        long id = server.reportHomework(ime, null, childPhoto("n2.png"), 40, 30);
        Activity homework = fromGuard(R.id.ll_homework);
        RecyclerView rows = handIns(homework, 1);
        row(rows, 0).findViewById(R.id.chat_image_iv).performLongClick();
        View menu = popup();
        // The first menu item reads "添至错题库" while the picture is unmarked. After marking it reads
        // "移出错题库", and the same view toggles the state.
        assertEquals("添至错题库", text(menu, R.id.homework_menu_add_tv));
        click(menu, R.id.homework_menu_add_ll);
        View subjects = popupWith(R.id.select_homework_subject_recycle_view);
        // Committing with no subject chosen is refused with a toast, and no wrong-answer record is
        // made.
        click(subjects, R.id.select_homework_subject_commit_tv);
        assertEquals("选择科目", toast());
        row(subjects.findViewById(R.id.select_homework_subject_recycle_view), 0).findViewById(R.id.course_detail_tag_rl).performClick();
        click(subjects, R.id.select_homework_subject_commit_tv);
        // The subject tapped first is the single homework subject seeded above, so the record's
        // subjectName is that subject.
        waitUntil(() -> records("wrong").size() == 1);
        assertEquals("数学", records("wrong").get(0).get("subjectName"));
        waitUntil(() -> row(rows, 0).findViewById(R.id.chat_image_tag_iv).getVisibility() == View.VISIBLE);

        row(rows, 0).findViewById(R.id.chat_image_iv).performLongClick();
        assertEquals("移出错题库", text(popup(), R.id.homework_menu_add_tv));
        click(popup(), R.id.homework_menu_add_ll);
        waitUntil(() -> records("wrong").isEmpty());
        waitUntil(() -> row(rows, 0).findViewById(R.id.chat_image_tag_iv).getVisibility() == View.GONE);

        // from the full picture: marked again, then removed after the confirmation
        row(rows, 0).findViewById(R.id.chat_image_iv).performClick();
        Activity picture = open(homework);
        View screen = picture.getWindow().getDecorView();
        assertEquals("添至错题库", text(screen, R.id.look_pic_add_tv));
        click(screen, R.id.look_pic_add_ll);
        View choose = popupWith(R.id.select_homework_subject_recycle_view);
        row(choose.findViewById(R.id.select_homework_subject_recycle_view), 0).findViewById(R.id.course_detail_tag_rl).performClick();
        click(choose, R.id.select_homework_subject_commit_tv);
        waitUntil(() -> "移出错题库".equals(text(screen, R.id.look_pic_add_tv)));
        // homeWorkId may come back as a string or as a number. A string is parsed to long before
        // it is compared with the id reportHomework returned.
        assertEquals(id, records("wrong").get(0).get("homeWorkId") instanceof String
                ? Long.parseLong((String) records("wrong").get(0).get("homeWorkId")) : records("wrong").get(0).get("homeWorkId"));
        waitUntil(() -> row(rows, 0).findViewById(R.id.chat_image_tag_iv).getVisibility() == View.VISIBLE);
        settle(); // no reply's loading dialog shows over the confirmation
        click(screen, R.id.look_pic_add_ll);
        // The removal's confirmation is a different dialog from the dialog(...) helper's, with its
        // own sure button, so it is taken as the latest dialog shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_or_cancel_dialog_sure_tv).performClick();
        waitUntil(() -> records("wrong").isEmpty() && "添至错题库".equals(text(screen, R.id.look_pic_add_tv)));

        // deleted from the list's menu
        row(rows, 0).findViewById(R.id.chat_image_iv).performLongClick();
        click(popup(), R.id.homework_menu_delete_ll);
        // The delete clears both the backend record and the list's only row.
        waitUntil(() -> records("homework").isEmpty() && rows.getAdapter().getItemCount() == 0);
    }

    /** Robolectric's media store holds the copy EditPictureActivity makes; its file descriptors cannot be closed on
     *  this JVM, so the new row's stream writes the row's file directly. */
    private static void mediaStoreWritesItsFile() {
        // Every stream opened for that media-store row goes through this supplier. It looks the
        // row's DATA path up, makes the parent directories and writes the file there.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The row is fixed at id 1, so this serves the first image row inserted into the external
        // image store during the test.
        Uri row = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        shadowOf(resolver).registerOutputStreamSupplier(row, () -> {
            // The cursor is closed by try-with-resources once the path is read. The returned
            // FileOutputStream is left to whoever asked for the stream.
            try (Cursor c = resolver.query(row, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                c.moveToFirst();
                File file = new File(c.getString(0));
                file.getParentFile().mkdirs();
                return new FileOutputStream(file);
            } catch (IOException e) {
                // A Supplier cannot throw checked exceptions, so a failed open is rethrown
                // unchecked.
                throw new UncheckedIOException(e);
            }
        });
    }

    /**
     * A child's photo is edited and comes back as a new hand-in. The flow runs from the long-press
     * menu through EditPictureActivity and IMGEditActivity and back, and each result is passed by
     * hand.
     */
    @Test
    public void anEditedPictureIsSentAsNewHomework() throws Exception {
        ime = loggedInWithDevice("13920000008");
        server.reportHomework(ime, null, childPhoto("n3.png"), 40, 30);
        Activity homework = fromGuard(R.id.ll_homework);
        RecyclerView rows = handIns(homework, 1);
        // This must be set up before the edit flow starts, because the copy is written through the
        // media store.
        mediaStoreWritesItsFile();
        row(rows, 0).findViewById(R.id.chat_image_iv).performLongClick();
        click(popup(), R.id.homework_menu_edit_ll);
        // without the storage permission it is asked for, and the editor waits
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(homework).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(rows, 0).findViewById(R.id.chat_image_iv).performLongClick();
        click(popup(), R.id.homework_menu_edit_ll);
        Intent toEdit = shadowOf(homework).getNextStartedActivity();
        Activity edit = Robolectric.buildActivity(EditPictureActivity.class, toEdit).setup().get();
        // EditPictureActivity starts the editor only after making its copy, so the wait holds
        // until it has started an activity.
        waitUntil(() -> shadowOf(edit).peekNextStartedActivity() != null);
        Intent toEditor = shadowOf(edit).getNextStartedActivity();
        File copy = new File(toEditor.getStringExtra("IMAGE_SAVE_PATH"));
        // IMAGE_SAVE_PATH names the local copy. Its bytes must equal the picture the child stored
        // under child/n3.png.
        assertArrayEquals(server.stored("child/n3.png"), Files.readAllBytes(copy.toPath()));
        Activity editor = Robolectric.buildActivity(IMGEditActivity.class, toEditor).setup().get();
        // The editor's button has no id here, so it is reached by position: content's first child,
        // that child's item 1, then that item's item 1. A layout change in the editor would move
        // it.
        ViewGroup bar = (ViewGroup) ((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) bar.getChildAt(1)).getChildAt(1).performClick();
        // Robolectric does not pass results between these activities, so the editor's result goes
        // to EditPictureActivity and that screen's result goes to the homework screen.
        shadowOf(edit).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertTrue(edit.isFinishing());
        shadowOf(homework).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        Map<String, Object> sent = records("homework").get(0);
        String url = (String) sent.get("imgUrl");
        // The uploaded address ends with the copy's file name, and the stored object is not empty.
        assertTrue(url, url.startsWith(server.url() + "/oss/") && url.endsWith(copy.getName()));
        assertTrue(server.stored(url.substring((server.url() + "/oss/").length())).length > 0);
        assertEquals(40, sent.get("width"));
        // The temporary copy is gone once the edited picture has been sent.
        assertFalse(copy.exists());
    }

    /**
     * From the full picture, the edit button first asks for storage. Once granted, it starts
     * EditPictureActivity.
     */
    @Test
    public void theFullPictureOpensTheEditorOnceStorageIsGranted() throws Exception {
        ime = loggedInWithDevice("13920000081");
        server.reportHomework(ime, null, childPhoto("n3b.png"), 40, 30);
        Activity homework = fromGuard(R.id.ll_homework);
        row(handIns(homework, 1), 0).findViewById(R.id.chat_image_iv).performClick();
        Activity picture = open(homework);
        click(picture.getWindow().getDecorView(), R.id.look_pic_edit_ll);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(picture).getNextStartedActivity().getAction());
        String[] storage = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // The grant is handed back by hand with request code 1002. The next assertion shows this
        // result is what starts the editor.
        picture.onRequestPermissionsResult(1002, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(EditPictureActivity.class.getName(), started(picture));
    }

    /**
     * Hand-ins are grouped into one row per day, newest day first. A day opens as its own list,
     * can have a picture marked and unmarked there, and is deleted as a whole.
     */
    @Test
    public void theHomeworkRecordByDayOpensADayAndDeletesOne() throws Exception {
        ime = loggedInWithDevice("13920000009");
        childNamed("小明");
        Activity empty = fromGuard(R.id.ll_homework);
        click(empty.getWindow().getDecorView(), R.id.homework_record_ll);
        // With no hand-ins yet, the record tab shows its empty view.
        waitUntil(() -> empty.findViewById(R.id.homework_record_no_data_ll).getVisibility() == View.VISIBLE);

        // 86,400,000 ms is 24 hours. The two entries one second apart land on the same earlier
        // day, and a third falls on today.
        long yesterday = System.currentTimeMillis() - 86_400_000L;
        server.reportHomework(ime, null, childPhoto("n4.png"), 40, 30, yesterday);
        server.reportHomework(ime, "第二页", null, 0, 0, yesterday + 1000);
        server.reportHomework(ime, "今天的作业", null, 0, 0);
        Activity homework = fromGuard(R.id.ll_homework);
        RecyclerView days = homework.findViewById(R.id.homework_record_recycle_view);
        // The day list loads before its tab is chosen. Waiting for both rows means the reply has
        // arrived before the tab tap.
        waitUntil(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 2);
        click(homework.getWindow().getDecorView(), R.id.homework_record_ll);
        assertEquals(2, days.getAdapter().getItemCount());
        assertEquals(day(System.currentTimeMillis()), text(row(days, 0), R.id.homework_record_date_tv));
        assertEquals("小明:今天的作业", text(row(days, 0), R.id.homework_record_content_tv));
        assertEquals(day(yesterday), text(row(days, 1), R.id.homework_record_date_tv));
        // Each entry is the child's name set by childNamed, a colon, then its text, with "[图片]"
        // for a picture. The day's later entry comes first, one entry per line.
        assertEquals("小明:第二页\n小明:[图片]", text(row(days, 1), R.id.homework_record_content_tv));

        row(days, 1).findViewById(R.id.homework_record_content_ll).performClick();
        Activity history = open(homework);
        // The history screen's title is the day it was opened for.
        assertEquals(day(yesterday), text(history.getWindow().getDecorView(), R.id.public_title_tv));
        RecyclerView list = history.findViewById(R.id.homework_history_recycle_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.chat_image_iv).getVisibility());
        assertEquals("第二页", text(row(list, 1), R.id.chat_text_msg_tv));
        // the day's picture marked wrong from the full picture shows so in the day's list, and is unmarked there
        api().addHomeWorkSubject(SharedPreferencesUtil.getToken(), ime, "数学").blockingFirst();
        row(list, 0).findViewById(R.id.chat_image_iv).performClick();
        Activity picture = open(history);
        click(picture.getWindow().getDecorView(), R.id.look_pic_add_ll);
        View subjects = popupWith(R.id.select_homework_subject_recycle_view);
        row(subjects.findViewById(R.id.select_homework_subject_recycle_view), 0).findViewById(R.id.course_detail_tag_rl).performClick();
        click(subjects, R.id.select_homework_subject_commit_tv);
        // The day's list updates the tag icon of the marked picture. It is then unmarked from that
        // list's own menu.
        waitUntil(() -> row(list, 0).findViewById(R.id.chat_image_tag_iv).getVisibility() == View.VISIBLE);
        row(list, 0).findViewById(R.id.chat_image_iv).performLongClick();
        assertEquals("移出错题库", text(popup(), R.id.homework_menu_add_tv));
        click(popup(), R.id.homework_menu_add_ll);
        waitUntil(() -> records("wrong").isEmpty());

        row(days, 1).findViewById(R.id.homework_record_content_ll).performLongClick();
        click(popup(), R.id.homework_menu_delete_ll);
        // Deleting yesterday's row removes both of its hand-ins, so one day row and one record
        // remain: today's text.
        waitUntil(() -> days.getAdapter().getItemCount() == 1);
        assertEquals(1, records("homework").size());
        assertEquals("今天的作业", records("homework").get(0).get("content"));
    }

    /**
     * Two day deletions are started before either reply is handled. Both are still applied,
     * leaving only the oldest day.
     */
    @Test
    public void twoDaysDeletedInQuickSuccessionLeaveTheThirdDay() throws Exception {
        ime = loggedInWithDevice("13920000091");
        long oneDay = 86_400_000L, now = System.currentTimeMillis();
        server.reportHomework(ime, "前天的作业", null, 0, 0, now - 2 * oneDay);
        server.reportHomework(ime, "昨天的作业", null, 0, 0, now - oneDay);
        server.reportHomework(ime, "今天的作业", null, 0, 0, now);
        Activity homework = fromGuard(R.id.ll_homework);
        RecyclerView days = homework.findViewById(R.id.homework_record_recycle_view);
        waitUntil(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 3);
        click(homework.getWindow().getDecorView(), R.id.homework_record_ll);
        // today and yesterday are deleted before either reply is handed to the list
        for (int i = 0; i < 2; i++) {
            row(days, i).findViewById(R.id.homework_record_content_ll).performLongClick();
            popup().findViewById(R.id.homework_menu_delete_ll).performClick();
        }
        // settle() lets both replies reach the list before the remaining row is checked.
        settle();
        assertEquals(1, days.getAdapter().getItemCount());
        assertEquals(day(now - 2 * oneDay), text(row(days, 0), R.id.homework_record_date_tv));
        assertEquals(1, records("homework").size());
        assertEquals("前天的作业", records("homework").get(0).get("content"));
    }

    /**
     * Wrong answers are listed by subject. The first subject tag shows its own book, a subject
     * with none shows the empty view, and a picture tap opens the full picture with its URL and
     * subject name.
     */
    @Test
    public void theWrongQuestionBookBySubject() throws Exception {
        ime = loggedInWithDevice("13920000010");
        String token = SharedPreferencesUtil.getToken();
        // Subjects are added in the order 英语, 语文, 数学. The tags show them newest first, so index 0
        // is 数学, 1 is 语文 and 2 is 英语.
        for (String subject : new String[]{"英语", "语文", "数学"}) api().addHomeWorkSubject(token, ime, subject).blockingFirst();
        String maths = childPhoto("n5a.png"), chinese = childPhoto("n5b.png");
        long a = server.reportHomework(ime, null, maths, 40, 30), b = server.reportHomework(ime, null, chinese, 40, 30);
        // Each wrong-answer record ties a subject to a hand-in's id and URL: maths to the first
        // picture, Chinese to the second.
        api().addWrongHomeWork(token, ime, "数学", a, maths, System.currentTimeMillis()).blockingFirst();
        api().addWrongHomeWork(token, ime, "语文", b, chinese, System.currentTimeMillis()).blockingFirst();
        Activity homework = fromGuard(R.id.ll_homework);
        RecyclerView tags = homework.findViewById(R.id.homework_wrong_tag_recycle_view);
        RecyclerView book = homework.findViewById(R.id.homework_wrong_recycle_view);
        // The book loads before its tab is shown. One row means the first tag's subject, maths,
        // has been fetched.
        waitUntil(() -> book.getAdapter() != null && book.getAdapter().getItemCount() == 1);
        click(homework.getWindow().getDecorView(), R.id.homework_wrong_ll);
        waitUntil(() -> book.getAdapter().getItemCount() == 1);
        assertEquals("数学", text(row(tags, 0), R.id.homework_wrong_tag_iv));
        assertEquals(day(System.currentTimeMillis()), text(row(book, 0), R.id.homework_wrong_date_tv));
        RecyclerView pictures = row(book, 0).findViewById(R.id.homework_wrong_image_circle_view);
        // The day row holds its own inner list of pictures, one here, since maths has one wrong
        // answer.
        assertEquals(1, pictures.getAdapter().getItemCount());
        row(pictures, 0).findViewById(R.id.homework_wrong_image_iv).performClick();
        Intent look = shadowOf(homework).getNextStartedActivity();
        assertEquals(maths, look.getStringExtra("url"));
        assertEquals("数学", look.getStringExtra("subject_name"));

        // a subject with no wrong answers shows the empty book
        row(tags, 2).findViewById(R.id.homework_wrong_tag_iv).performClick();
        waitUntil(() -> homework.findViewById(R.id.homework_wrong_no_data_ll).getVisibility() == View.VISIBLE);
        row(tags, 1).findViewById(R.id.homework_wrong_tag_iv).performClick();
        waitUntil(() -> homework.findViewById(R.id.homework_wrong_no_data_ll).getVisibility() == View.GONE);
        RecyclerView other = row(book, 0).findViewById(R.id.homework_wrong_image_circle_view);
        row(other, 0).findViewById(R.id.homework_wrong_image_iv).performClick();
        assertEquals(chinese, shadowOf(homework).getNextStartedActivity().getStringExtra("url"));
    }

    /**
     * The chosen subject must stay selected after the screen is left and resumed, and its book
     * must offer loading more again.
     */
    @Test
    public void aChosenSubjectKeepsItsBookAndCanLoadMoreOnReturn() throws Exception {
        ime = loggedInWithDevice("13920000064");
        String token = SharedPreferencesUtil.getToken();
        for (String subject : new String[]{"语文", "数学"}) api().addHomeWorkSubject(token, ime, subject).blockingFirst();
        String chinese = childPhoto("n5b.png");
        api().addWrongHomeWork(token, ime, "语文", server.reportHomework(ime, null, chinese, 40, 30), chinese, System.currentTimeMillis()).blockingFirst();
        // Built without an intent and kept as a controller, so the test can drive the pause, stop,
        // restart and resume steps itself.
        ActivityController<HomeworkActivity> homework = Robolectric.buildActivity(HomeworkActivity.class).setup();
        View root = homework.get().getWindow().getDecorView();
        RecyclerView tags = root.findViewById(R.id.homework_wrong_tag_recycle_view);
        // The first tag, 数学, has no wrong answers here, so the empty view shows before Chinese is
        // chosen.
        waitUntil(() -> root.findViewById(R.id.homework_wrong_no_data_ll).getVisibility() == View.VISIBLE); // maths: none
        row(tags, 1).findViewById(R.id.homework_wrong_tag_iv).performClick();
        waitUntil(() -> root.findViewById(R.id.homework_wrong_no_data_ll).getVisibility() == View.GONE);
        // away on another screen and back: still Chinese, whose book offers more pages again
        homework.pause().stop().restart().resume();
        settle();
        assertEquals(View.GONE, root.findViewById(R.id.homework_wrong_no_data_ll).getVisibility());
        // autoLoadMore returns true when it starts a load-more, so a true result shows paging is
        // on again after the return.
        assertTrue(((SmartRefreshLayout) root.findViewById(R.id.homework_wrong_smart)).autoLoadMore());
        // The controller is driven through to destroy so this instance is torn down at the end of
        // the test.
        homework.pause().stop().destroy();
    }
}
