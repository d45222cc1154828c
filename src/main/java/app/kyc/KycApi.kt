/*
 * Requests an upload URL for a KYC file from the account node and returns the reply as an
 * Observable. The request carries a one-time tag taken from tagCache. tagCache is reset right
 * after the tag is built, so a tag set before one call applies only to that call. The body
 * combines the caller's file name, file type and KYC user id with the wallet's stored institution
 * id.
 */
package app.kyc

import api.kyc.KycUrlResponse
import api.response.Response
import api.response.ResponseWrapper
import app.config2.NodeUrls
import app.http.ApiClient
import app.prefs.ext.WalletState
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import network.RequestTagFactory
import java.io.File

class KycApi {

    companion object {

        @JvmField
        val uploadPath = "v1/kyc/uploadUrl"
        @JvmField
        var tagCache: String? = null

        private fun clearTagCache() {
            tagCache = null;
        }

        /**
         * The linked map keeps the fields in the listed order, and the TypeToken gives the client
         * the generic type Response<KycUrlResponse> to parse the reply into.
         */
        fun getKYCUpLoadURL(
            fileName: String,
            fileType: String,
            kycUserId: String,
            outFile: File
        ): Observable<ResponseWrapper<KycUrlResponse>> {
            return ApiClient.invoke().friendlyPostJson(
                NodeUrls.navAccountTo(uploadPath),
                // The cached tag is used for this request only
                RequestTagFactory.assembleTag(tagCache,).also {
                    clearTagCache()
                },
                linkedMapOf(
                    "fileName" to fileName,
                    "fileType" to fileType,
                    "institutionId" to WalletState.mInstitutionId,
                    "kycUserId" to kycUserId
                ),
                object : TypeToken<Response<KycUrlResponse>>() {}.type
            )
        }
    }
}
