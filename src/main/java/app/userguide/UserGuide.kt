/*
 * Four mutable resource ids, Serializable so instances can go through Java serialization.
 */
package app.userguide

import java.io.Serializable

data class UserGuide(
    var contentResId: Int,
    var numResId: Int,
    var titleResId: Int,
    var desResId: Int,
) : Serializable
