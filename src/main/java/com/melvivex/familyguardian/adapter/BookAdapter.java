/*
 * Lists phone numbers from a BlackBook, one row each with a label and the number. A divider is
 * drawn below every row except the last, which is found by comparing the layout position with the
 * size of the list kept at construction.
 */
package com.melvivex.familyguardian.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.bean.BlackBook;

import java.util.List;

public class BookAdapter extends BaseQuickAdapter<BlackBook.DataBean.ListBean, BaseViewHolder> {
    List<BlackBook.DataBean.ListBean> beans;

    public BookAdapter(int layoutResId, List<BlackBook.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.beans = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackBook.DataBean.ListBean item) {

        //此标签
        if (TextUtils.isEmpty(item.getRemark())) {
            // A null or empty remark shows the unknown string resource instead of leaving the
            // label blank.
            helper.setText(R.id.phone_tag, App.mContext.getString(R.string.unknown));
        } else {
            helper.setText(R.id.phone_tag, item.getRemark());
        }
        //电话
        helper.setText(R.id.book_no, item.getPhone());
        if (helper.getLayoutPosition() == beans.size() - 1) {
            // The last row hides the divider, and every other row shows it again, so recycled rows
            // do not carry over a hidden divider.
            helper.setGone(R.id.spilit, true);
        } else {
            helper.setGone(R.id.spilit, false);

        }
    }
}
