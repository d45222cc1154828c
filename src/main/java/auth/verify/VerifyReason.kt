/*
 * Wraps one nullable reason string, read-only after construction.
 */
package auth.verify

class VerifyReason(val reason: String?)
