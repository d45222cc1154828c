/*
 * Fetches paged device lists and per-device logs from the account node, and deletes a device by
 * fingerprint. Each call builds a new ApiClient and resolves its path with NodeUrls.navAccountTo.
 * The GETs pass null headers and the delete passes an empty map. Bodies are parsed through a
 * TypeToken into Response wrappers.
 */
package billing

import api.response.PagingItem
import api.response.Response
import api.response.ResponseWrapper
import app.config2.NodeUrls
import app.http.ApiClient
import com.veldetix.launcher.bean.DeviceInfoBean
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable

class DeviceRepository {

    companion object

    fun getDevices(cursor: String?, limit: Int): Observable<ResponseWrapper<PagingItem<DeviceInfoBean>>> {
        val client = ApiClient()
        val url = NodeUrls.navAccountTo("/v1/device/latest")
        // A null cursor leaves the key out instead of sending an empty value. limit is always sent
        // as its decimal string, so 20 becomes "20".
        val params = LinkedHashMap<String, String>().apply {
            if (cursor != null) put("cursor", cursor)
            put("limit", limit.toString())
        }
        val type = object : TypeToken<Response<PagingItem<DeviceInfoBean>>>() {}.type
        return client.friendlyGet(url, null, params, type)
    }

    fun getDeviceLogs(fingerprint: String, cursor: String?, limit: Int): Observable<ResponseWrapper<PagingItem<DeviceInfoBean>>> {
        val client = ApiClient()
        val url = NodeUrls.navAccountTo("/v1/device/log")
        val params = mutableMapOf("fingerprint" to fingerprint).also {
            if (cursor != null)
                it["cursor"] = cursor
            it["limit"] = limit.toString()
        }
        val type = object : TypeToken<Response<PagingItem<DeviceInfoBean>>>() {}.type
        return client.friendlyGet(url, null, params, type)
    }


    fun deleteDevice(fingerPrint: String): Observable<ResponseWrapper<Boolean>> {
        val client = ApiClient()
        val url = NodeUrls.navAccountTo("/v1/device")
        val headers = emptyMap<String, String>()
        // The fingerprint travels in the parameter map rather than in the path of the delete
        // request.
        val params = mutableMapOf("fingerprint" to fingerPrint)
        val type = object : TypeToken<Response<Boolean>>() {}.type
        return client.friendlyDelete(url, headers, params, type)
    }

}
