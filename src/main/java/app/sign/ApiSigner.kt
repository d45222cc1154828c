/*
 * Decides which request URLs need a signature and adds an "x-sign" entry computed by
 * ComponentRegistry.computeSign over a JSON serialization of the request parameters. Both sign
 * methods return a String map holding the caller's additional entries plus "x-sign" when signing
 * applies. URLs in noSignPaths get the additional entries back unchanged. The key accessors only
 * delegate to StorageManager and are not used by the signing path shown.
 */
package app.sign

import app.captcha.ComponentRegistry
import app.config2.NodeUrls
import app.prefs.ext.getPrivateKey
import app.prefs.ext.getPubliceKey
import app.prefs.ext.setPrivateKey
import app.prefs.ext.setPublicKey
import app.storage.StorageManager
import app.util.GsonHolder

object ApiSigner {
    /**
     * Holds full URLs from NodeUrls.navAccountTo, and needSign compares by exact string equality,
     * so any variation such as a query string gets signed.
     */
    val noSignPaths = ArrayList<String>()

    init {
        noSignPaths.add(NodeUrls.navAccountTo("v1/signup"))
        noSignPaths.add(NodeUrls.navAccountTo("v1/login"))
        noSignPaths.add(NodeUrls.navAccountTo("v1/logout"))
        noSignPaths.add(NodeUrls.navAccountTo("v1/secret/upload"))
    }

    private fun needSign(url: String): Boolean {
        return !noSignPaths.contains(url)
    }

    fun getPrivateKey() = StorageManager.get().getPrivateKey()

    fun setPrivateKey(value: String) {
        StorageManager.get().setPrivateKey(value)
    }

    fun getPublicKey() = StorageManager.get().getPubliceKey()

    fun setPublicKey(value: String) {
        StorageManager.get().setPublicKey(value)
    }

    fun <E> signListParamsGeneric(
        url: String,
        additionalSignParams: Map<String, String>? = null,
        listParams: Map<String, List<E>>? = null
    ): Map<String, String> {
        if (!needSign(url)) return additionalSignParams ?: emptyMap()

        // 1. 对 listParams 的 key 进行字典序排序
        val sortedEntries = listParams!!.entries.sortedWith { e1, e2 ->
            e1.key.compareTo(e2.key)
        }

        // 2. 将排序后的 entries 转换为有序的 Map（这里用 LinkedHashMap 保持顺序）
        val sortedListParams = LinkedHashMap<String, List<E>>()
        for (entry in sortedEntries) {
            sortedListParams[entry.key] = entry.value
        }

        // 3. 创建新的 additionalSignParams（可变 Map），并添加 "x-sign"
        val signedParams = HashMap<String, String>()
        if (additionalSignParams != null) {
            for (entry in additionalSignParams.entries) {
                signedParams[entry.key] = entry.value
            }
        }

        // 4. 用排序后的 listParams 生成 JSON
        val jsonData = try {
            GsonHolder.GSON.toJson(sortedListParams)
        } catch (ex: Throwable) {
            // A serialization failure signs the literal "{}" instead of failing the request.
            ex.printStackTrace()
            "{}"
        }

        // 5. 将签名添加到 signedParams
        val sign = ComponentRegistry.computeSign(jsonData)
        signedParams["x-sign"] = sign

        return signedParams
    }

    fun signParams(
        url: String,
        additionalSignParams: Map<String, String>? = null,
        params: Map<String, Any?>? = null
    ): Map<String, String> {
        // 构建最终的参数 Map，初始包含 additionalSignParams（如果有）
        val signedParams = HashMap<String, String>()
        if (additionalSignParams != null) {
            for (entry in additionalSignParams.entries) {
                signedParams[entry.key] = entry.value
            }
        }

        // Exempt URLs get the caller's map itself back, not the copy built above.
        if (!needSign(url)) {
            return additionalSignParams ?: emptyMap()
        }

        if (params != null) {
            // 1. 获取 params 的所有条目
            val entries = params.entries

            // 2. 将 entries 按原顺序转换为 Map（这里用 LinkedHashMap 保持顺序）
            val sortedParams = LinkedHashMap<String, Any?>()
            for (entry in entries) {
                sortedParams[entry.key] = entry.value
            }

            // 3. 用 params 生成 JSON
            val jsonData = try {
                GsonHolder.GSON.toJson(sortedParams)
            } catch (ex: Throwable) {
                ex.printStackTrace()
                "{}"
            }

            // 4. 将签名添加到 signedParams
            val sign: String = ComponentRegistry.computeSign(jsonData)
            signedParams["x-sign"] = sign
            return signedParams
        }
        // With null params no "x-sign" is added.
        return signedParams
    }
}
