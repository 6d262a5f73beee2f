/*
 * Base activity that inflates its layout through data binding and handles lifecycle chores shared
 * by subclasses. onCreate styles the status bar before super.onCreate, marks the activity active
 * and records it with ActivityUtils. It then binds the layout from getLayoutId, applies
 * setSwipeEnabled, and registers with EventBus when the subclass implements EventBusInterface.
 * initView runs last, after all of this. onDestroy undoes the setup: it clears the active flag,
 * notifies DialogsMaintainer, removes the activity from ActivityUtils and unregisters from
 * EventBus. The toast and loading-dialog helpers fall back to fixed text when given an empty
 * message.
 */
package com.lanrifen.base.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrifen.base.http.utils.Util;
import com.lanrifen.base.utils.ActivityUtils;
import com.lanrifen.base.utils.EventBusInterface;
import com.lanrifen.base.widget.dialog.DialogsMaintainer;
import com.lanrifen.base.widget.dialog.StyledDialog;
import com.lanrifen.base.widget.statusbar.StatusBarGG;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity {
    protected boolean isSwipeBack = true;
    protected Context mContext;
    Dialog dialog;
    public T binding;
    /**
     * True from onCreate until onDestroy; isFinish reads it.
     */
    private boolean mActive;

    public abstract int getLayoutId();//获取布局ID

    protected void initView() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarGG.excludeBackground(this);
        StatusBarGG.setStatusTextColor(true,this);
        super.onCreate(savedInstanceState);
        mActive = true;
        mContext = this;
        registerActivity();//管理Activity
        // binding stays null until here, so initView, which runs after this, is the first place a
        // subclass can use it.
        binding = DataBindingUtil.setContentView(
                this, getLayoutId());

        setSwipeEnabled(isSwipeBack);

        if (this instanceof EventBusInterface) {
            EventBus.getDefault().register(this);
        }

        initView();
    }
    @Override
    protected void onPause() {
        super.onPause();
        DialogsMaintainer.onPause(this);
    }

    public <E> void post(E event) {
        EventBus.getDefault().post(event);
    }

    protected void setSwipeEnabled(boolean enable) {
    }


    protected boolean isFinish() {
        // True once onDestroy has run, or while the system is finishing the activity.
        return !mActive || mContext == null || isFinishing();
    }

    public void showToast(String str) {
        if (isNotEmpty(str)) {
            Toast t = Toast.makeText(this, str, Toast.LENGTH_SHORT);
            t.show();
        } else {
            // A null or empty message is shown as a network-error text instead.
            Toast t = Toast.makeText(this, "网络错误", Toast.LENGTH_SHORT);
            t.show();
        }
    }

    public void showToast(int str) {
        Toast t = Toast.makeText(this, str, Toast.LENGTH_SHORT);
        t.show();
    }

    protected boolean isEmpty(Object obj) {
        return Util.isEmpty(obj);
    }

    protected boolean isNotEmpty(Object obj) {
        return Util.isNotEmpty(obj);
    }

    private void registerActivity() {
        ActivityUtils.getInstance().pushActivity(this);
    }

    private void destroyActivity() {
        ActivityUtils.getInstance().popActivity(this);
    }

    /**
     * 事件处理，用@Subscribe注解需要子类覆写此方法
     */
    protected void subscribeEvent() {
    }

    public void showProgressDialog(String message) {
        if (isEmpty(message)) {
            dialog = StyledDialog.buildLoading("加载中...").setActivity(this).show();
        } else {
            dialog = StyledDialog.buildLoading(message).setActivity(this).show();
        }
    }

    public void dismissDialog() {
        // Closes the shared loading dialog for this activity first, then the dialog kept by the
        // last showProgressDialog call, if there is one.
        StyledDialog.dismissLoading(this);

        if (dialog != null){
            StyledDialog.dismiss(dialog);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mActive = false;
        DialogsMaintainer.onDestory(this);
        destroyActivity();
        EventBus.getDefault().unregister(this);
    }
}
