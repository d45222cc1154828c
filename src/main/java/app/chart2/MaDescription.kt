/*
 * Holds five settings and converts them to and from JSON under identical keys, so toJsonObject
 * output parses back through fromJson.
 */
package app.chart2

import org.json.JSONObject

data class MaDescription(
  var cycle: Int = 0,
  var lineColor: Int = 0,
  var lineWidth: Double = 0.0,
  var name: String = "",
  var value: Double = 0.0,
) {
  /**
   * Overwrites fields in place; a missing or mistyped key throws JSONException after earlier
   * fields are already set.
   */
  fun fromJson(jsonStr: String) {
    var json = JSONObject(jsonStr)
    cycle = json.getInt("cycle")
    lineColor = json.getInt("lineColor")
    lineWidth = json.getDouble("lineWidth")
    name = json.getString("name")
    value = json.getDouble("value")
  }

  fun toJsonObject(): JSONObject {
    var json = JSONObject();
    json.put("cycle", cycle);
    json.put("lineColor", lineColor);
    json.put("lineWidth", lineWidth);
    json.put("name", name);
    json.put("value", value);
    return json;
  }
}
