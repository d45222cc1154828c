/*
 * Holds colours for dif, dem and macd, widths for dif and dem, three names and integers x, y and
 * z; it only serialises to JSON and has no parsing method.
 */
package app.chart2

import org.json.JSONObject

data class MacdDescription(
  var difColor: Int,
  var demColor: Int,
  var macdColor: Int,
  var difWidth: Double,
  var demWidth: Double,
  var difName: String,
  var demName: String,
  var macdName: String,
  var x: Int,
  var y: Int,
  var z: Int,
) {
  /**
   * Builds a new JSONObject on each call, keyed by the property names.
   */
  fun toJsonObject(): JSONObject {
    var json = JSONObject();
    json.put("difColor", difColor)
    json.put("demColor", demColor)
    json.put("macdColor", macdColor)
    json.put("difWidth", difWidth)
    json.put("demWidth", demWidth)
    json.put("difName", difName)
    json.put("demName", demName)
    json.put("macdName", macdName)
    json.put("x", x)
    json.put("y", y)
    json.put("z", z)
    return json
  }
}
