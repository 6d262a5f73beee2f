/*
 * Keeps the signed-in user as a JSON string under "user" in the private "default" preferences.
 * Access goes through one lazily created instance. Login state is true only while that stored
 * string parses to a non-null user.
 */
package com.solderia.market.constant

import android.content.Context
import android.text.TextUtils
import com.solderia.market.domain.UserModel
import com.lanrifen.base.app.BaseApp
import com.lanrifen.base.http.utils.GsonUtils

class SPState {
    var user: UserModel?
        get() {
            val pref =
                BaseApp.instance.getSharedPreferences("default", Context.MODE_PRIVATE)
            val str = pref.getString("user", "")
            // A missing or empty stored string yields null, so isLogin reports logged out.
            return if (TextUtils.isEmpty(str))
                null
            else
                GsonUtils.GsonToBean(str, UserModel::class.java)
        }
        set(model) {
            val pref =
                BaseApp.instance.getSharedPreferences("default", Context.MODE_PRIVATE)
            if (model == null) {
                // Clearing writes an empty string instead of removing the key, and the getter
                // reads that the same as a missing key. commit writes synchronously.
                pref.edit().putString("user", "").commit()
            } else {
                pref.edit().putString("user", GsonUtils.gson2Str(model)).commit()
            }
        }


    var isLogin: Boolean
        get() {
            return user != null
        }
        set(isLogin) {

        }

    companion object {
        var UMENGKEY = "YOUR_UMENG_APP_KEY"
            private set
        var WXAPPID = "YOUR_WECHAT_APP_ID"
            private set
        var WXAPPSCRET = "YOUR_WECHAT_APP_SECRET"
            private set
        /**
         * Built on first access; Kotlin's default lazy mode synchronizes that creation.
         */
        val instance: SPState by lazy { SPState() }
        /**
         * Renamed on the JVM so it does not clash with the getInstance getter generated for
         * instance; Java calls it as sharedInstance().
         */
        @JvmName("sharedInstance") fun getInstance() = instance
    }
}
