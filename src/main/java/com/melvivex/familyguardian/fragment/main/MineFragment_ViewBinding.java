/*
 * Connects MineFragment to its inflated layout: it assigns the four display fields and hooks the
 * seven clickable rows to onViewClicked. unbind later reverses both steps. Every row uses a
 * ButterKnife DebouncingOnClickListener, which drops rapid repeat taps, so one burst of taps
 * reaches the fragment as a single onViewClicked call. The clickable views are kept in fields only
 * so that unbind can detach their listeners.
 */
package com.melvivex.familyguardian.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class MineFragment_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind and used as the marker that bindings are already cleared.
	 */
	private MineFragment target;

	private View btnUserinfoView;
	private View llManagerView;
	private View llChildDeviceView;
	private View llLostHelpView;
	private View llContactUsView;
	private View llExitView;
	private View llSettingView;

	/**
	 * source must be the inflated fragment_mine root, because each lookup below is done inside it.
	 */
	public MineFragment_ViewBinding(final MineFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing or the view has another type, and the
		// quoted string names the field in that error.
		target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
		target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
		target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", ImageView.class);
		target.tvCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'tvCount'", TextView.class);
		View view;
		// The local view is reused for each clickable row; each one is stored in its own field
		// before it gets its listener.
		view = Utils.findRequiredView(source, R.id.btn_userinfo, "method 'onViewClicked'");
		btnUserinfoView = view;
		// The anonymous listener holds the target, which is why unbind must remove it.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_manager, "method 'onViewClicked'");
		llManagerView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_childdevice, "method 'onViewClicked'");
		llChildDeviceView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_losthelp, "method 'onViewClicked'");
		llLostHelpView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_contactus, "method 'onViewClicked'");
		llContactUsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_exit, "method 'onViewClicked'");
		llExitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
		llSettingView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	/**
	 * unbind is one-shot: a second call finds target null and throws.
	 */
	@Override
	public void unbind() {
		MineFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing the fragment's fields stops it from holding views of a layout that is being
		// torn down.
		target.userName = null;
		target.userPhone = null;
		target.userHead = null;
		target.tvCount = null;

		// Each listener captures the fragment, so detaching it from the view keeps the view from
		// holding the fragment alive.
		btnUserinfoView.setOnClickListener(null);
		btnUserinfoView = null;
		llManagerView.setOnClickListener(null);
		llManagerView = null;
		llChildDeviceView.setOnClickListener(null);
		llChildDeviceView = null;
		llLostHelpView.setOnClickListener(null);
		llLostHelpView = null;
		llContactUsView.setOnClickListener(null);
		llContactUsView = null;
		llExitView.setOnClickListener(null);
		llExitView = null;
		llSettingView.setOnClickListener(null);
		llSettingView = null;
	}
}
