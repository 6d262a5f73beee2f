package com.solderia.market.http

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.lanrifen.base.http.response.IFinishHandler
import com.lanrifen.base.http.response.IResponseHandler
import com.solderia.market.domain.BaseData
import okhttp3.Response
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Parses the response body with Gson into T, the type argument given by the (anonymous) subclass,
 * and delivers it on the main thread: onSuccess(statusCode, model), which by default calls
 * success(model) and then success(model?.data). A body with a code other than 200 still arrives
 * there. HTTP, network and parse errors go to onFailure. onFinish follows both, also on the main
 * thread (EasyOkHttp calls it through IFinishHandler).
 */
abstract class BaseResponseHandler<T : BaseData<*>?> : IResponseHandler, IFinishHandler {

    open fun success(model: T?) {
    }

    /**
     * Receives BaseData.data of the parsed response.
     */
    open fun success(data: Any?) {
    }

    open fun onSuccess(statusCode: Int, response: T?) {
        success(response)
        success(response?.data)
    }

    /**
     * Runs on the worker thread that received the response.
     */
    override fun onSuccess(response: Response) {
        val statusCode = response.code()
        val model: T?
        try {
            model = gson.fromJson<T>(response.body()?.string(), modelType())
        } catch (e: Exception) {
            main.post { onFailure(statusCode, e.message) }
            return
        }
        main.post { onSuccess(statusCode, model) }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }

    override fun onProgress(currentBytes: Long, totalLength: Long) {
    }

    override fun onFinish() {
    }

    /**
     * T as written where a subclass extends BaseResponseHandler, e.g. BaseData<UserModel>.
     */
    private fun modelType(): Type {
        var cls: Class<*> = javaClass
        while (cls.superclass != BaseResponseHandler::class.java) {
            cls = cls.superclass
        }
        val type = cls.genericSuperclass
        return if (type is ParameterizedType) type.actualTypeArguments[0] else BaseData::class.java
    }

    companion object {
        private val gson = Gson()
        private val main = Handler(Looper.getMainLooper())
    }
}
