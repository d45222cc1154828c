package app.event

/**
 * Posted after the role stored for the current wallet changed, so screens that show or hide
 * actions by role lay them out again.
 */
class UserRoleChangedEvent : BaseEvent()
