/*
 * BaseEvent pairing an integer id with an immutable favoriteStatus flag.
 */
package app.event

class FavoriteStatusEvent(val id: Int,  val favoriteStatus: Boolean) : BaseEvent()
