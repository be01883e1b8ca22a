/*
 * Lists videos of one type in a paged RefreshView by calling LivePresenter.search with that type
 * and the view's start and rows, on first load and on every load request. The presenter answers
 * through search(String) with raw JSON. Fastjson parses it into SearchVideoDataBean, and the
 * result is shown as a page or as the failure message. Tapping an item opens PlayVideoActivity
 * with only that item's video URL. The remaining LiveContract.ILiveView callbacks and onClick have
 * empty bodies here.
 */
package com.lornelio.lumbering.module.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.meldevel.lib_base.baseMVP.BaseMVPFragment;
import com.meldevel.lib_base.widget.RefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.home.bean.BannerBean;
import com.lornelio.lumbering.module.live.LiveContract;
import com.lornelio.lumbering.module.live.LivePresenter;
import com.lornelio.lumbering.module.live.adapter.VideoAdapter;
import com.lornelio.lumbering.module.live.bean.RoomBean;
import com.lornelio.lumbering.module.live.bean.SearchVideoBean;
import com.lornelio.lumbering.module.live.bean.SearchVideoDataBean;
import com.lornelio.lumbering.module.videoplayer.PlayVideoActivity;
import com.lornelio.lumbering.utils.LogUtils;

import java.util.List;

/**
 * 点播
 */
public class VIdeoFragment extends BaseMVPFragment<LiveContract.ILiveView, LivePresenter>
        implements LiveContract.ILiveView, View.OnClickListener {
    private RefreshView refreshView;
    private String videoType;
    private VideoAdapter adapter;


    /**
     * A public no-argument constructor lets the system recreate the fragment; the type then comes
     * from the restored arguments bundle.
     */
    public VIdeoFragment() {
    }

    /**
     * videoType travels in the arguments, so the system can rebuild the fragment from saved state.
     */
    public VIdeoFragment(String videoType) {
        Bundle arguments = new Bundle();
        arguments.putString("videoType", videoType);
        setArguments(arguments);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Reads the type from the arguments rather than a field set in the constructor, so it
        // survives recreation; this requires arguments to have been set.
        videoType = getArguments().getString("videoType");
        View view = inflater.inflate(R.layout.fragment_v_ideo, null, false);


        adapter = new VideoAdapter(R.layout.item_video_time_fragment, null);
        refreshView = view.findViewById(R.id.rv_goods);
        refreshView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                SearchVideoDataBean.ListBean bean = ((SearchVideoDataBean.ListBean) adapter.getData().get(position));
                // Only the URL string is passed on; the rest of the list bean stays here.
                startActivity(new Intent(getActivity(), PlayVideoActivity.class).putExtra("videoUrl", bean.getVideoUrl()));

            }
        });

        refreshView.setRefreshListener(new RefreshView.OnRefreshListener() {
            @Override
            public void onLoadData() {
                // Uses the same type and paging source as initData, so refreshes and later pages
                // stay within the chosen video type.
                getPresenter().search(videoType, refreshView.getStart(), refreshView.getRows());
            }
        });

        return view;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        LogUtils.LOGE("e", "videoType=" + videoType);
        getPresenter().search(videoType, refreshView.getStart(), refreshView.getRows());
    }

    @Override
    protected LivePresenter createPresenter() {
        return new LivePresenter();
    }

    @Override
    protected LiveContract.ILiveView createView() {
        return this;
    }

    @Override
    public void setBannerData(BannerBean bannerBean) {

    }

    @Override
    public void setLiveRoom(RoomBean bean) {

    }

    @Override
    public void setLiveBackRoom(RoomBean bean) {

    }

    @Override
    public void searchList(List<SearchVideoBean> bean) {

    }

    @Override
    public void search(String mListBean) {
        LogUtils.LOGE("e", "List<SearchVideoDataBean> =" + mListBean);

        // The payload arrives as a JSON string and is parsed here into the page bean; if parsing
        // yields no object, the failure message is shown and the adapter is left untouched.
        SearchVideoDataBean bean = JSON.parseObject(mListBean, SearchVideoDataBean.class);
        if (bean == null) {
            refreshView.handleFailure("暂无视频");
            return;
        }
        // An empty or missing list counts as failure only when start is 1. For example, start 1
        // with an empty list shows the message, while start 2 with an empty list still goes to
        // handleSuccess as a normal page.
        if ((bean.getList() == null || bean.getList().isEmpty()) && refreshView.getStart() == 1) {
            refreshView.handleFailure("暂无视频");
            return;
        }
        refreshView.handleSuccess(adapter, bean.getList());
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void collectSuccess() {

    }

    @Override
    public void disableCollectSuccess() {

    }

    @Override
    public void setCollectStatus(Boolean isCollect) {

    }
}
