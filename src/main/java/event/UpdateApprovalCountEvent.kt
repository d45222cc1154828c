package event

import app.event.BaseEvent

/**
 * Posted once a fresh pending-approval count has been stored, so the main shell redraws its
 * Approvals badge from the store.
 */
class UpdateApprovalCountEvent : BaseEvent()
