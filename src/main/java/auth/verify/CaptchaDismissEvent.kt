package auth.verify

/**
 * Posted when the captcha page reports CLOSE; the dialog controller dismisses its dialog on it.
 */
class CaptchaDismissEvent
