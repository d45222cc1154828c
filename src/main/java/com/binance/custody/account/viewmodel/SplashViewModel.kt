/*
 * Drives the splash screen by loading the company list into a state flow and fetching a signed CDN
 * token whose pinning entries configure the captcha SDK. Both requests report failures through
 * handleException. An error from either one therefore becomes a Failure in the same company list
 * state.
 */
package com.binance.custody.account.viewmodel

import app.state4.CompanyListState
import app.status2.toSuspend
import app.usecase.CdnCertificationUseCase
import app.usecase.CompanyListUseCase
import app.viewmodel.BaseViewModel
import com.auth0.android.jwt.JWT
import com.binance.custody.account.bean.CDNDomain
import com.binance.custody.account.bean.CDNJwt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import captchasdk.Candle
import captchasdk.CaptchaManager
import observer.ResultObserver
import io.reactivex.schedulers.Schedulers

class SplashViewModel(
    private val getCompanyListUseCase: CompanyListUseCase,
    private val getGetCDNCertificationInfoUserCase: CdnCertificationUseCase
) : BaseViewModel() {

    /**
     * Starts at Initial, so collectors see a value before getCompanyList finishes.
     */
    private val mutableState = MutableStateFlow<CompanyListState>(CompanyListState.Initial)

    val state = mutableState.asStateFlow()


    fun getCDNCertificationInfo() {
        // addDisposable is also called with null when the use case gives no source
        addDisposable(getGetCDNCertificationInfoUserCase.invoke()?.let {
            val source = it.subscribeOn(Schedulers.io())
            val observer = object : ResultObserver<CDNJwt?>() {
                override fun success(body: CDNJwt?) {
                    body?.data?.let { data ->
                        val jwt = JWT(data)
                        // If the domains claim gives null or has no pinning entries,
                        // setDynamicCDNConfig still receives an empty list; only a null data field
                        // skips the call.
                        val domain = jwt.getClaim("domains").asObject(CDNDomain::class.java)
                        val list: ArrayList<Candle> = arrayListOf()
                        domain?.pinning?.forEach { item ->
                            list.add(Candle(item.name, item.key))
                        }
                        CaptchaManager.setDynamicCDNConfig(list)
                    }
                }

                override fun error(e: Throwable) {
                    handleException(e)
                }
            }
            source.subscribeWith(observer)
            // Returning the observer hands the subscription to addDisposable.
            observer
        })
    }

    fun getCompanyList() {
        launch {
            val list = getCompanyListUseCase.invoke().toSuspend()
            // Success replaces any earlier Failure.
            mutableState.value = CompanyListState.Success(list)
        }

    }

    /**
     * Also receives errors from the CDN certificate request.
     */
    override fun handleException(throwable: Throwable) {
        mutableState.value = CompanyListState.Failure(throwable)
    }

}
