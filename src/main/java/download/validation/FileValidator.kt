/*
 * Contract deciding whether a downloaded file matches its HTTP response.
 */
package download.validation

import java.io.File

import okhttp3.ResponseBody

import retrofit2.Response

interface FileValidator {
    fun validate(file: File, response: Response<ResponseBody>): Boolean
}
