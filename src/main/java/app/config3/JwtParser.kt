/*
 * Verifies RSA-signed JWTs against an embedded public key and maps their claims onto typed
 * objects. parseClaimsJws decodes the key and builds a jjwt parser on every call. parse wraps it:
 * it turns the claims into JSON, hands that to Gson and returns null on JWT or JSON failures. Any
 * other exception still propagates to the caller.
 */
package app.config3

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import org.json.JSONObject
import io.jsonwebtoken.Claims
import io.jsonwebtoken.Jws
import io.jsonwebtoken.JwtException
import io.jsonwebtoken.Jwts
import app.logging.Logger
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec

class JwtParser {

    val TAG = "JWTParser"

    private val publicKeyPem =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwcTFyUAMHVPsaT1I6Zyp\n" +
                "I8ju2X0HfT6Y79T3yav6qbuEgu3+kKN0j2qOWeWEl0x7JQ7dMjjNUeDETcyCj4Wh\n" +
                "DYu1t5Ezy6d2jWqE7Aw2X6ctLb00cuYi9xd3N+d7TW+D4NNIj6oCBDMtP1+M/7nB\n" +
                "F9bCtxex2wNVzdkLnZk9/jMLTusSLjEoM7tpawUwc2XKRJi3+AVMFK+a3EAXXG9T\n" +
                "8jyI4WmN0HbtUx57TPDkPv9ifHF8jpWcxOgN9yU/xA/nbX0XuWat/4mjeBLCmCyn\n" +
                "JEV4ZAFSTRWv0lVJNhupuhU6uXPlDqi11Nx5HhMIpW1VGxWmacyc+MO2p0zm/ohz\n" +
                "GQIDAQAB"

    /**
     * The key text is base64 of an X.509 SubjectPublicKeyInfo. Invalid key bytes make
     * generatePublic throw InvalidKeySpecException.
     */
    private fun getPublicKey(key: String): RSAPublicKey {
        val keyBytes = Base64.decode(key, Base64.DEFAULT)
        val keySpec = X509EncodedKeySpec(keyBytes)
        val keyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePublic(keySpec) as RSAPublicKey
    }

    /**
     * Throws a JwtException subclass for a bad signature, an expired token or malformed input.
     */
    fun parseClaimsJws(jwt: String): Jws<Claims> {
        return Jwts.parserBuilder()
            .setSigningKey(getPublicKey(publicKeyPem))
            .build()
            .parseClaimsJws(jwt)
    }

    // Verifies the token and maps its claims to T through a JSON round trip; null when parsing fails
    inline fun <reified T> parse(jwt: String, parseClaimsJws: (String) -> Jws<Claims> = this::parseClaimsJws): T? {
        try {
            val jws = parseClaimsJws(jwt)
            if (jws.body != null) {
                // Claim keys must match T's field names. Numeric claims such as exp stay numbers
                // after the JSON round trip.
                return Gson().fromJson(JSONObject(jws.body.toMap()).toString(), T::class.java)
            }
        } catch (e: JwtException) {
            Logger.d(TAG, e.message ?: "")
        } catch (e: JsonSyntaxException) {
            Logger.d(TAG, e.message ?: "")
        }
        // Reached after a caught exception or a null body. The full token is logged.
        Logger.d(TAG, "parse JWS  result:$jwt")
        return null
    }
}
