/*
 * Pairs a nullable challenge with a nullable token; neither is checked.
 */
package auth.verify

class ChallengeToken(val challenge: String?, val token: String?)
