package com.melvivex.familyguardian.fragment.dialog;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.melvivex.familyguardian.bean.WebsiteBlack;

/**
 * EditPhoneDialog for the website blacklist: the "web" argument is the entry to edit, and the two
 * fields are the site's title and its address, in the order the add and modify requests send them.
 */
public class EditWebDialog extends EditPhoneDialog {

    public static EditWebDialog newInstance() {
        return new EditWebDialog();
    }

    @Override
    protected boolean bind(Bundle arguments, TextView title, EditText first, EditText second) {
        WebsiteBlack.DataBean.ListBean web = arguments == null ? null : arguments.getParcelable("web");
        title.setText(web == null ? "添加网址" : "修改网址");
        first.setHint("请输入网站名称");
        second.setHint("请输入网址");
        if (web != null) {
            first.setText(web.getTitle());
            second.setText(web.getWebsite());
        }
        return web != null;
    }
}
