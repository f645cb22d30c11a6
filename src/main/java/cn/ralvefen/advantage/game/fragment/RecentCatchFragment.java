/*
 * Lists a room's recent catch history, fetched from GameProto for the room id passed in the
 * fragment arguments, and lets each entry be shared or played back. The list loads once the view
 * is created and again whenever updateList is called, and both paths replace the adapter's data
 * wholesale. Every request is bound to the fragment lifecycle and disposed when the fragment
 * detaches. Failures are dropped silently, which leaves the previous list on screen.
 */
package cn.ralvefen.advantage.game.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.utils.rx.SuccessFailureAction;
import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.fragment.BaseFragment;
import cn.ralvefen.advantage.base.share.ShareDialogAction;
import cn.ralvefen.advantage.game.GameContract;
import cn.ralvefen.advantage.game.GameProto;
import cn.ralvefen.advantage.game.adapter.RecentCatchAdapter;
import cn.ralvefen.advantage.game.bean.RoomHistoryBean;
import cn.ralvefen.advantage.utils.vod.PlayVodActivity;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RecentCatchFragment extends BaseFragment implements GameContract.RecentCatchView {

    /**
     * Used by both makeArguments and onCreate; the two must agree for the room id to arrive.
     */
    private static final String KEY_ROOM_ID = "room_id";
    @BindView(R.id.rv_caught)
    RecyclerView mRvCaught;
    private String mRoomId;

    private RecentCatchAdapter<RoomHistoryBean.DataBean> mAdapter;

    public RecentCatchFragment() {

    }

    public static Bundle makeArguments(String roomId) {
        Bundle arguments = new Bundle();
        arguments.putString(KEY_ROOM_ID, roomId);
        return arguments;
    }

    /**
     * The room id travels through the arguments Bundle rather than a field, so it survives the
     * system recreating the fragment.
     */
    public static RecentCatchFragment newInstance(String roomId) {
        RecentCatchFragment fragment = new RecentCatchFragment();
        fragment.setArguments(makeArguments(roomId));
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recent_catch;
    }

    public void setGamePresenter(GameContract.Presenter gamePresenter) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires arguments built by makeArguments. A fragment made with the bare constructor has
        // none, and this line then throws NullPointerException.
        mRoomId = getArguments().getString(KEY_ROOM_ID);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: loadHistory's success callback writes to mAdapter, which initRecyclerView
        // creates.
        initRecyclerView();

        loadHistory();
    }

    private void initRecyclerView() {
        ViewCompat.setNestedScrollingEnabled(mRvCaught, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        mAdapter = new RecentCatchAdapter<>(this);
        mAdapter.setOnClickItemShareListener(new RecentCatchAdapter.OnClickItemShareListener<RoomHistoryBean.DataBean>() {
            @Override
            public void OnClickItemShare(RoomHistoryBean.DataBean item, int position) {
                String videoUrl = item.getVideoUrl();
                // The item's video URL is appended as the video query parameter of the share page.
                // The host activity must implement ShareDialogAction, or the cast below throws
                // ClassCastException.
                String url = "http://app2.crane.example/share/html/share.html?video="+videoUrl;
                ShareDialogAction activity = (ShareDialogAction) getActivity();
                activity.showShareDialog(url);
            }

            @Override
            public void onClickItemPlay(RoomHistoryBean.DataBean item, int position) {
                // A null or empty video URL shows a toast instead of starting playback.
                if (TextUtils.isEmpty(item.getVideoUrl())) {
                    showOneToast(getString(R.string.text48));
                } else {
                    startActivity(PlayVodActivity.newIntent(getActivity(), item.getVideoUrl()));
                }
            }
        });
        mRvCaught.setLayoutManager(linearLayoutManager);
        mRvCaught.setAdapter(mAdapter);
    }

    private void loadHistory() {
        // The request is subscribed on the io scheduler and its result is delivered on the main
        // thread, where the adapter can be touched. It is cancelled at DETACH, so no result
        // arrives after the fragment leaves its activity.
        GameProto.get().rxRoomHistory(mRoomId)
                .subscribeOn(Schedulers.io())
                .compose(this.<RoomHistoryBean>bindUntilEvent(FragmentEvent.DETACH))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessFailureAction<RoomHistoryBean>() {
                    @Override
                    public void onSuccess(RoomHistoryBean roomHistoryBean) {
                        mAdapter.setNewData(roomHistoryBean.data);
                    }

                    @Override
                    public void onFailure(ErrorMsgException e) {

                    }
                });
    }

    @Override
    public void updateList(long delay) {
        // With no subscribeOn, the timer runs on RxJava's computation scheduler, and the history
        // request is subscribed there once the delay ends. For a delay of 3000, the request starts
        // about three seconds after the call.
        Observable.timer(delay, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, ObservableSource<RoomHistoryBean>>() {
                    @Override
                    public ObservableSource<RoomHistoryBean> apply(@NonNull Long aLong) throws Exception {
                        return GameProto.get().rxRoomHistory(mRoomId);
                    }
                })
                .compose(this.<RoomHistoryBean>bindUntilEvent(FragmentEvent.DETACH))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessFailureAction<RoomHistoryBean>() {
                    @Override
                    public void onSuccess(RoomHistoryBean roomHistoryBean) {
                        mAdapter.setNewData(roomHistoryBean.data);
                    }

                    @Override
                    public void onFailure(ErrorMsgException e) {

                    }
                });
        // This also fetches at once, so one call refreshes the list twice: now, and again after
        // delay milliseconds. Whichever result arrives later replaces the earlier one.
        loadHistory();
    }

}
