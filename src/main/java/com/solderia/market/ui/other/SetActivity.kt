/*
 * A settings screen, routed under the key "set", that wires each row to an action: about, personal
 * info, help, cache clearing, calling the support number, checking the version, and logging in or
 * out. initView attaches the listeners, fills in the cache size and the "V"-prefixed version name,
 * then calls initLogin to label and wire the login button from SPState. The version check runs
 * only after storage permission is granted. It asks HttpApi for the latest version, and when that
 * differs it offers an update dialog whose confirm button passes the download URL to updateFlag.
 * Every prompt here is a StyledDialog iOS alert in which only the first button does anything.
 */
package com.solderia.market.ui.other

import android.content.Intent
import android.net.Uri
import com.solderia.market.R
import com.solderia.market.constant.SPState
import com.solderia.market.databinding.ActivitySetBinding
import com.solderia.market.db.LiteOrmHelper
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.VersionModel
import com.solderia.market.event.LoginoutEvent
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.util.CacheUtils
import com.solderia.market.util.JumpUtils
import com.lanrifen.base.base.BaseActivity
import com.lanrifen.base.router.MLinkRouter
import com.lanrifen.base.update.UpdateService
import com.lanrifen.base.utils.SystemUtil
import com.lanrifen.base.widget.dialog.StyledDialog
import com.lanrifen.base.widget.dialog.interfaces.MyDialogListener
import com.yanzhenjie.permission.AndPermission

/**
 * 设置
 */
@MLinkRouter(keys = ["set"])
class SetActivity : BaseActivity<ActivitySetBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_set

    override fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.llAbout.setOnClickListener {
            JumpUtils.about(this)
        }
        binding.llPerson.setOnClickListener {
            JumpUtils.person(this)
        }
        binding.llUpdate.setOnClickListener {
            // The version request is sent only from the granted callback; on denial a toast is
            // shown and no request is made.
            AndPermission
                .with(this)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted {
                    requestVersion()
                }
                .onDenied {
                    showToast("请他开你的存储权限")
                }
                .start()
        }
        binding.llHelp.setOnClickListener {
            startActivity(Intent(this, HelpActivity::class.java))
        }
        binding.llClearMemory.setOnClickListener {
            StyledDialog.buildIosAlert("温馨提示", "是否清理缓存?", object : MyDialogListener() {
                override fun onFirst() {
                    CacheUtils.clearAllCache(this@SetActivity)
                    // The size label is re-read after clearing, so it shows whatever cache remains
                    // rather than the value from screen creation.
                    binding.tvSize.text = CacheUtils.getTotalCacheSize(this@SetActivity)
                }

                override fun onSecond() {
                }

                override fun onThird() {
                }
            }).setBtnText("确定", "取消")
                .setBtnColor(R.color.textHintColor, R.color.textColor, 0)
                .setActivity(this).show()
        }
        // The size is read once when the view is built; after that it is updated only by the clear
        // action above.
        binding.tvSize.text = CacheUtils.getTotalCacheSize(this)
        binding.tvVersion.text = "V" + SystemUtil.getVersionName(this)
        binding.llContactServer.setOnClickListener {
            StyledDialog.buildIosAlert("提醒", "12345678900", object : MyDialogListener() {
                override fun onFirst() {
                    // ACTION_DIAL opens the dialer with the number filled in, so the user still
                    // places the call.
                    val intent = Intent(Intent.ACTION_DIAL)
                    val data = Uri.parse("tel:12345678900")
                    intent.data = data
                    startActivity(intent)
                }

                override fun onSecond() {
                }

                override fun onThird() {
                }
            })
                .setBtnText("呼叫", "取消")
                .setBtnColor(R.color.textHintColor, R.color.textColor, 0)
                .setActivity(this@SetActivity).show()
        }
        initLogin()
    }

    /**
     * The label is set only when this runs, and the click branch compares against that label, so
     * it follows the login state as of this call, not later changes.
     */
    fun initLogin() {
        if (SPState.instance.isLogin)
            binding.tvLogin.text = "退出登录"
        else
            binding.tvLogin.text = "登录"
        binding.tvLogin.setOnClickListener {
            if (binding.tvLogin.text == "退出登录") {
                StyledDialog.buildIosAlert("温馨提示", "是否退出登录?", object : MyDialogListener() {
                    override fun onFirst() {
                        // The user is cleared before the event is posted, so handlers that read
                        // SPState see a logged-out state; the screen then closes.
                        SPState.instance.user = null
                        post(LoginoutEvent())
                        LiteOrmHelper.exitOrm()
                        finish()
                    }

                    override fun onSecond() {
                    }

                    override fun onThird() {
                    }
                }).setBtnText("确定", "取消")
                    .setBtnColor(R.color.textHintColor, R.color.textColor, 0)
                    .setActivity(this).show()
            } else {
                JumpUtils.login(this)
            }
        }
    }

    /**
     * Hands the URL to UpdateService, which stores the download under "update/flag" and uses the
     * launcher icon for its notifications.
     */
    fun updateFlag(url: String) {
        UpdateService.Builder.create(url)
                .setStoreDir("update/flag")
                .setIcoSmallResId(R.mipmap.ic_launcher)
                .setDownloadSuccessNotificationFlag(64)
                .setDownloadErrorNotificationFlag(64).build(this)
    }

    /**
     * 获取版本
     */
    fun requestVersion() {
        var service = HttpApi()
        // Nothing happens when the response model or its data is null.
        service.getVersion(object : BaseResponseHandler<BaseData<VersionModel>>() {
            override fun success(model: BaseData<VersionModel>?) {
                model?.let {
                    it.data?.let {
                        // Only string equality is checked. For example, local "1.2.0" against
                        // server "1.2.1" shows the dialog, and so does server "1.1.0"; only an
                        // exact match shows the up-to-date toast.
                        if (SystemUtil.getVersionName(this@SetActivity) == it.version_android) {
                            showToast("当前已是最新版本")
                        } else
                            StyledDialog.buildIosAlert("版本更新", it.text_android, object : MyDialogListener() {
                                override fun onFirst() {
                                    updateFlag(it.android)
                                }

                                override fun onSecond() {
                                }

                                override fun onThird() {
                                }
                            }).setBtnText("确定", "取消")
                                .setBtnColor(R.color.textColor, R.color.textHintColor, 0)
                                .setActivity(this@SetActivity).show()
                    }
                }
            }
        })
    }
}
