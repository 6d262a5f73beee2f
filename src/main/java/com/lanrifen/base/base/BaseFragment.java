/*
 * Base fragment that inflates its layout through data binding and loads data lazily, once, when it
 * is first seen. tryLoadData calls lazyLoadData only when the view exists, the visibility hint is
 * true, the parent counts as visible, and nothing has been loaded yet. Both onViewCreated and
 * setUserVisibleHint call it, so whichever comes second triggers the load. After loading, it
 * retries visible child BaseFragments so nested pages load once their parent has. loadData, unlike
 * lazyLoadData, runs on every view creation. onDestroyView clears the active flag and unregisters
 * from EventBus.
 */
package com.lanrifen.base.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanrifen.base.http.utils.Util;
import com.lanrifen.base.utils.EventBusInterface;
import com.lanrifen.base.widget.dialog.StyledDialog;
import com.lanrifen.base.widget.toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {
    protected boolean isSwipeBack = true;
    Dialog dialog;
    protected T binding;
    private boolean mActive;

    public abstract int getLayoutId();//获取布局ID

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActive = true;
        initView();
        if (this instanceof EventBusInterface) {
            EventBus.getDefault().register(this);
        }

        // The flag must be set before tryLoadData, which checks it. A hint that arrived before the
        // view existed is honoured here.
        isViewCreated = true;
        tryLoadData();
        loadData();
    }

    private boolean isParentVisible() {
        Fragment fragment = this.getParentFragment();
        // && binds tighter than ||, so this returns true with no parent, or with a BaseFragment
        // parent whose hint is visible. Any other parent, including one that is not a
        // BaseFragment, counts as not visible.
        return fragment == null || fragment instanceof BaseFragment && ((BaseFragment) fragment).isVisibleToUser;
    }

    private void dispatchParentVisibleState() {
        FragmentManager fragmentManager = this.getChildFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments.isEmpty()) {
            return;
        }
        // Only children already marked visible are retried. Their earlier attempt may have failed
        // because this fragment was not yet visible.
        for (Fragment child : fragments) {
            if (child instanceof BaseFragment && ((BaseFragment) child).isVisibleToUser) {
                ((BaseFragment) child).tryLoadData();
            }
        }
    }

    protected void loadData() {
    }

    protected void initView() {
    }

    private boolean isViewCreated;
    private boolean isDataLoaded;
    private boolean isVisibleToUser;
    private boolean isHidden;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView. In that case tryLoadData does nothing and the
        // later onViewCreated call loads instead.
        this.isVisibleToUser = isVisibleToUser;
        tryLoadData();
    }

    public void tryLoadData() {
        if (isViewCreated && isVisibleToUser && isParentVisible() && !isDataLoaded) {
            lazyLoadData();
            // This class never resets the flag, so lazyLoadData runs at most once per fragment
            // instance.
            isDataLoaded = true;
            dispatchParentVisibleState();
        }
    }

    protected void lazyLoadData() {
        //编写懒加载方法的逻辑代码
    }


    protected boolean isFinish() {
        return isDetached() || !mActive;
    }

    public void showToast(String str) {
        // Toasts are dropped after detach or after onDestroyView.
        if (!isFinish())
            ToastUtils.getInstance().showToast(str);
    }

    public void showToast(int resId) {

        if (!isFinish())
            ToastUtils.getInstance().showToast(getResources().getString(resId));
    }

    protected boolean isEmpty(Object obj) {
        return Util.isEmpty(obj);
    }

    protected boolean isNotEmpty(Object obj) {
        return Util.isNotEmpty(obj);
    }

    /**
     * 事件处理，用@Subscribe注解需要子类覆写此方法
     */
    protected void subscribeEvent() {
    }

    public void showProgressDialog(String message) {
        if (isEmpty(message)) {
            dialog = StyledDialog.buildLoading("加载中...").setActivity(getActivity()).show();
        } else {
            dialog = StyledDialog.buildLoading(message).setActivity(getActivity()).show();
        }
    }

    public void dismissDialog() {
        StyledDialog.dismissLoading(getActivity());

        if (dialog != null){
            StyledDialog.dismiss(dialog);
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mActive = false;
        EventBus.getDefault().unregister(this);
    }

}
