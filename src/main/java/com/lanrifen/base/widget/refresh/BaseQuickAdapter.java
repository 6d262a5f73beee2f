package com.lanrifen.base.widget.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of T, one row per item, from one layout. Header views sit in
 * one row before the data and footer views in one row after it; they are never passed to convert,
 * and every position a listener gets is an index into getData().
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int HEADER_VIEW = 0x00000111;
    public static final int FOOTER_VIEW = 0x00000333;

    /**
     * Context of the RecyclerView; set when the first row is created, so always before convert.
     */
    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private OnItemClickListener mOnItemClickListener;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    /**
     * False once loadMoreEnd says there is no more; setNewData turns it back on.
     */
    private boolean mNextLoadEnable = true;
    /**
     * True from a load-more request until loadMoreComplete, loadMoreFail or loadMoreEnd.
     */
    private boolean mLoading = false;

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        mLayoutResId = layoutResId;
        mData = new ArrayList<>();
    }

    protected abstract void convert(K helper, T item);

    /**
     * The adapter's own list, never null; changes to it show after a notify call.
     */
    @NonNull
    public List<T> getData() {
        return mData;
    }

    /**
     * Replaces the data with the given list itself (null → an empty list) and allows load-more
     * again.
     */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mNextLoadEnable = true;
        mLoading = false;
        notifyDataSetChanged();
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(getHeaderLayoutCount() + start, newData.size());
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Index of the item in getData(), or -1.
     */
    public int getItemPosition(T item) {
        return item != null && !mData.isEmpty() ? mData.indexOf(item) : -1;
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        if (mHeaderLayout.getChildCount() == 1)
            notifyItemInserted(0);
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooterLayout.addView(footer);
        if (mFooterLayout.getChildCount() == 1)
            notifyItemInserted(getHeaderLayoutCount() + mData.size());
    }

    private int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        int header = getHeaderLayoutCount();
        if (position < header)
            return HEADER_VIEW;
        if (position - header < mData.size())
            return 0;
        return FOOTER_VIEW;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        // Every subclass here uses BaseViewHolder itself as K.
        if (viewType == HEADER_VIEW)
            return (K) new BaseViewHolder(detach(mHeaderLayout));
        if (viewType == FOOTER_VIEW)
            return (K) new BaseViewHolder(detach(mFooterLayout));
        final K holder = (K) new BaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                if (mOnItemClickListener != null && position >= 0 && position < mData.size())
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
            }
        });
        return holder;
    }

    /**
     * A header or footer row can be made again for a new holder; it leaves its old parent first.
     */
    private View detach(View view) {
        if (view.getParent() instanceof ViewGroup)
            ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (holder.getItemViewType() != 0)
            return;
        int index = position - getHeaderLayoutCount();
        convert(holder, mData.get(index));
        if (index == mData.size() - 1)
            requestLoadMore(holder.itemView);
    }

    /**
     * The last data row has been bound: ask for the next page when a listener is set, paging has
     * not ended and no request is running. The listener runs after the current layout pass.
     */
    private void requestLoadMore(View row) {
        if (mRequestLoadMoreListener == null || !mNextLoadEnable || mLoading)
            return;
        mLoading = true;
        row.post(new Runnable() {
            @Override
            public void run() {
                if (mRequestLoadMoreListener != null)
                    mRequestLoadMoreListener.onLoadMoreRequested();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        mNextLoadEnable = true;
        mLoading = false;
    }

    /**
     * The page arrived; the next binding of the last row may ask again.
     */
    public void loadMoreComplete() {
        mLoading = false;
    }

    /**
     * The page failed; the next binding of the last row asks again.
     */
    public void loadMoreFail() {
        mLoading = false;
    }

    /**
     * No more pages: load-more stays off until setNewData. No end row is shown either way, so
     * gone changes nothing here.
     */
    public void loadMoreEnd(boolean gone) {
        mLoading = false;
        mNextLoadEnable = false;
    }

    public interface OnItemClickListener {
        /**
         * @param position index of the clicked item in getData()
         */
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
