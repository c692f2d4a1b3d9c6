/*
 * Lists the points ranking for the current device in a RecyclerView. onCreateView builds the
 * adapter and the list, then requests the ranking once with the stored token and device id. The
 * result arrives on the main thread, replaces rankList, goes to the adapter and toggles the empty
 * view. Each subscription is added to compositeDisposable, which onDestroyView clears, so a late
 * response is dropped instead of touching views that no longer exist. A tapped row looks up its
 * device id in rankList by position.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.adapter.SignInLeaderboardAdapter;
import com.melvivex.familyguardian.newcode.devicecode.ui.OtherSignInActivity;
import com.melvivex.familyguardian.newcode.net.bean.PointsRankResult;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Points ranking of the children who sign in; tapping an avatar opens that child's sign-in page.
 */
public class SignInLeaderBoardFragment extends Fragment {

    private SignInLeaderboardAdapter adapter;
    /**
     * Replaced whole on each successful response. The adapter is given this same object, and the
     * click listener indexes it by position.
     */
    private List<PointsRankResult.PointsRank> rankList = new ArrayList<>();
    private View noData;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_in_leaderboard, container, false);
        noData = view.findViewById(R.id.sign_in_leaderboard_no_data);
        RecyclerView recyclerView = view.findViewById(R.id.sign_in_leaderboard_rv);
        adapter = new SignInLeaderboardAdapter(getActivity());
        adapter.setItemOnClickListener(position -> OtherSignInActivity.starActivity(getActivity(), rankList.get(position).getDeviceIme()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        getPointsRank();
        return view;
    }

    @Override
    public void onDestroyView() {
        // clear disposes the running request but leaves the container usable, so a view created
        // later can subscribe again.
        compositeDisposable.clear();
        super.onDestroyView();
    }

    private void getPointsRank() {
        // The third argument is fixed at 1. doOnSubscribe hands the Disposable to
        // compositeDisposable before any result can arrive.
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getPointsRank(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(compositeDisposable::add)
                .subscribe(new BaseObserver<ResultBean<PointsRankResult>>() {
                    @Override
                    public void onNext(ResultBean<PointsRankResult> bean) {
                        super.onNext(bean);
                        if (bean.isSuccess()) {
                            // A missing data object or list is treated as an empty ranking, so the
                            // no-data view shows and no null reaches the adapter.
                            rankList = bean.getData() == null || bean.getData().getList() == null ? new ArrayList<>() : bean.getData().getList();
                            adapter.setPointsRankList(rankList);
                            noData.setVisibility(rankList.isEmpty() ? View.VISIBLE : View.GONE);
                        } else if (getActivity() != null) {
                            Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
