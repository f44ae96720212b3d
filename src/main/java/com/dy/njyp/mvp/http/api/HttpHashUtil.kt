/*
 * Builds MD5 signatures for API calls. getCommonRequest signs an OkHttp request's query or form
 * parameters through getParamHash and returns a copy carrying t, sign and nonce_str headers.
 * paramHashMD5 and paramHashMD5topic instead sign a map, or only t and nonce_str, add a trailing
 * key pair and upper-case the digest. All three sort parameters by key and join them as key=value
 * with "&".
 */
package com.dy.njyp.mvp.http.api

import android.text.TextUtils
import android.util.Log
import com.dy.njyp.util.MD5
import okhttp3.FormBody
import okhttp3.Request

object HttpHashUtil {
    //设置共用请求头 , 公共参数 , 使用MD5验签
    fun getCommonRequest(request: Request): Request {
        val t_str = "${(System.currentTimeMillis() / 1000)}"
        val nonce_str = "222222"
        // Only the request's parameters are signed; the t and nonce_str headers added below are
        // not part of the hash.
        val sign = getParamHash(request)
        return request.newBuilder()
            .addHeader("t", t_str)//秒级时间戳
            .addHeader("sign", sign)
            .addHeader("nonce_str", nonce_str)
            .url(request.url)
            .build()
    }

     fun paramHashMD5(paramsmap:Map<String,String>): Map<String,String> {
        val t_str = "${(System.currentTimeMillis() / 1000)}"
        val nonce_str = "222222"
        var pamamMap=HashMap<String,String>();
        var addParam=HashMap<String,String>()
        var sb = StringBuilder()
        // Empty values are dropped from both the signature and the returned map.
        paramsmap.entries.forEach {if(!TextUtils.isEmpty(it.value))    pamamMap[it.key]=it.value }
        addParam.putAll(pamamMap)
        // These are written after the copy, so caller values for t or nonce_str are replaced; for
        // example {b=2, a=1} signs "a=1&b=2&nonce_str=222222&t=T&key=YOUR_SIGN_KEY".
        addParam["t"]=t_str
        addParam["nonce_str"]=nonce_str
        addParam.entries.toList().sortedBy { entry -> entry.key }.forEach {
            if (sb.isNotEmpty()) sb.append("&")
            sb.append(it.key)
            sb.append("=")
            sb.append(it.value)
        }
        sb.append("&").append("key").append("=").append("YOUR_SIGN_KEY")
        var sign=MD5.toMD5(sb.toString())
        sign=sign.toUpperCase()
        addParam["t"]=t_str
        addParam["sign"]=sign
        addParam["nonce_str"]=nonce_str
        return addParam

    }

    /**
     * Returns only the upper-cased digest over the current second and nonce_str.
     */
    fun paramHashMD5topic(): String {
        val t_str = "${(System.currentTimeMillis() / 1000)}"
        val nonce_str = "222222"
        var addParam=HashMap<String,String>()
        var sb = StringBuilder()
        addParam["t"]=t_str
        addParam["nonce_str"]=nonce_str
        addParam.entries.toList().sortedBy { entry -> entry.key }.forEach {
            if (sb.isNotEmpty()) sb.append("&")
            sb.append(it.key)
            sb.append("=")
            sb.append(it.value)
        }
        sb.append("&").append("key").append("=").append("YOUR_SIGN_KEY")
        var sign=MD5.toMD5(sb.toString())
        sign=sign.toUpperCase()
        return sign

    }

    fun getParamHash(request: Request): String {
        val paramMap = mutableMapOf<String, String?>()
        //获得请求方法
        val method = request.method
        //如果是GET请求，后台将参数拼接在URL上，与POST不同。
        if ("GET" == method) {
            //解析URL上的查询参数
            request.url.queryParameterNames.forEach {
                // A repeated query name contributes only its first value.
                paramMap[it] = request.url.queryParameterValues(it).get(0)

            }
        } else if ("POST" == method && request.body is FormBody) {
            val formBody = request.body as FormBody
            formBody.size.let {
                for (i in 0 until it) {
                    // Form pairs are signed in URL-encoded form, and a repeated name keeps its
                    // last value.
                    paramMap[formBody.encodedName(i)] = formBody.encodedValue(i)
                }
            }
        }
        // For methods other than GET, or for POST without a form body, the map stays empty and
        // only the suffix below is hashed.
        val sortedList = paramMap.entries.toList().sortedBy { entry -> entry.key }

        Log.d("TAG__", "url=>${request.url}")
        var sb = StringBuilder()
        sortedList.forEach {
            if (sb.isNotEmpty()) sb.append("&")
            sb.append(it.key)
            sb.append("=")
            sb.append(it.value)
        }

        Log.e("TAG", "__ sha1-str =>$sb")
        // Unlike the map variants, the suffix is appended without "&key=" and the digest is not
        // upper-cased.
        var signs=MD5.toMD5(sb.toString()+""+"222222"+"YOUR_SIGN_KEY")
        Log.e("TAGsign", "$signs")
        return signs
    }
}
