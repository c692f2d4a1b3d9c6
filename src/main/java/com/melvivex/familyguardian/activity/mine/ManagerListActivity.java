/*
 * Lists the administrators of the stored device, and offers inviting another one by phone number
 * when the stored userId matches the first entry. Each onResume asks ManagerPresenter for the
 * list. The presenter answers through showLoading, hideLoading, onSuccess and onError, which swap
 * the loading, error, no-data and content panels. The isFresh flag decides whether showLoading
 * takes over the screen, so a reload after a successful invite refreshes quietly. An invite starts
 * from AddManagerDialog, whose number can be typed or picked from contacts after a READ_CONTACTS
 * check; request code 1 links the permission request, the picker and its result.
 */
package com.melvivex.familyguardian.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.adapter.ManagerAdapter;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.AdminList;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.ManagerPhone;
import com.melvivex.familyguardian.fragment.dialog.AddManagerDialog;
import com.melvivex.familyguardian.mvp.contract.ManagerContract;
import com.melvivex.familyguardian.mvp.presenter.ManagerPresenter;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ManagerListActivity extends BaseMvpActivity<ManagerPresenter> implements ManagerContract.View {


    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.add)
    LinearLayout add;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.admin_list)
    RecyclerView adminList;

    /**
     * Backing list for the adapter; item clicks index it by adapter position, so it must hold
     * exactly the rows the adapter shows.
     */
    List<AdminList.AdminInfo> adminInfos = new ArrayList<>();
    ManagerAdapter adapter;
    /**
     * Read once when the activity object is created; invites use these snapshots, while list loads
     * read the preferences again on every call.
     */
    String token = SharedPreferencesUtil.getToken();
    String devIme = SharedPreferencesUtil.getDeviceIme() + "";
    AddManagerDialog addManagerDialog;
    /**
     * True when a load should show the full-screen loading panel. onResume and the invite confirm
     * set it, and a successful invite clears it before its quiet reload. The error-panel retry
     * keeps whatever value the last load left.
     */
    boolean isFresh = false;

    @Override
    protected void initData() {
        mPresenter = new ManagerPresenter();
        mPresenter.attachView(this);
        adapter = new ManagerAdapter(R.layout.item_manager, adminInfos);
        // One span in a vertical grid gives a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        adminList.setLayoutManager(layoutManager);
        adminList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the route with the tapped administrator as the "admin" parcelable extra.
                ARouter.getInstance().build("/mine/userinfo")
                        .withParcelable("admin", adminInfos.get(position))
                        .navigation();
            }
        });

    }

    @Override
    protected void initView() {
        title.setText(getString(R.string.admin_list));

    }

    @Override
    protected void onResume() {
        super.onResume();
        isFresh = true;
        // Runs on every return to the screen, so the list is refreshed after the user-info page or
        // any other activity closes.
        mPresenter.getAdminList(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_managerlist;
    }

    @Override
    public void showLoading() {
        // Only hiding the content is conditional; a quiet reload keeps the current list visible
        // until onSuccess replaces it.
        if (isFresh) {
            llLoading.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);
            llNodata.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
        }

    }

    @Override
    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        // The loading panel is left to hideLoading.
        llError.setVisibility(View.VISIBLE);
        llNodata.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(AdminList adminList) {
        // Only code 1 counts as success; any other code shows the error panel just as a request
        // failure does.
        if (adminList.getCode() == 1) {
            // Cleared first so a reload replaces the rows instead of appending to them.
            adminInfos.clear();
            llLoading.setVisibility(View.GONE);
            llError.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            // An empty result still shows the content area, with the no-data panel inside it.
            if (adminList.getData().size() <= 0) {
                llNodata.setVisibility(View.VISIBLE);
            } else {
                llNodata.setVisibility(View.GONE);
                adminInfos.addAll(adminList.getData());
            }
            // Add rights go to the user whose stored userId (default 0) equals the first entry's
            // id. For example, with entries 42 and 7, a stored id of 42 shows the button and
            // stores isAdmin 1. A stored id of 7 hides it and stores 0, and an empty list always
            // stores 0.
            if (adminList.getData().size() > 0
                    && adminList.getData().get(0).getUserId() == SharedPreferencesUtil.getInt("userId", 0)) {
                add.setVisibility(View.VISIBLE);
                SharedPreferencesUtil.putInt("isAdmin", 1);
            } else {
                add.setVisibility(View.GONE);
                SharedPreferencesUtil.putInt("isAdmin", 0);
            }
            // Needed because the rows changed in place in the list the adapter was built over.
            adapter.notifyDataSetChanged();
        } else {
            llLoading.setVisibility(View.GONE);
            llError.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
            content.setVisibility(View.GONE);

        }
    }

    @Override
    public void onInviteError(Throwable e) {
        ToastUtil.showLongToast(this, getString(R.string.try_again_later), false);
    }

    @Override
    public void onInviteSuccess(BaseObjectBean bean) {
        // On success the list is reloaded with isFresh false, so the new entry appears without the
        // full-screen loading panel.
        if (bean.getCode() == 1) {
            ToastUtil.showLongToast(this, bean.getMsg(), true);
            isFresh = false;
            mPresenter.getAdminList(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme());
        } else {
            ToastUtil.showLongToast(this, bean.getMsg(), false);
        }
    }

    @Override
    public void showInviteLoading() {
        // Invites use a progress dialog rather than the list panels, so the list stays visible
        // meanwhile.
        ProgressUtil.getInstance().show(this);
    }

    @Override
    public void hideInviteLoading() {
        ProgressUtil.getInstance().dismiss();
    }

    @OnClick({R.id.btn_back, R.id.add, R.id.ll_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.add:
                showAddDialog();
                break;
            case R.id.ll_error:
                mPresenter.getAdminList(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme());
                break;
        }
    }

    private void showAddDialog() {
        // The dialog instance is kept so onActivityResult can fill in a picked contact; isAdded
        // stops a second show while it is already attached.
        if (addManagerDialog == null) {
            addManagerDialog = AddManagerDialog.newInstance();
        }
        if (!addManagerDialog.isAdded())
            addManagerDialog.show(getSupportFragmentManager(), "dialog");

        // Listeners are set again on every call, replacing the previous ones.
        addManagerDialog.setOnSureViewClickListener(new AddManagerDialog.OnSureViewClickListener() {
            @Override
            public void onClick(String number, String name) {
                // Only the number is sent, as a JSON array holding one ManagerPhone; the name from
                // the dialog is not part of the request.
                Gson gson = new Gson();
                List<ManagerPhone> list = new ArrayList<>();
                list.add(new ManagerPhone(number));
                String phoneJson = gson.toJson(list);
                isFresh = true;
                mPresenter.inviteAdminList(token, devIme, phoneJson);
                addManagerDialog.dismiss();
            }
        });
        addManagerDialog.setOnCancelViewClickListener(new AddManagerDialog.OnCancelViewClickListener() {
            @Override
            public void onClick(View view) {
                addManagerDialog.dismiss();
            }
        });

        addManagerDialog.setOnGetContactViewClickListener(new AddManagerDialog.OnGetContactViewClickListener() {
            @Override
            public void onClick(View view) {
                getPersimion();
            }
        });
    }

    private void getPersimion() {
        // Request code 1 here and in startActivityForResult ties this step to
        // onRequestPermissionsResult and onActivityResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
        } else { //权限已被授予
            Intent intent = new Intent(Intent.ACTION_PICK);
            // The Contacts phone-item MIME type, so the picker lists phone numbers and returns the
            // URI of a single phone row.
            intent.setType("vnd.android.cursor.dir/phone_v2");
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // An empty grantResults array means the request was interrupted, and it is handled
                // as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("vnd.android.cursor.dir/phone_v2");
                    startActivityForResult(intent, 1);
                } else {
                    ToastUtil.showLongToast(this, getString(R.string.failed_contact_permission));
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the contact-picker request is handled; a cancelled pick arrives with null data and
        // is ignored.
        if (requestCode == 1) {
            if (data == null) {
                return;
            }

            try {
                try {
                    if (data.getData() != null) {
                        // Column 0 is the phone data column holding the number and column 1 the
                        // display name, matching the getString indexes below.
                        Cursor cursor = getContentResolver().query(data.getData(), new String[]{"data1", "display_name"}, null, null, null);
                        try {
                            while (cursor.moveToNext()) {
                                String contactName = cursor.getString(1).replaceAll(" ", "");
                                // Spaces and dashes are stripped, and longer numbers keep their
                                // last 11 characters. For example, "+44 1234-567-890" becomes
                                // "+441234567890" (13 characters) and then "41234567890".
                                String contactPhone = cursor.getString(0).replaceAll(" ", "").replaceAll("-", "");
                                if (contactPhone.length() > 11) {
                                    contactPhone = contactPhone.substring(contactPhone.length() - 11, contactPhone.length());
                                }
                                // Each row overwrites the dialog fields, so with several rows the
                                // last one wins.
                                addManagerDialog.setData(contactName, contactPhone);
                            }
                        } finally {
                            // Closed in finally so the cursor is released even when reading a row
                            // throws.
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failed query or read is logged, and the dialog keeps its previous values.
                    e.printStackTrace();
                }
            } catch (Throwable e) {
                new Throwable(getString(R.string.unknown_error));
            }
        }
    }
}
