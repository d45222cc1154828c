/*
 * Shows the list of fiat currencies sorted by symbol, with a letter index for jumping and a search
 * field, and lets the user pick one. Every list query and selection goes to FiatCurrencyViewModel,
 * and the screen redraws from the state flow that setUpViews collects. createViewDelegate must run
 * before setUpViews, because it sets the lateinit bindings that everything else reads. All
 * CollapsibleToolbar calls are forwarded to one CollapseScaffoldController, which owns the
 * collapsing header.
 */
package com.binance.custody.launcher.activity

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.binance.custody.launcher.R
import com.veldetix.launcher.viewmodel.FiatCurrencyViewModel
import scaffold.CollapseScaffold
import ui.recycler.DataListAdapter
import app.hilt.CurrencyBaseActivity
import app.ui.binding.SearchListBinding
import app.ui.collapse.CollapsibleToolbar
import app.ui.collapse.CollapseScaffoldController
import app.util.launchAndCollect
import app.util.setMaxLength
import app.model4.FiatCurrency
import app.wallet.adapters.FiatCurrencyAdapter

@Route(path = "/launcher/currency")
class CurrencyActivity : CurrencyBaseActivity(), DataListAdapter.ItemClickListener, CollapsibleToolbar {

    private val viewModel: FiatCurrencyViewModel by viewModels()
    private val adapter by lazy { FiatCurrencyAdapter() }

    companion object Factory {
        fun newInstance(): CurrencyActivity {
            return CurrencyActivity()
        }
    }

    override var layoutResId: Int = R.layout.activity_launcher_currency

    private lateinit var binding: SearchListBinding

    private lateinit var scaffoldBinding: CollapseScaffold

    /**
     * Created along with the activity, so it exists before createViewDelegate asks it for the
     * scaffold. Each toolbar override below passes its call to this one instance.
     */
    private val scaffold = CollapseScaffoldController()

    /**
     * Wraps the inflated search-list layout in the collapsing scaffold and returns the scaffold
     * root, so the scaffold is the view the activity shows.
     */
    override fun createViewDelegate(): View {
        binding = SearchListBinding.inflate(layoutInflater)
        scaffoldBinding = getCollapseScaffold(binding)
        return scaffoldBinding.root
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        setupTopBar()
        setupFiatCurrencyList()
        setupSearchView()
        // Runs for each emitted state. A non-null list is sorted by symbol (for example USD, AUD,
        // EUR becomes AUD, EUR, USD). Then the index is rebuilt, the adapter data is replaced and
        // the RecyclerView is attached to the collapsing toolbar again.
        viewModel.state.launchAndCollect(lifecycleScope) { state ->
            state.fiatCurrencyList?.let { fiatCurrencyList ->
                val sortFiatCurrencyList = fiatCurrencyList.sortedBy { it.symbol }
                setupIndexView(sortFiatCurrencyList)
                adapter.update(sortFiatCurrencyList, notifyDataSet = true)
                setCollapsible(binding.recyclerView)
            }
            // The selection is applied on its own, so a state with a selection but no list still
            // updates the highlighted row.
            state.selectedFiat?.let {
                adapter.updateSelectedFiatCurrency(it)
            }
        }
    }

    override fun work(savedInstanceState: Bundle?) {
        // First load uses no query text, unlike the search paths that pass the typed text.
        viewModel.getFiatCurrencyList()
    }

    override fun onClicked(view: View, position: Int) {
        // A position with no data returns early, so nothing is selected.
        val fiatCurrency = adapter.getItemData(position) as FiatCurrency? ?: return
        viewModel.selectFiatCurrency(fiatCurrency)
    }

    /**
     * List
     */
    private fun setupFiatCurrencyList() {
        adapter.mOnItemClickedListener = this
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    private fun setupIndexView(mFiatCurrencyList: List<FiatCurrency>) {
        binding.indexView.run {
            // Keeps the first letter of each symbol once, in sorted order. For example AED, AUD,
            // EUR gives A, E.
            setIndexData(mFiatCurrencyList.map { it.symbol.take(1) }.distinctBy { it.first() })
            // The listener holds the list passed in this call, so each new emission replaces both
            // the letters and the list it searches.
            setIndexClickListener { position, positionDescription ->
                for ((index, item) in mFiatCurrencyList.withIndex()) {
                    if (item.symbol.startsWith(positionDescription)) {
                        binding.recyclerView.scrollToPosition(index)
                    }
                }
            }
        }
    }

    /**
     * Search
     */
    private fun setupSearchView() {
        binding.searchBar.run {
            searchInputEditView.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Every edit, including clearing the field, queries the view model with the
                    // current text.
                    viewModel.getFiatCurrencyList(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            })

            // Clearing the search drops focus, which runs the focus listener below: the keyboard
            // hides and the index shows again.
            searchClearCallBack = { searchInputEditView.clearFocus() }
            // Limits input to five characters.
            searchInputEditView.setMaxLength(5)
            // Show the keyboard and hide the index while the search field has focus
            searchInputEditView.setOnFocusChangeListener { controlView, hasFocus ->
                val imm = this@CurrencyActivity.getSystemService(Context.INPUT_METHOD_SERVICE)
                // If the service is not an InputMethodManager this becomes null, and both keyboard
                // calls are skipped.
                val inputMethodManager = if (imm is InputMethodManager) imm else null
                if (hasFocus) {
                    inputMethodManager?.toggleSoftInputFromWindow(
                            (this@CurrencyActivity.currentFocus?.windowToken),
                            InputMethodManager.SHOW_FORCED, 0
                    )
                    leaveSearchMode()
                } else {
                    inputMethodManager?.hideSoftInputFromWindow(controlView.windowToken, 0)
                    // enterSearchMode makes the index visible, so the index shows only while the
                    // field is not focused.
                    enterSearchMode()
                }
            }
            searchInputEditView.setOnEditorActionListener { v, actionId, event ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        // Returning true consumes the search key. Other editor actions return
                        // false and get the default handling.
                        viewModel.getFiatCurrencyList(v.text.toString())
                        true
                    }
                    else -> false
                }
            }
            // A touch on the content area moves focus to that container, away from the search
            // field. Returning false lets the touch still reach the list.
            scaffoldBinding.contentContainer.setOnTouchListener { view, motionEvent ->
                view.performClick()
                view.requestFocus()
                false
            }
        }
    }

    private fun enterSearchMode() {
        binding.indexView.visibility = View.VISIBLE
    }

    private fun leaveSearchMode() {
        binding.indexView.visibility = View.GONE
    }

    /**
     * Title, description and back action all go to the scaffold through the overrides below. Back
     * runs the activity's normal back handling.
     */
    private fun setupTopBar() {
        setTitle(getString(R.string.currency))
        setDescription(getString(R.string.settings_currency_description))
        setOnBackButtonClickListener {
            onBackPressed()
        }
    }

    /**
     * These overrides only forward to the scaffold controller, with their arguments unchanged.
     */
    override fun addActionItem(view: View) {
        scaffold.addActionItem(view)
    }

    override fun addActionItem(binding: ViewBinding) {
        scaffold.addActionItem(binding)
    }

    override fun getCollapseScaffold(view: View): CollapseScaffold {
        return scaffold.getCollapseScaffold(view)
    }

    override fun getCollapseScaffold(binding: ViewBinding): CollapseScaffold {
        return scaffold.getCollapseScaffold(binding)
    }

    override fun setCollapsible(view: View) {
        scaffold.setCollapsible(view)
    }

    override fun setCollapsible(nestedScrollView: NestedScrollView) {
        scaffold.setCollapsible(nestedScrollView)
    }

    override fun setCollapsible(recyclerView: RecyclerView) {
        scaffold.setCollapsible(recyclerView)
    }

    override fun setCollapsible(collapsible: Boolean) {
        scaffold.setCollapsible(collapsible)
    }

    override fun setDescription(description: String) {
        scaffold.setDescription(description)
    }

    override fun setFooter(view: View) {
        scaffold.setFooter(view)
    }

    override fun setFooter(binding: ViewBinding) {
        scaffold.setFooter(binding)
    }

    override fun setOnBackButtonClickListener(listener: (View) -> Unit) {
        scaffold.setOnBackButtonClickListener(listener)
    }

    override fun setTitle(title: String) {
        scaffold.setTitle(title)
    }

    override fun setToolbarContent(view: View, collapseStartOffset: Int, collapseTotalOffset: Int, expandStartOffset: Int, expandTotalOffset: Int) {
        scaffold.setToolbarContent(view, collapseStartOffset, collapseTotalOffset, expandStartOffset, expandTotalOffset)
    }

    override fun setToolbarContent(binding: ViewBinding, collapseStartOffset: Int, collapseTotalOffset: Int, expandStartOffset: Int, expandTotalOffset: Int) {
        scaffold.setToolbarContent(binding, collapseStartOffset, collapseTotalOffset, expandStartOffset, expandTotalOffset)    }
}
