/*
 * Mutable data holder pairing an integer resource id with a title and a description.
 */
package app.listeners

data class UserConfigBean(var resId:Int,var title:String,var des:String)
