/*
 * Keeps the list of fiat currencies and the selected currency in a StateFlow of FiatCurrencyState.
 * The selection is not held in memory: it is read from and written to StorageManager on every
 * access. A fetch can be narrowed by a symbol filter. Choosing a currency persists it and posts
 * FiatCurrencyChangedEvent on the default EventBus.
 */
package com.veldetix.launcher.viewmodel

import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import event.FiatCurrencyChangedEvent
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.model4.FiatCurrency
import observer.ResultObserver
import app.prefs.ext.getFiatCurrency
import app.prefs.ext.setFiatCurrency
import app.approval.state.FiatCurrencyState
import app.storage.StorageManager
import domain.usecase.FiatCurrencyListUseCase
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class FiatCurrencyViewModel(
    private val getFiatCurrencyListUseCase: FiatCurrencyListUseCase
) : BaseViewModel() {

    /**
     * The initial state takes the stored selection; that property has only accessors and no
     * backing field, so it can be read here.
     */
    private val _state = MutableStateFlow(
        FiatCurrencyState.init(selectedFiatCurrency)
    )
    val state = _state.asStateFlow()

    private var selectedFiatCurrency: String
        get() = StorageManager.get().getFiatCurrency()
        private set(value) = StorageManager.get().setFiatCurrency(value)

    /**
     * The state is set to loading before the block starts in viewModelScope, and the block is
     * cancelled with that scope.
     */
    private fun loadingLaunch(block: suspend () -> Unit) {
        _state.value = FiatCurrencyState.loading()
        viewModelScope.launch {
            block.invoke()
        }
    }

    fun setState(state: FiatCurrencyState) {
        _state.value = state
    }

    fun getFiatCurrencyList(filter: String? = null) {
        // The state is captured before both loading writes, so the error path below can put the
        // earlier list and selection back.
        val previous = state.value
        _state.value = FiatCurrencyState.loading()
        loadingLaunch {
            // throttleFirst, on the computation scheduler, passes only the first emission in each
            // 300 ms window.
            getFiatCurrencyListUseCase()
                ?.throttleFirst(
                    300,
                    TimeUnit.MILLISECONDS,
                    Schedulers.computation()
                )?.subscribeOn(Schedulers.io())
                ?.subscribeWith(object : ResultObserver<List<FiatCurrency>?>() {
                    override fun success(t: List<FiatCurrency>?) {
                        // Matching is a case-insensitive substring test on the symbol, so "us"
                        // keeps "USD". A null list stays null.
                        val list = if (filter != null) {
                            t?.filter { it.symbol.contains(filter, ignoreCase = true) }
                        } else {
                            t
                        }

                        setState(FiatCurrencyState.success(list))
                    }

                    override fun error(e: Throwable) {
                        // An error keeps the list and selection from before the request and only adds the error.
                        setState(previous.copy(error = e))
                    }
                })
                ?.let { addDisposable(it);  }
        }
    }

    fun selectFiatCurrency(currency: FiatCurrency) {
        // The new state reads the persisted value back from storage, and the event is posted
        // afterwards for EventBus subscribers.
        selectedFiatCurrency = currency.symbol
        setState(state.value.copy(
            selectedFiat = selectedFiatCurrency
        ))

        EventBus.getDefault().post(FiatCurrencyChangedEvent())


    }


}
