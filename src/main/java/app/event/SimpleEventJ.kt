package app.event

/**
 * Posted by the spot funds page's empty text when the user has a shared wallet to trade with;
 * it carries no data.
 */
class SimpleEventJ : BaseEvent()
