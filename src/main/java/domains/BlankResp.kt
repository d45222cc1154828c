package domains

/**
 * Payload of calls whose response carries no data; callers only look at success or failure.
 */
class BlankResp
