package app.di

import androidx.lifecycle.ViewModel
import app.usecase.CdnCertificationUseCase
import app.usecase.CompanyListUseCase
import com.binance.custody.account.viewmodel.SplashViewModel

/**
 * Every view model that takes constructor arguments, with how to make it. The others are made by
 * the default factory.
 */
object ViewModels {

    val providers: Map<Class<*>, (ViewModelComponentImpl) -> ViewModel> = mapOf(
        SplashViewModel::class.java to { SplashViewModel(CompanyListUseCase(), CdnCertificationUseCase()) }
    )

    val keys: Map<Class<*>, Boolean> = providers.mapValues { true }
}
