/*
 * Accepts a file only when its byte length equals response.contentLength(), checking size alone.
 */
package download.validation

import java.io.File

import okhttp3.ResponseBody

import retrofit2.Response

object SizeFileValidator: FileValidator {
    override fun validate(file: File, response: Response<ResponseBody>): Boolean {
        return file.length() == response.contentLength()
    }
}
