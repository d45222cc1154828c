package app.di

import account.recaptcha.GetRecaptchaDomainsUseCase
import account.recaptcha.UserInfoLoader
import androidx.lifecycle.ViewModel
import app.api.CloudMessagingRepository
import app.auth.usecase.CheckCaptchaUseCase
import app.auth.usecase.GetBlockedEmailDomainsUseCase
import app.auth.usecase.SendForgotPasswordEmailUseCase
import app.auth.usecase.SendSignupEmailUseCase
import app.auth.usecase.UserLoginUseCase
import app.auth.usecase.UserPreLoginUseCase
import app.auth.usecase.UserSignUpUseCase
import app.auth.usecase.VerifyForgotPasswordEmailUseCase
import app.usecase.CdnCertificationUseCase
import app.usecase.CloudMessagingTokenUseCase
import app.usecase.CompanyListUseCase
import com.binance.custody.account.viewmodel.EmailVerificationViewModel
import com.binance.custody.account.viewmodel.LoginViewModel
import com.binance.custody.account.viewmodel.SplashViewModel
import com.veldetix.account.viewmodel.ForgotPasswordViewModel
import com.veldetix.account.viewmodel.MemberSignupViewModel

/**
 * Every view model that takes constructor arguments, with how to make it. The others are made by
 * the default factory.
 */
object ViewModels {

    val providers: Map<Class<*>, (ViewModelComponentImpl) -> ViewModel> = mapOf(
        SplashViewModel::class.java to { SplashViewModel(CompanyListUseCase(), CdnCertificationUseCase()) },
        LoginViewModel::class.java to {
            LoginViewModel(
                it.app.application, UserPreLoginUseCase(), UserLoginUseCase(), UserInfoLoader(), CompanyListUseCase(),
                CloudMessagingTokenUseCase(CloudMessagingRepository()), CheckCaptchaUseCase(), GetRecaptchaDomainsUseCase()
            )
        },
        MemberSignupViewModel::class.java to {
            MemberSignupViewModel(GetBlockedEmailDomainsUseCase(), SendSignupEmailUseCase(), CheckCaptchaUseCase(), GetRecaptchaDomainsUseCase())
        },
        EmailVerificationViewModel::class.java to {
            EmailVerificationViewModel(
                it.app.application, it.savedStateHandle, SendSignupEmailUseCase(), SendForgotPasswordEmailUseCase(),
                UserInfoLoader(), CompanyListUseCase(), UserSignUpUseCase(), VerifyForgotPasswordEmailUseCase(),
                CloudMessagingTokenUseCase(CloudMessagingRepository()), CheckCaptchaUseCase(), GetRecaptchaDomainsUseCase()
            )
        },
        ForgotPasswordViewModel::class.java to { ForgotPasswordViewModel(CheckCaptchaUseCase(), GetRecaptchaDomainsUseCase()) }
    )

    val keys: Map<Class<*>, Boolean> = providers.mapValues { true }
}
