/*
 * Sealed hierarchy of login states grouped by sub-flow (signup, email verification and login
 * result), plus the shared idle, empty, loading and captcha-required states. Each failure branch
 * keeps its Throwable in a base property e, so a handler can read the cause of any failure without
 * matching the exact subtype. A when over these sealed types stays exhaustive. Success states
 * carry a result bean.
 */
package auth.state

import app.bean2.CompanyListResult
import com.veldetix.twofa.bean.TwofaSceneBean

// ----------------------------------state流控制-------------------
sealed class LoginState {
    object IdleState : LoginState()

    object EmptyState : LoginState()

    sealed class FailureState(val e: Throwable) : LoginState() {
        /**
         * This is the only subtype of the top-level FailureState, and error and e hold the same
         * Throwable.
         */
        data class CaptchaRequiredState(val error: Throwable) : FailureState(error)
    }

    sealed class SignupState : LoginState() {
        object SignupIdleState : SignupState()

        object SignupStartState : SignupState()

        /**
         * As a data class, two success states with equal beans compare equal, while object states
         * such as SignupStartState are single instances.
         */
        data class SignupSuccessState(val companyListBean: CompanyListResult) : SignupState()

        /**
         * The email-send and code failures of the password-reset flow are separate types under
         * VerificationFailureState.
         */
        sealed class SignupFailureState(val e: Throwable) : SignupState() {
            data class SendVerificationEmailFailure(val error: Throwable) : SignupFailureState(error)
            data class VerificationCodeFailure(val error: Throwable) : SignupFailureState(error)
            data class BlockedSignupEmailDomainFailure(val error: Throwable) : SignupFailureState(error)
        }
    }

    sealed class VerificationState : LoginState() {
        object VerificationIdleState : VerificationState()

        object VerificationStartState : VerificationState()

        /**
         * Carries the same bean type as PreLoginSuccessState, so callers tell the two apart by
         * their sealed type, not by the payload.
         */
        data class VerificationCodeSuccessState(val twofaSceneBean: TwofaSceneBean) : VerificationState()

        sealed class VerificationFailureState(val e: Throwable) : VerificationState() {
            data class VerificationEmailFailure(val error: Throwable) : VerificationFailureState(error)
            data class VerificationCodeError(val error: Throwable) : VerificationFailureState(error)
        }
    }

    sealed class LoginResultState : LoginState() {
        object LoginIdleState : LoginResultState()

        data class UserLoginSuccessState(val companyListBean: CompanyListResult) : LoginResultState()

        data class PreLoginSuccessState(val twofaSceneBean: TwofaSceneBean) : LoginResultState()

        sealed class LoginFailureState(val e: Throwable) : LoginResultState() {
            data class UserLoginFailure(val error: Throwable) : LoginFailureState(error)
        }
    }

    object LoadingState : LoginState()
}
