/*
 * Shows homework messages as a day-by-day timeline, joining each day's messages into one text
 * block. A tap opens HomeworkHistoryActivity for that day. A long press opens a popup whose only
 * visible action deletes the whole day. Deleting sends the day's timestamp with the stored token
 * and device IME; on success it raises three fragment refresh flags, removes the day and redraws.
 * The popup lives in menuPopWindow and is rebuilt after each dismissal.
 */
package com.melvivex.familyguardian.newcode.devicecode.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.ui.HomeworkHistoryActivity;
import com.melvivex.familyguardian.newcode.devicecode.ui.fragment.HomeworkHandInFragment;
import com.melvivex.familyguardian.newcode.devicecode.ui.fragment.HomeworkRecordFragment;
import com.melvivex.familyguardian.newcode.devicecode.ui.fragment.HomeworkWrongFragment;
import com.melvivex.familyguardian.newcode.devicecode.util.DisplayUtil;
import com.melvivex.familyguardian.newcode.net.bean.DayMsgBean;
import com.melvivex.familyguardian.newcode.net.bean.MessageBean;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeworkRecordAdapter extends RecyclerView.Adapter<HomeworkRecordAdapter.MyViewHolder> {

    private static final String TAG = HomeworkRecordAdapter.class.getSimpleName();

    /**
     * Replaced by reference in setDayBeanList. deleteHomeWork removes entries from this same
     * object, so a list handed in by the caller is changed in place.
     */
    private List<DayMsgBean> dayBeans = new ArrayList<>();

    private Context mContext;

    /**
     * Null whenever no menu is open: showMenuPop builds the popup only when this is null, and its
     * dismiss listener resets it to null.
     */
    private PopupWindow menuPopWindow;

    public HomeworkRecordAdapter(Context context) {
        mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.homework_record_item_layout, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DayMsgBean dayMsgBean = dayBeans.get(position);
        // Only the first row gets the green dot and a visible line1View; every other row gets the
        // gray dot and a hidden line. Both branches set both properties so recycled holders do not
        // keep the first row's look.
        if (position == 0) {
            holder.circleIv.setBackgroundResource(R.drawable.shape_bg_green_radius7);
            holder.line1View.setVisibility(View.VISIBLE);
        }else {
            holder.circleIv.setBackgroundResource(R.drawable.shape_bg_gray_radius8);
            holder.line1View.setVisibility(View.GONE);
        }
        if (dayMsgBean != null) {
            holder.dateTv.setText(dayMsgBean.getCreateMsgDay());

            StringBuffer content = new StringBuffer();
            List<MessageBean> messageBeans = dayMsgBean.getMessageBeanList();
            // Each message becomes callName, a colon, then its content. A message with empty
            // content gets a bracketed placeholder instead. A newline follows every message.
            for (MessageBean messageBean : messageBeans) {
                if (!TextUtils.isEmpty(messageBean.getContent())) {
                    content.append(messageBean.getCallName() + ":" + messageBean.getContent());
                } else {
                    content.append(messageBean.getCallName() + ":[图片]");
                }
                content.append("\n");
            }

            // Removes the trailing newline, so "A:x\nB:y\n" becomes "A:x\nB:y". An end past the
            // length is accepted because StringBuffer.replace clamps it. The start of length minus
            // one needs at least one message, since an empty buffer gives -1 and replace throws.
            content.replace(content.length() - 1, content.length() + 1, "");
            holder.contentTv.setText(content);
            holder.contentLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the day label and the createTime of the day's first message, so
                    // getMessageBeanList must not be empty here.
                    HomeworkHistoryActivity.startActivity(mContext, dayMsgBean.getCreateMsgDay(), dayMsgBean.getMessageBeanList().get(0).getCreateTime());
                }
            });
            holder.contentLl.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true marks the long press as handled, so the click listener does
                    // not also run for the same touch.
                    showMenuPop(v, position, 1);
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dayBeans.size();
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh after setting the list.
     */
    public void setDayBeanList(List<DayMsgBean> dayBeans) {
        this.dayBeans = dayBeans;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemRl;
        public TextView dateTv;
        public TextView contentTv;
        public LinearLayout contentLl;
        public View circleIv;
        public View line1View;

        public MyViewHolder(View itemView) {
            super(itemView);
            itemRl = itemView.findViewById(R.id.homework_record_item_rl);
            line1View = itemView.findViewById(R.id.homework_record_line1);
            dateTv = itemView.findViewById(R.id.homework_record_date_tv);
            contentTv = itemView.findViewById(R.id.homework_record_content_tv);
            contentLl = itemView.findViewById(R.id.homework_record_content_ll);
            circleIv = itemView.findViewById(R.id.homework_record_circle_view);
        }
    }

    /**
     * 显示删除菜单
     */
    private void showMenuPop(View v, final int position, int state) {

        // Everything up to showAsDropDown runs only when no popup exists. The delete handler is
        // therefore bound to the position of the long press that built the popup.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.homework_menu_pop_window_layout, null);
        if (menuPopWindow == null) {
            menuPopWindow = new PopupWindow(mContext);
            menuPopWindow.setContentView(contentView);
            // The size is fixed at 150 by 80 density-independent pixels, converted to pixels by
            // DisplayUtil.dip2px.
            int width = DisplayUtil.dip2px(mContext, 150);
            menuPopWindow.setWidth(width);
            int height = DisplayUtil.dip2px(mContext, 80);
            menuPopWindow.setHeight(height);
            //设置PopupWindow为focusable
            menuPopWindow.setFocusable(true);
            //解决popwindow外部点击不消失问题
            ColorDrawable dw = new ColorDrawable(0x00ffffff);
            menuPopWindow.setBackgroundDrawable(dw);
            //获取控件在屏幕上的位置
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            LinearLayout menuLl = contentView.findViewById(R.id.homework_menu_ll);
            Rect bounds = new Rect();
            //获取窗口可见区域
            ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(bounds);
            //控件到底部的距离大于pop高度时用向下的背景
            if (bounds.bottom - location[1] - v.getMeasuredHeight() > menuPopWindow.getHeight()) {
                menuLl.setBackground(mContext.getResources().getDrawable(R.drawable.tc_jzy_x));
            } else {
                menuLl.setBackground(mContext.getResources().getDrawable(R.drawable.tc_jzy_x_down));
            }
            //popupWindow上的布局
            LinearLayout addLl = contentView.findViewById(R.id.homework_menu_add_ll);
            LinearLayout saveLl = contentView.findViewById(R.id.homework_menu_save_ll);
            TextView addTv = contentView.findViewById(R.id.homework_menu_add_tv);
            LinearLayout editLl = contentView.findViewById(R.id.homework_menu_edit_ll);
            LinearLayout deleteLl = contentView.findViewById(R.id.homework_menu_delete_ll);
            TextView deleteTv = contentView.findViewById(R.id.homework_menu_delete_tv);

            // The shared menu layout also holds add, save and edit entries. This adapter relabels
            // the delete entry and hides the other three.
            deleteTv.setText("删除");

            addLl.setVisibility(View.GONE);
            saveLl.setVisibility(View.GONE);
            editLl.setVisibility(View.GONE);

            deleteLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts the delete request and closes the menu at once. The result arrives
                    // later through the observer in deleteHomeWork.
                    deleteHomeWork(position);
                    menuPopWindow.dismiss();
                }
            });

            menuPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Clearing the field lets the next long press build a fresh popup bound to
                    // that row's position. The null check in hidePop relies on this too.
                    menuPopWindow = null;
                }
            });
        }
        menuPopWindow.showAsDropDown(v);
    }

    public void hidePop() {
        // Dismissing also runs the dismiss listener, which clears menuPopWindow.
        if (menuPopWindow != null && menuPopWindow.isShowing()) {
            menuPopWindow.dismiss();
        }
    }

    private void deleteHomeWork(final int position) {
        // The position is read against dayBeans when the menu item is tapped. The server request
        // then identifies the day only by its timestamp.
        final DayMsgBean dayBean = dayBeans.get(position);
        long timestamp = dayBean.getTimestamp();
        Observable<ResultBean<Object>> observable = RetrofitManager.getInstance().setCreate(ApiService.class).deleteHomeWorkDay(
                SharedPreferencesUtil.getToken(),
                SharedPreferencesUtil.getDeviceIme(),
                timestamp);
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the toasts and notifyDataSetChanged below must run.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<Object>>() {
                    @Override
                    public void onNext(ResultBean<Object> resultBean) {
                        super.onNext(resultBean);
                        if (resultBean.isSuccess()) {
                            // The adapter only sets these static flags; it does not call into the
                            // fragments directly.
                            HomeworkHandInFragment.isReFresh = true;
                            HomeworkRecordFragment.isReFresh = true;
                            HomeworkWrongFragment.isReFresh = true;

                            // Removes the deleted day itself, so a list that shifted or was
                            // replaced while the request was running loses no other day.
                            dayBeans.remove(dayBean);
                            notifyDataSetChanged();
                        }else {
                            // A failed result shows the server's message and leaves the list
                            // unchanged.
                            Toast.makeText(mContext, resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Any request or observer error shows the generic try_again_later text and
                        // leaves the list as it was.
                        Toast.makeText(mContext, mContext.getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                        t.printStackTrace();
                    }
                });
    }

}
