package auth.state

import app.bean2.CompanyListResult
import com.veldetix.twofa.bean.TwofaSceneBean

// ----------------------------------state流控制-------------------
sealed class LoginState {
    object IdleState : LoginState()

    object EmptyState : LoginState()

    /**
     * Base `e` holds the same throwable as each subclass's `error`, so callers can read the cause
     * without matching the exact failure.
     */
    sealed class FailureState(val e: Throwable) : LoginState() {
        data class CheckNeedCaptcha(val error: Throwable) : FailureState(error)
    }

    sealed class SignupState : LoginState() {
        object SignupIdleState : SignupState()

        object SignupStartState : SignupState()

        data class UserSignUpSuccess(val companyListBean: CompanyListResult) : SignupState()

        /**
         * SendVerificationEmail and VerificationCode also exist under VerificationFailureState;
         * they are separate types, so match on the qualified name.
         */
        sealed class SignupFailureState(val e: Throwable) : SignupState() {
            data class SendVerificationEmail(val error: Throwable) : SignupFailureState(error)
            data class VerificationCode(val error: Throwable) : SignupFailureState(error)
            data class GetBlockedSignupEmailDomain(val error: Throwable) : SignupFailureState(error)
        }
    }

    sealed class VerificationState : LoginState() {
        object VerificationIdleState : VerificationState()

        object VerificationStartState : VerificationState()

        /**
         * Property name starts with a capital and repeats the type name; references must use it
         * exactly.
         */
        data class VerificationCodeSuccess(val TwofaSceneBean: TwofaSceneBean) : VerificationState()

        sealed class VerificationFailureState(val e: Throwable) : VerificationState() {
            data class SendVerificationEmail(val error: Throwable) : VerificationFailureState(error)
            data class VerificationCode(val error: Throwable) : VerificationFailureState(error)
        }
    }

    sealed class LoginResultState : LoginState() {
        object LoginIdleState : LoginResultState()

        data class UserLoginSuccess(val companyListBean: CompanyListResult) : LoginResultState()

        data class PreLoginSuccess(val twofaSceneBean: TwofaSceneBean) : LoginResultState()

        sealed class LoginFailureState(val e: Throwable) : LoginResultState() {
            data class UserLogin(val error: Throwable) : LoginFailureState(error)
        }
    }

    /**
     * Sits outside the flow subtrees, so it applies to any flow.
     */
    object LoadingState : LoginState()
}
