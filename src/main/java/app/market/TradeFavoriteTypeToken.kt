/*
 * Gives the favorite request the Response-wrapped Boolean result type for decoding.
 */
package app.market

import com.google.gson.reflect.TypeToken
import api.response.Response

class TradeFavoriteTypeToken : TypeToken<Response<Boolean>>()
