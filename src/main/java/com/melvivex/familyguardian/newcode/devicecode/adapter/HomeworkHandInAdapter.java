/*
 * Renders a chat-style list of homework hand-in messages in a RecyclerView, picking one of four
 * layouts from whether a message is the user's own and whether it is an image. Binding loads
 * avatars and thumbnails with Glide, sizes image cells by orientation and shows a timestamp only
 * where neighbouring messages are at least two minutes apart. Long-pressing a message opens a
 * popup menu whose actions call the server through Retrofit and RxJava to delete the message, or
 * to add it to or remove it from the wrong-question library; adding goes through a subject-picker
 * popup. Successful calls patch the shared message list in place and set static refresh flags on
 * three homework fragments. The isHistory flag, set by the host, switches the timestamp order,
 * menu height, edit action and popup anchors.
 */
package com.melvivex.familyguardian.newcode.devicecode.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.image.DownloadPictureUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.Constant;
import com.melvivex.familyguardian.newcode.devicecode.ui.EditPictureActivity;
import com.melvivex.familyguardian.newcode.devicecode.ui.LookPictureActivity;
import com.melvivex.familyguardian.newcode.devicecode.ui.fragment.HomeworkHandInFragment;
import com.melvivex.familyguardian.newcode.devicecode.ui.fragment.HomeworkRecordFragment;
import com.melvivex.familyguardian.newcode.devicecode.ui.fragment.HomeworkWrongFragment;
import com.melvivex.familyguardian.newcode.devicecode.util.DateTransUtils;
import com.melvivex.familyguardian.newcode.devicecode.util.DisplayUtil;
import com.melvivex.familyguardian.newcode.net.bean.MessageBean;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.bean.Subject;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.SoftInputUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeworkHandInAdapter extends RecyclerView.Adapter<HomeworkHandInAdapter.ChatViewHolder> {
    private static final String TAG = HomeworkHandInAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public final int MSG_TYPE_LEFT_TEXT = 100;//接收文字消息
    public final int MSG_TYPE_RIGHT_TEXT = 101;//发送文字消息
    public final int MSG_TYPE_LEFT_IMAGE = 102;//接收图片
    public final int MSG_TYPE_RIGHT_IMAGE = 103;//发送图片
    /**
     * After setMessageBeanList this is the caller's own list, so the in-place edits made after
     * server calls are visible to its owner too.
     */
    private List<MessageBean> messageBeanList = new ArrayList<>();

    /**
     * Long-press menu. It is non-null only from the moment it is built until it is dismissed,
     * because its dismiss listener sets the field back to null.
     */
    private PopupWindow menuPopWindow;
    /**
     * Set by the host through setHistory. When true, binding, the menu and the subject popup use
     * their history-screen behaviour.
     */
    private boolean isHistory;
    /**
     * Subject picker. Its dismiss listener also resets this field to null.
     */
    private PopupWindow selectSubjectPopWindow;
    /**
     * Name of the subject last tapped in the picker, read by the commit button.
     */
    private String subjectName;

    public HomeworkHandInAdapter(Context context) {
        this.mContext = context;
    }

    public void setHistory(boolean isHistory) {
        this.isHistory = isHistory;
    }

    /**
     * Stores the list passed in rather than a copy, then redraws every row.
     */
    public void setMessageBeanList(List<MessageBean> messageBeanList) {
        this.messageBeanList = messageBeanList;
        notifyDataSetChanged();
    }


    /**
     * getItemViewType only ever returns these four values, so view is always set before the holder
     * is built.
     */
    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //接收和发送的布局
        View view = null;
        switch (viewType) {
            case MSG_TYPE_LEFT_TEXT:

                view = LayoutInflater.from(mContext).inflate(R.layout.chat_text_left_view_layout, null);

                break;
            case MSG_TYPE_RIGHT_TEXT:

                view = LayoutInflater.from(mContext).inflate(R.layout.chat_text_right_view_layout, null);

                break;
            case MSG_TYPE_LEFT_IMAGE:

                view = LayoutInflater.from(mContext).inflate(R.layout.chat_img_left_view_layout, null);

                break;
            case MSG_TYPE_RIGHT_IMAGE:

                view = LayoutInflater.from(mContext).inflate(R.layout.chat_img_right_view_layout, null);

                break;
        }

        ChatViewHolder holder = new ChatViewHolder(view);
        return holder;
    }

    /**
     * Fills a recycled holder in three stages: the avatar, then either the image cell or the text,
     * then the timestamp. Listeners are attached again on every bind and capture this position, so
     * a menu opened later acts on the index the row had when it was last bound.
     */
    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {

        MessageBean messageBean = messageBeanList.get(position);

        // A null entry returns before anything is set, leaving whatever the recycled holder showed
        // before.
        if (messageBean == null) {
            return;
        }
        if (messageBean.isMy()) {

            if (!TextUtils.isEmpty(messageBean.getHeadIcon())) {
                // Caches the user's own avatar URL in a shared static; an empty URL never
                // overwrites a value already cached.
                Constant.USER_HEADER_ICON = messageBean.getHeadIcon();
            }
            Glide.with(mContext).load(messageBean.getHeadIcon()).optionalCircleCrop().placeholder(R.drawable.head).error(R.drawable.head).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.headIv);
            if (messageBean.isImg()) {
                int imageRes = 0;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.msgImgIv.getLayoutParams();
                // Landscape images, where width is greater than height, get a 140×77 dp cell with
                // the wide placeholder. Everything else, including equal or zero sizes, gets
                // 106×140 dp with the tall one; for example 1920×1080 takes the landscape box and
                // 1080×1920 the portrait one.
                if (messageBean.getWidth() > messageBean.getHeight()) {
                    imageRes = R.mipmap.imge_loading__a;
                    layoutParams.width = DisplayUtil.dip2px(mContext, 140);
                    layoutParams.height = DisplayUtil.dip2px(mContext, 77);

                } else {
                    imageRes = R.mipmap.imge_loading__b;
                    layoutParams.width = DisplayUtil.dip2px(mContext, 106);
                    layoutParams.height = DisplayUtil.dip2px(mContext, 140);
                }
                holder.msgImgIv.setLayoutParams(layoutParams);
                // Loads the URL with the thumbnail suffix appended, centre-cropped into the fixed
                // box and then given 7 dp rounded corners. The tap handler below opens the plain
                // URL instead.
                Glide.with(mContext).load(messageBean.getImgUrl() + Constant.IMAGE_THUMBNAIL).placeholder(imageRes).error(imageRes).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dip2px(mContext, 7))).into(holder.msgImgIv);

                holder.msgImgIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Forces the soft keyboard closed before the picture screen is opened.
                        SoftInputUtil.init(mContext).hideForceSoft(holder.msgImgIv);

                        // The two calls differ only in the final argument: false on the history
                        // screen, true otherwise.
                        if (isHistory) {
                            LookPictureActivity.startActivity((Activity) mContext, messageBean.getWrongId(), messageBean.getId(), "", messageBean.getImgUrl(), messageBean.getCreateTime(), false);
                        } else {
                            LookPictureActivity.startActivity((Activity) mContext, messageBean.getWrongId(), messageBean.getId(), "", messageBean.getImgUrl(), messageBean.getCreateTime(), true);
                        }
                    }
                });
                holder.msgImgIv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Type 2 marks an image for showMenuPop and type 1 marks text; the type
                        // decides the menu height and which actions stay visible.
                        showMenuPop(v, position, 2);
                        return true;
                    }
                });

                // Both branches set the visibility, so a recycled cell never keeps a tag icon from
                // an earlier item.
                if (messageBean.getIsWrong() == 1) {
                    holder.imageTagIv.setVisibility(View.VISIBLE);
                } else {
                    holder.imageTagIv.setVisibility(View.GONE);
                }
            } else {
                // Own text messages show no name; nameTv is filled only for the other side.
                holder.contentTv.setText(messageBean.getContent());
                holder.contentTv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showMenuPop(v, position, 1);
                        return true;
                    }
                });
            }
        } else {
            // The other side's avatar falls back to default_avatar instead of head and leaves
            // USER_HEADER_ICON untouched.
            Glide.with(mContext).load(messageBean.getHeadIcon()).optionalCircleCrop().placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.headIv);
            if (messageBean.isImg()) {
                holder.nameTv.setText(messageBean.getCallName());
                int imageRes = 0;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.msgImgIv.getLayoutParams();
                if (messageBean.getWidth() > messageBean.getHeight()) {
                    imageRes = R.mipmap.imge_loading__a;

                    layoutParams.width = DisplayUtil.dip2px(mContext, 140);
                    layoutParams.height = DisplayUtil.dip2px(mContext, 77);
                } else {
                    imageRes = R.mipmap.imge_loading__b;

                    layoutParams.width = DisplayUtil.dip2px(mContext, 106);
                    layoutParams.height = DisplayUtil.dip2px(mContext, 140);
                }
                holder.msgImgIv.setLayoutParams(layoutParams);
                Glide.with(mContext).load(messageBean.getImgUrl() + Constant.IMAGE_THUMBNAIL).placeholder(imageRes).error(imageRes).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dip2px(mContext, 7))).into(holder.msgImgIv);

                holder.msgImgIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SoftInputUtil.init(mContext).hideForceSoft(holder.msgImgIv);

                        if (isHistory) {
                            LookPictureActivity.startActivity((Activity) mContext, messageBean.getWrongId(), messageBean.getId(), "", messageBean.getImgUrl(), messageBean.getCreateTime(), false);
                        } else {
                            LookPictureActivity.startActivity((Activity) mContext, messageBean.getWrongId(), messageBean.getId(), "", messageBean.getImgUrl(), messageBean.getCreateTime(), true);
                        }
                    }
                });
                holder.msgImgIv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showMenuPop(v, position, 2);
                        return true;
                    }
                });

                if (messageBean.getIsWrong() == 1) {
                    holder.imageTagIv.setVisibility(View.VISIBLE);
                } else {
                    holder.imageTagIv.setVisibility(View.GONE);
                }

            } else {
                holder.contentTv.setText(messageBean.getContent());
                holder.nameTv.setText(messageBean.getCallName());

                holder.contentTv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showMenuPop(v, position, 1);
                        return true;
                    }
                });
            }
        }

        // A time label appears only when the gap to the neighbouring row is at least 2 minutes
        // (120,000 ms). In history mode the neighbour is the previous row, so the first row always
        // shows its time. For example 10:00:00 followed by 10:01:30 is a 90,000 ms gap and hides
        // the second label, while 10:00:00 followed by 10:02:00 shows it.
        if (isHistory) {
            // 时间间隔 不小于 2分钟 显示信息时间
            if (position == 0) {
                holder.timeTv.setVisibility(View.VISIBLE);
                holder.timeTv.setText(DateTransUtils.getChatTime(messageBean.getCreateTime()));
            } else {
                MessageBean messageBean1 = messageBeanList.get(position - 1);
                long l = messageBean.getCreateTime() - messageBean1.getCreateTime();
                if (l < 1000 * 60 * 2) {
                    holder.timeTv.setVisibility(View.GONE);
                } else {
                    holder.timeTv.setVisibility(View.VISIBLE);
                    holder.timeTv.setText(DateTransUtils.getChatTime(messageBean.getCreateTime()));
                }
            }
        } else {
            // 时间间隔 不小于 2分钟 显示信息时间
            if (position < messageBeanList.size() - 1) {
                MessageBean messageBean1 = messageBeanList.get(position + 1);
                long l = messageBean.getCreateTime() - messageBean1.getCreateTime();
                if (l < 1000 * 60 * 2) {
                    holder.timeTv.setVisibility(View.GONE);
                } else {
                    holder.timeTv.setVisibility(View.VISIBLE);
                    holder.timeTv.setText(DateTransUtils.getChatTime(messageBean.getCreateTime()));
                }
            } else {
                holder.timeTv.setVisibility(View.VISIBLE);
                holder.timeTv.setText(DateTransUtils.getChatTime(messageBean.getCreateTime()));
            }
        }
    }

    @Override
    public int getItemCount() {
        return messageBeanList.size();
    }

    /**
     * Looks up every view the four layouts may contain, and any id missing from the inflated
     * layout leaves its field null. onBindViewHolder reads the image views only for image items
     * and contentTv only for text items.
     */
    class ChatViewHolder extends RecyclerView.ViewHolder {


        public TextView timeTv;
        public ImageView headIv;
        public TextView nameTv;
        public TextView contentTv;
        public ImageView msgImgIv;
        public ImageView imageTagIv;


        public ChatViewHolder(@NonNull View view) {
            super(view);

            timeTv = view.findViewById(R.id.chat_text_time_tv);
            headIv = view.findViewById(R.id.chat_text_head_iv);
            nameTv = view.findViewById(R.id.chat_text_name_tv);
            contentTv = view.findViewById(R.id.chat_text_msg_tv);
            msgImgIv = view.findViewById(R.id.chat_image_iv);
            imageTagIv = view.findViewById(R.id.chat_image_tag_iv);
        }
    }

    /**
     * Dims the activity to half opacity, then shows a popup listing the subjects in a four-column
     * grid. Its dismiss listener restores full opacity and drops the popup, so the next call
     * builds a fresh one. position is the message index that commit hands on to addWrongHomeWork.
     */
    private void showSubjectName(List<Subject> subjectList, int position) {
        Activity activity = (Activity) mContext;
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);

        // Inflated on every call, but used only when a new popup is built; if one already exists,
        // that popup is shown again with its earlier content.
        View view = LayoutInflater.from(activity).inflate(R.layout.select_homework_subject_pop_window_layout, null);
        if (selectSubjectPopWindow == null) {
            selectSubjectPopWindow = new PopupWindow(activity);
            subjectName = null;
            selectSubjectPopWindow.setContentView(view);
            // Full window width and half the window height.
            selectSubjectPopWindow.setWidth(DisplayUtil.getWindowsWidth((activity)));
            selectSubjectPopWindow.setHeight(DisplayUtil.getWindowsHeight((activity)) / 2);
            selectSubjectPopWindow.setFocusable(true);
            ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            selectSubjectPopWindow.setBackgroundDrawable(colorDrawable);
            TextView tagTv = (TextView) view.findViewById(R.id.select_homework_subject_cancel_tv);
            TextView commitTv = (TextView) view.findViewById(R.id.select_homework_subject_commit_tv);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.select_homework_subject_recycle_view);
            CourseDetailTagAdapter courseDetailTagAdapter = new CourseDetailTagAdapter(mContext);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            courseDetailTagAdapter.setSubjectList(subjectList);
            recyclerView.setAdapter(courseDetailTagAdapter);
            courseDetailTagAdapter.setListener(new CourseDetailTagAdapter.ItemOnClickListener() {
                @Override
                public void onClickItem(int i) {
                    // Marks only the tapped subject as selected and remembers its name; tapping a
                    // different subject replaces both.
                    selectItem(i, subjectList, courseDetailTagAdapter);
                    subjectName = subjectList.get(i).getName();
                }
            });
            tagTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing also fires the dismiss listener, which undoes the dimming.
                    selectSubjectPopWindow.dismiss();
                }
            });
            commitTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Commit is refused until a subject has been tapped. subjectName is a field,
                    // cleared whenever a new popup is built, so it holds only a name tapped here.
                    if (TextUtils.isEmpty(subjectName)) {
                        Toast.makeText(mContext, "选择科目", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    addWrongHomeWork(subjectName, position);
                    selectSubjectPopWindow.dismiss();
                }
            });


            selectSubjectPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Reuses the LayoutParams object read when dimming, so only alpha goes back.
                    lp.alpha = 1.0f;
                    activity.getWindow().setAttributes(lp);
                    selectSubjectPopWindow = null;
                }
            });
        }
        // The anchor is looked up in the hosting activity: homework_history_ll on the history
        // screen, homework_ll otherwise.
        if (isHistory) {
            selectSubjectPopWindow.showAtLocation((View) activity.findViewById(R.id.homework_history_ll), Gravity.BOTTOM, 0, 0);
        } else {
            selectSubjectPopWindow.showAtLocation((View) activity.findViewById(R.id.homework_ll), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Keeps a single selection: sets the flag on the chosen index, clears it on every other item,
     * then redraws the whole grid. An out-of-range position clears every item.
     */
    private void selectItem(int position, List<Subject> list, CourseDetailTagAdapter courseDetailTagAdapter) {
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(i).setSelect(true);
            } else {
                list.get(i).setSelect(false);
            }
        }
        courseDetailTagAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the menu only when none exists. Because the dismiss listener resets the field, each
     * press after a dismiss gets a menu wired to that press's position and type. The menu is shown
     * dropping down from the pressed view.
     */
    private void showMenuPop(View view, int position, int type) {
        View menuView = LayoutInflater.from(mContext).inflate(R.layout.homework_menu_pop_window_layout, null);
        if (menuPopWindow == null) {

            menuPopWindow = new PopupWindow(mContext);
            menuPopWindow.setContentView(menuView);
            menuPopWindow.setWidth(DisplayUtil.dip2px(mContext, 150));
            // Height in dp: 80 for text, 201 for images on the history screen, and 250 for images
            // elsewhere.
            int height = DisplayUtil.dip2px(mContext, 80);
            if (type == 2) {
                if (isHistory) {
                    height = DisplayUtil.dip2px(mContext, 201);
                } else {
                    height = DisplayUtil.dip2px(mContext, 250);
                }
            }
            menuPopWindow.setHeight(height);
            menuPopWindow.setFocusable(true);
            menuPopWindow.setOutsideTouchable(false);
            // An alpha of zero makes this background fully transparent, so only the menu layout's
            // own drawable is seen.
            ColorDrawable colorDrawable = new ColorDrawable(0x00FFFFFF);
            menuPopWindow.setBackgroundDrawable(colorDrawable);

            // Screen coordinates of the pressed view; location[1] is its top edge.
            int[] location = new int[2];
            view.getLocationOnScreen(location);

            LinearLayout menuLl = menuView.findViewById(R.id.homework_menu_ll);

            // Free space below the view is the visible frame's bottom, minus the view's top, minus
            // its measured height. If that space exceeds the menu height, tc_jzy_x is used;
            // otherwise tc_jzy_x_down is used. For example, a bottom of 2000 px, a top of 1500 px
            // and a 300 px view leave 200 px; a 250 dp menu at density 3 is 750 px, so the _down
            // variant is chosen.
            Rect outRect = new Rect();
            ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
            if (isHistory) {
                if ((outRect.bottom - location[1] - view.getMeasuredHeight()) > menuPopWindow.getHeight()) {
                    menuLl.setBackground(mContext.getResources().getDrawable(R.drawable.tc_jzy_x));
                } else {
                    menuLl.setBackground(mContext.getResources().getDrawable(R.drawable.tc_jzy_x_down));
                }

            } else {
                // Both modes apply the same test; this branch only adds log output of the sizes
                // involved.
                Log.e(TAG, "showMenuPop: " + (DisplayUtil.getWindowsHeight(((Activity) mContext)) - location[1] - view.getMeasuredHeight()) + " --- " + menuPopWindow.getHeight());

                Log.e(TAG, "showMenuPop: " + DisplayUtil.getWindowsHeight(((Activity) mContext)) + " - " + DisplayUtil.getStatusBarHeight(mContext) + " - " + DisplayUtil.getNavigationBarHeight(mContext) + " - " + location[1] + " - " + view.getMeasuredHeight() + " --- " + menuPopWindow.getHeight());
                if (outRect.bottom - location[1] - view.getMeasuredHeight() > menuPopWindow.getHeight()) {
                    menuLl.setBackground(mContext.getResources().getDrawable(R.drawable.tc_jzy_x));
                } else {
                    menuLl.setBackground(mContext.getResources().getDrawable(R.drawable.tc_jzy_x_down));
                }
            }

            LinearLayout addLl = menuView.findViewById(R.id.homework_menu_add_ll);
            LinearLayout saveLl = menuView.findViewById(R.id.homework_menu_save_ll);
            LinearLayout editLl = menuView.findViewById(R.id.homework_menu_edit_ll);
            LinearLayout deleteLl = menuView.findViewById(R.id.homework_menu_delete_ll);
            TextView deleteTv = menuView.findViewById(R.id.homework_menu_delete_tv);
            TextView addTv = menuView.findViewById(R.id.homework_menu_add_tv);

            // isWrong is read once here and captured, so both the label and the add action reflect
            // the message's state when the menu was built.
            MessageBean messageBean = messageBeanList.get(position);
            int isWrong = messageBean.getIsWrong();
            if (isWrong == 1) {
                addTv.setText("移出错题库");
            } else {
                addTv.setText("添至错题库");
            }
            // Removing from the library needs only the stored wrongId. Adding first fetches the
            // subject list and then continues in the subject popup.
            addLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isWrong == 1) {
                        //移出错题库
                        delWrongHomeWork(position);
                    } else {
                        //添加错题至库
                        getHomeWorkSubjectList(position);
                    }
                    menuPopWindow.dismiss();
                }
            });
            saveLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves the full-size image URL, not the thumbnail.
                    DownloadPictureUtil.downloadPicture(mContext, messageBean.getImgUrl());
                    menuPopWindow.dismiss();
                }
            });

            // Image messages keep add, save and delete, with edit hidden only on the history
            // screen. Text messages keep delete alone.
            if (type == 2) {
                //图片
                if (isHistory) {
                    editLl.setVisibility(View.GONE);
                } else {
                    editLl.setVisibility(View.VISIBLE);
                }
                deleteTv.setText("删除图片");

            } else {
                //文字
                deleteTv.setText("删除");
                addLl.setVisibility(View.GONE);
                saveLl.setVisibility(View.GONE);
                editLl.setVisibility(View.GONE);
            }
            editLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without write-storage permission the tap only requests it, and request code
                    // 1002 comes back to the activity's permission-result callback. The editor
                    // opens on a later tap once permission is granted, and the menu closes either
                    // way.
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(((Activity) mContext), new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1002);
                    } else {
                        EditPictureActivity.startActivity(((Activity) mContext), messageBean.getImgUrl());
                    }
                    menuPopWindow.dismiss();
                }
            });


            deleteLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteHomeWork(position);
                    menuPopWindow.dismiss();
                }
            });

            menuPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Clearing the field here is what lets the next long-press build a new menu
                    // instead of reusing this one.
                    menuPopWindow = null;

                }
            });

        }
        menuPopWindow.showAsDropDown(view);
    }

    /**
     * Lets the host close the long-press menu if it is showing; the subject popup is not affected.
     */
    public void hidePop() {
        if (menuPopWindow != null) {
            if (menuPopWindow.isShowing()) {
                menuPopWindow.dismiss();

            }
        }
    }


    private void getHomeWorkSubjectList(int position) {
        // Runs the request on the io scheduler and handles the result on the main thread, sending
        // the stored token and device ID. A non-empty list opens the picker for this message. An
        // empty or null list shows a toast, and a failed result shows the server's message. The
        // shared progress dialog is dismissed in both callbacks.
        RetrofitManager.getInstance().setCreate(ApiService.class).getHomeWorkSubjectList(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ResultBean<List<Subject>>>() {
            @Override
            public void onNext(ResultBean<List<Subject>> result) {
                super.onNext(result);
                ProgressUtil.getInstance().dismiss();
                if (result.isSuccess()) {
                    List<Subject> subjectList = result.getData();
                    if (subjectList != null && subjectList.size() > 0) {
                        showSubjectName(subjectList, position);
                    } else {
                        Toast.makeText(mContext, "暂无科目", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ProgressUtil.getInstance().dismiss();
                e.printStackTrace();
                Toast.makeText(mContext, mContext.getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Sends the message id, image URL and creation time together with the chosen subject name. On
     * success it sets the three fragments' refresh flags, copies the returned wrongId into the
     * local entry, marks the entry wrong and redraws just that row so the tag icon appears. A
     * success with no data sets only the flags.
     */
    private void addWrongHomeWork(String subjectName, int position) {
        MessageBean messageBean = messageBeanList.get(position);
        long id = messageBean.getId();
        String imgUrl = messageBean.getImgUrl();
        RetrofitManager.getInstance().setCreate(ApiService.class).addWrongHomeWork(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(), subjectName, id, imgUrl, messageBean.getCreateTime()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ResultBean<MessageBean>>() {
            @Override
            public void onNext(ResultBean<MessageBean> result) {
                super.onNext(result);
                if (result.isSuccess()) {
                    HomeworkHandInFragment.isReFresh = true;
                    HomeworkRecordFragment.isReFresh = true;
                    HomeworkWrongFragment.isReFresh = true;
                    MessageBean messageBean = result.getData();
                    if (messageBean != null) {
                        messageBeanList.get(position).setWrongId(messageBean.getWrongId());
                        messageBeanList.get(position).setIsWrong(1);
                        notifyItemChanged(position);
                    }
                } else {
                    Toast.makeText(mContext, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toast.makeText(mContext, mContext.getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        });
    }

    /**
     * Removes the library entry identified by wrongId. On success it resets that entry's wrongId
     * and isWrong to 0 and redraws the row, so the tag disappears and the menu offers adding
     * again. On failure a toast is shown and local state is left unchanged.
     */
    private void delWrongHomeWork(int position) {
        MessageBean messageBean = messageBeanList.get(position);
        long wrongId = messageBean.getWrongId();//错题id
        RetrofitManager.getInstance().setCreate(ApiService.class).delWrongHomeWork(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(), wrongId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ResultBean<Object>>() {
            @Override
            public void onNext(ResultBean<Object> result) {
                super.onNext(result);
                if (result.isSuccess()) {
                    HomeworkHandInFragment.isReFresh = true;
                    HomeworkRecordFragment.isReFresh = true;
                    HomeworkWrongFragment.isReFresh = true;
                    messageBeanList.get(position).setWrongId(0L);
                    messageBeanList.get(position).setIsWrong(0);
                    notifyItemChanged(position);
                } else {
                    Toast.makeText(mContext, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toast.makeText(mContext, mContext.getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        });
    }

    /**
     * Tells the server whether the message is an image (1) or text (0). An emptied list also sets
     * HomeworkRecordFragment.isResume.
     */
    private void deleteHomeWork(int position) {
        MessageBean messageBean = messageBeanList.get(position);
        long id = messageBean.getId();
        int type = messageBean.isImg() ? 1 : 0;
        RetrofitManager.getInstance().setCreate(ApiService.class).deleteHomeWork(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(), id, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ResultBean<Object>>() {
            @Override
            public void onNext(ResultBean<Object> result) {
                super.onNext(result);
                if (result.isSuccess()) {
                    HomeworkHandInFragment.isReFresh = true;
                    HomeworkRecordFragment.isReFresh = true;
                    HomeworkWrongFragment.isReFresh = true;
                    // messageBean was taken when the call started, so removing it by reference
                    // still finds it if entries have shifted during the request. Every row is then
                    // redrawn.
                    messageBeanList.remove(messageBean);
                    notifyDataSetChanged();
                    if (messageBeanList.size() == 0) {
                        HomeworkRecordFragment.isResume = true;
                    }
                } else {
                    Toast.makeText(mContext, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toast.makeText(mContext, mContext.getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        });
    }

    /**
     * Own messages take the right-hand types and other messages the left-hand ones, each split
     * again by isImg.
     */
    @Override
    public int getItemViewType(int position) {
        MessageBean messageBean = messageBeanList.get(position);

        if (messageBean.isMy()) {
            //自己
            if (messageBean.isImg()) {
                //图片
                return MSG_TYPE_RIGHT_IMAGE;

            } else {
                //文字
                return MSG_TYPE_RIGHT_TEXT;

            }
        } else {
            //对方
            if (messageBean.isImg()) {
                //图片
                return MSG_TYPE_LEFT_IMAGE;

            } else {
                //文字
                return MSG_TYPE_LEFT_TEXT;

            }
        }
    }
}
