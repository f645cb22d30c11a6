/*
 * The fragment binds its views itself in onCreateView and unbinds them in onDestroyView, so the
 * bound fields hold views only between those calls. onViewCreated builds the list, then renders
 * whatever room info the presenter already holds. setWawaDetail lets the presenter push newer room
 * info later through the same rendering path.
 */
package cn.ralvefen.advantage.game.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.ralvefen.commonlibrary.utils.rv_tool.VerticalSpace;
import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.fragment.BaseFragment;
import cn.ralvefen.advantage.game.GameContract;
import cn.ralvefen.advantage.game.adapter.WawaDetailAdapter;
import cn.ralvefen.advantage.game.bean.RoomInfoBean;

/**
 * Shows a room's image list and name, using data taken from the presenter. The presenter is taken
 * from the host activity when the view is created.
 */
public class WawaDetailFragment extends BaseFragment implements GameContract.WawaDetailView {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Holds the Unbinder returned by ButterKnife.bind in onCreateView and released in
     * onDestroyView.
     */
    Unbinder unbinder;

    private WawaDetailAdapter mAdapter;
    private GameContract.Presenter mGamePresenter;

    public WawaDetailFragment() {
        // Required empty public constructor
    }

    public static WawaDetailFragment newInstance() {
        return new WawaDetailFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wawa_detail;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initRecyclerView();

        // The presenter is taken from the host activity, which must implement
        // GameContract.ActivityView; by this point its onCreate has created the presenter.
        setGamePresenter(((GameContract.ActivityView) getActivity()).getPresenter());
        // getRoomInfo must return non-null here, since loadRoomInfo reads its fields without a
        // check.
        loadRoomInfo(mGamePresenter.getRoomInfo());
    }

    private void initRecyclerView() {
        ViewCompat.setNestedScrollingEnabled(mRecyclerView, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Inserts a normal_2dp vertical gap between rows.
        mRecyclerView.addItemDecoration(new VerticalSpace(getResources(), R.dimen.normal_2dp));

        mAdapter = new WawaDetailAdapter(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setGamePresenter(GameContract.Presenter gamePresenter) {
        mGamePresenter = gamePresenter;
    }

    /**
     * Only valid while the view exists: mAdapter is created in onViewCreated and mTvName is nulled
     * by onDestroyView, so a call outside that window throws.
     */
    @Override
    public void setWawaDetail(RoomInfoBean.Info roomInfo) {
        loadRoomInfo(roomInfo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void loadRoomInfo(RoomInfoBean.Info roomInfo) {
        // Skipped while the fragment is detached from its activity. Otherwise the image list
        // replaces the adapter's data and the gift name is shown in mTvName.
        if (getActivity() != null) {
            mAdapter.setNewData(roomInfo.img);
            mTvName.setText(roomInfo.giftname);
        }
    }

}
