/*
 * A process-wide list of initialized controllers, guarded by synchronized methods, so that showing
 * one captcha dismisses every other one.
 */
package app.captcha2

object CaptchaRegistry {
  private val captchas = ArrayList<CaptchaDialogController>()

  @Synchronized
  fun addCaptcha(captcha: CaptchaDialogController) {
    captchas.add(captcha)
  }

  @Synchronized
  fun removeCaptcha(captcha: CaptchaDialogController) {
    captchas.remove(captcha)
  }

  @Synchronized
  fun resumeCurCaptcha(captcha: CaptchaDialogController) {
    captchas.forEach {
      if (it != captcha) {
        it.dismiss()
      }
    }
  }
}
