/*
 * Runs a captcha gate for a view model and reports progress through a LoginState flow.
 * startCheckNeedCaptchaFlow asks the check use case on an IO thread whether the given business id
 * needs a captcha, then either opens the captcha flow or calls onCaptchaPassedAction straight
 * away. setCaptchaManager must be called first, because the manager is a lateinit property that
 * the dialog callback, startCaptcha, dismissCaptchaDialog and onCleared all use, and it also
 * starts the recaptcha domain fetch.
 */
package app.captcha

import account.recaptcha.GetRecaptchaDomainsUseCase
import androidx.lifecycle.viewModelScope
import observer.ResultObserver
import app.auth.usecase.CheckCaptchaUseCase
import app.captcha3.CaptchaManager
import app.verify.VerifyCallback
import app.viewmodel.BaseViewModel
import auth.state.LoginState
import captcha2.NeedCaptchaBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

open class BaseCaptchaViewModel(
  private val checkNeedCaptchaUseCase: CheckCaptchaUseCase,
  private val getRecaptchaDomainsUseCase: GetRecaptchaDomainsUseCase
) : BaseViewModel() {

  private lateinit var captchaManager: CaptchaManager

  private val _state = MutableStateFlow<LoginState>(LoginState.IdleState)
  private val stateFlow = _state.asStateFlow()

  val state: StateFlow<LoginState> get() = stateFlow

  /**
   * Each read of this property builds a new callback object, and only a non-empty result counts as
   * a pass.
   */
  val captchaCallback: VerifyCallback get() = object : VerifyCallback {
    override fun onDialogResult(type: String, result: String) {
      if (!result.isNullOrEmpty()) {
        onCaptchaPassedAction(result)
        // The dialog is dismissed after the subclass hook runs.
        captchaManager.dismissDialog()
      }
    }

    override fun onClose() {}
    override fun onFailed(type: String, msg: String) {}
    override fun onGetGeetestId(geetestId: String) {}
  }

  private fun fetchRecaptchaDomainConfig() {
    // The domain list is loaded on the IO dispatcher and handed to the manager from that
    // coroutine.
    viewModelScope.launch(Dispatchers.IO) {
      val captchaDomains = getRecaptchaDomainsUseCase()
      captchaManager.setRecaptchaDomains(captchaDomains)
    }
  }


  /**
   * 验证码通过或无需验证码时回调
   * @param token 验证结果
   */
  open fun onCaptchaPassedAction(token: String? = null) {}

  private fun startCaptcha() {
    viewModelScope.launch(Dispatchers.Main) {
      // EmptyState replaces the earlier LoadingState before the manager starts its own flow.
      _state.emit(LoginState.EmptyState)
      captchaManager.startFlow()
    }
  }

  fun dismissCaptchaDialog() {
    captchaManager.dismissDialog()
  }

  fun emitState(captchaState: LoginState) {
    _state.value = captchaState
  }

  override fun onCleared() {
    super.onCleared()
    captchaManager.dismissDialog()
  }

  fun setCaptchaManager(cm: CaptchaManager) {
    captchaManager = cm
    fetchRecaptchaDomainConfig()
  }

  fun startCheckNeedCaptchaFlow(bizId: String) {
    // LoadingState is set synchronously, before the check is subscribed.
    _state.value = LoginState.LoadingState
    checkNeedCaptchaUseCase()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .let { Observable ->
        val result = object : ResultObserver<List<NeedCaptchaBean>>() {
          override fun error(e: Throwable) {
            // A failed check is reported as CaptchaRequiredState and carries the error.
            _state.value = LoginState.FailureState.CaptchaRequiredState(e)
          }

          override fun success(beans: List<NeedCaptchaBean>?) {
            // A null list or no bean matching bizId is treated as not needed, so the code falls
            // through to the pass hook.
            val needCaptchaBean = beans?.firstOrNull { it.bizId == bizId }
            if (needCaptchaBean?.needed == true) {
              startCaptcha()
              return
            }
            // Without a captcha, the hook gets no token, so its default argument of null is used.
            onCaptchaPassedAction()
          }
        }
        Observable.subscribeWith(result)
        // The observer is registered with addDisposable, so the base view model holds the
        // subscription.
        addDisposable(result)
      }
  }
}
