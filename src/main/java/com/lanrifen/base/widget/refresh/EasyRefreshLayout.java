/*
 * Builds a list screen from an inflated layout that holds a TwinklingRefreshLayout around a
 * vertical RecyclerView, plus a no-data panel and an error panel. It switches between three
 * states: list, no data and error. Each state switch first ends any running refresh.
 * Pull-to-refresh marks isRefresh and calls EasyListener.onRefresh, and the adapter's load-more
 * request calls onLoad only while no refresh is running. setNewData and addData check network
 * availability before touching the adapter. One of the setAdapter methods must run before any
 * load-more method, since those use mAdapter without a null check.
 */
package com.lanrifen.base.widget.refresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrifen.base.R;
import com.lanrifen.base.utils.NetworkUtils;
import com.lanrifen.base.widget.refresh.refreshlayout.RefreshListenerAdapter;
import com.lanrifen.base.widget.refresh.refreshlayout.TwinklingRefreshLayout;
import com.lanrifen.base.widget.refresh.refreshlayout.header.SinaRefreshView;

import java.util.List;

/**
 * 使用{@link RecyclerView}控件重写下拉刷新，具备加载更多功能
 */
public class EasyRefreshLayout extends LinearLayout {

    View mRootView;
    public RecyclerView recyclerView;
    BaseQuickAdapter mAdapter;
    TwinklingRefreshLayout refreshLayout;
    EasyListener mListener;
    /**
     * True from the start of a pull-to-refresh until refreshComplete, and can also be forced by
     * setRefresh; while true, load-more requests are ignored.
     */
    private boolean isRefresh = false;
    LinearLayout ll_no_data,ll_error;
    TextView tv_no_data,tv_error;
    ImageView iv_no_data,iv_error;

    public EasyRefreshLayout(Context context) {
        super(context);
        init();
    }

    public EasyRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EasyRefreshLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated with no parent, so the root's XML layout params are not applied; the next line
        // gives it match-parent params instead.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_easy_refresh, null);
        mRootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        refreshLayout = mRootView.findViewById(R.id.refreshlayout);
        recyclerView = mRootView.findViewById(R.id.recyclerview);
        ll_no_data = mRootView.findViewById(R.id.ll_no_data);
        tv_no_data = mRootView.findViewById(R.id.tv_no_data);
        iv_no_data = mRootView.findViewById(R.id.iv_no_data);
        ll_error = mRootView.findViewById(R.id.ll_error);
        tv_error = mRootView.findViewById(R.id.tv_error);
        iv_error = mRootView.findViewById(R.id.iv_error);
        // The refresh layout's own load-more is turned off, because paging is driven by the
        // adapter's load-more listener.
        refreshLayout.setEnableLoadmore(false);
        if (getRootView() != null)
            removeView(getRootView());

        initRecyclerView();
        initRefreshLayout();
        addView(mRootView);
        // The view starts in the list state.
        setDataView();
    }

    public void setNoDataView(int imageId,String msg){
        if(iv_no_data!=null&&tv_no_data!=null){
            iv_no_data.setImageResource(imageId);
            tv_no_data.setText(msg);
        }
    }

    public void setErrorDataView(int imageId,String msg){
        if(iv_error!=null&&tv_error!=null){
            iv_error.setImageResource(imageId);
            tv_error.setText(msg);
        }
    }

    /**
     * Toggles only the list and the no-data panel; the error panel and the refresh state are left
     * unchanged.
     */
    public void setDataVisible(boolean bool){
        if(bool){
            refreshLayout.setVisibility(VISIBLE);
            ll_no_data.setVisibility(GONE);
        }else{
            refreshLayout.setVisibility(GONE);
            ll_no_data.setVisibility(VISIBLE);
        }
    }

    public void setNoData() {
        refreshComplete();
        refreshLayout.setVisibility(GONE);
        ll_error.setVisibility(GONE);
        ll_no_data.setVisibility(VISIBLE);
    }

    public void setRefreshError(){
        refreshComplete();
        refreshLayout.setVisibility(GONE);
        ll_error.setVisibility(VISIBLE);
        ll_no_data.setVisibility(GONE);
    }

    public void setDataView(){
        refreshComplete();
        refreshLayout.setVisibility(VISIBLE);
        ll_error.setVisibility(GONE);
        ll_no_data.setVisibility(GONE);
    }

    public void setRefresh(boolean bool){
        isRefresh = bool;
    }

    @SuppressLint("WrongConstant")
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Does nothing without an adapter; otherwise empties it and shows the no-data panel.
     */
    public void clear() {
        if (mAdapter != null) {
            mAdapter.clear();
            setNoData();
        }
    }

    /**
     * Offline, the adapter is told loading failed. A null or empty page ends paging through
     * loadFinish. Otherwise loading is marked complete and the items are appended.
     */
    public <T> void addData(List<T> t){
        if(!NetworkUtils.isAvailable(getContext())){
            loadMoreFailed();
            return;
        }
        if(mAdapter!=null){
            if (t!=null&&t.size() != 0) {
                loadMoreComplete();
                mAdapter.addData(t);
            } else {
                loadFinish();
            }
        }
    }

    /**
     * Offline shows the error panel. A null or empty list shows the no-data panel. Otherwise the
     * data replaces the adapter's contents and the list is shown. With no adapter set, nothing
     * happens after the network check.
     */
    public <T> void setNewData(List<T> t) {
        if(!NetworkUtils.isAvailable(getContext())){
            setRefreshError();
            return;
        }
        if (mAdapter != null) {
            if (t!=null&&t.size() != 0) {
                mAdapter.setNewData(t);
                setDataView();
            }else{
                setNoData();
            }
        }
    }

    public void setAdapterNoLoadMore(BaseQuickAdapter adapter) {
        mAdapter = adapter;
        recyclerView.setAdapter(mAdapter);
    }

    public void setAdapterLoadMore(BaseQuickAdapter adapter) {
        mAdapter = adapter;
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Skipping load-more during a refresh keeps the two requests from overlapping.
                if (mListener != null && !isRefresh)
                    mListener.onLoad();
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    public void setRefreshEanble(boolean bool) {
        refreshLayout.setEnableRefresh(bool);
    }

    public void loadMoreFailed() {
        mAdapter.loadMoreFail();
    }

    public void loadFinish() {
        mAdapter.loadMoreEnd(true);
    }

    public void loadMoreComplete(){
        mAdapter.loadMoreComplete();
    }

    /**
     * Clearing the flag lets load-more requests reach the listener again.
     */
    public void refreshComplete() {
        isRefresh = false;
        refreshLayout.onFinishRefresh();
    }

    private void initRefreshLayout() {
        SinaRefreshView headerView = new SinaRefreshView(getContext());
        headerView.setArrowResource(R.drawable.arrow);
        // ARGB colour, fully opaque.
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The flag is set before the listener runs, so load-more requests made during the
                // refresh are ignored.
                isRefresh = true;
                if (mListener != null) {
                    mListener.onRefresh();
                }
            }
        });
    }

    public void setEasyListener(EasyListener listener) {
        mListener = listener;
    }

    public interface EasyListener {
        void onLoad();

        void onRefresh();
    }


}
