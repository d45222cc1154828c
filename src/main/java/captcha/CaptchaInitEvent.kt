package captcha

/**
 * Posted when the captcha page reports INIT, i.e. it is ready to be shown.
 */
class CaptchaInitEvent
