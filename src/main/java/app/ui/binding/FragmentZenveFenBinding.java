/*
 * Gives typed access to the twenty views of the trading screen, inflated from
 * fragment_spot_trading. inflate builds the layout and passes the root to bind. bind walks the ids
 * in field order: header icons and texts, the buy and sell controls, order type and market texts,
 * then the number inputs with the percent bar between them. Three nested layouts are wrapped in
 * their own bindings as each is found, so a failure inside one of those binds happens before later
 * ids are checked. The first absent id stops everything and is named in the exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.binance.android.uikit.input.BNCInputNum;
import com.binance.custody.trade.ui.zenvefen.widget.PercentBar;

/**
 * Spot trading tab: pair header, buy/sell switch, order type, price/amount/total inputs, percent bar, available balance, order book.
 */
public final class FragmentZenveFenBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final ImageView ivKLine;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final ImageView ivBuy;

  @NonNull
  public final TextView tvSell;

  @NonNull
  public final ImageView ivSell;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvMarketAmount;

  @NonNull
  public final TextView tvMarketTotal;

  /**
   * bncInputPrice, bncInputAmount and bncInputTotal share one type; only their ids tell them apart
   * in bind.
   */
  @NonNull
  public final BNCInputNum bncInputPrice;

  @NonNull
  public final BNCInputNum bncInputAmount;

  @NonNull
  public final PercentBar percentBar;

  @NonNull
  public final BNCInputNum bncInputTotal;

  /**
   * layoutAvailable, cvOrderBook and layoutNoSpot are nested bindings, built in bind from the
   * views found under layout_available, cv_order_book and layout_no_spot; their children are
   * reached through them.
   */
  @NonNull
  public final LayoutAvailableBinding layoutAvailable;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final LayoutOrderBookBinding cvOrderBook;

  @NonNull
  public final LayoutNoSpotBinding layoutNoSpot;

  /**
   * Private, so bind is the only way to build one, which ensures every argument was found before
   * construction.
   */
  private FragmentZenveFenBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSearch, @NonNull TextView tvSymbol, @NonNull TextView tvPercentage, @NonNull ImageView ivKLine, @NonNull ImageView ivSetting, @NonNull TextView tvBuy, @NonNull ImageView ivBuy, @NonNull TextView tvSell, @NonNull ImageView ivSell, @NonNull TextView tvOrderType, @NonNull TextView tvMarketAmount, @NonNull TextView tvMarketTotal, @NonNull BNCInputNum bncInputPrice, @NonNull BNCInputNum bncInputAmount, @NonNull PercentBar percentBar, @NonNull BNCInputNum bncInputTotal, @NonNull LayoutAvailableBinding layoutAvailable, @NonNull TextView tvConfirm, @NonNull LayoutOrderBookBinding cvOrderBook, @NonNull LayoutNoSpotBinding layoutNoSpot) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.tvSymbol = tvSymbol;
    this.tvPercentage = tvPercentage;
    this.ivKLine = ivKLine;
    this.ivSetting = ivSetting;
    this.tvBuy = tvBuy;
    this.ivBuy = ivBuy;
    this.tvSell = tvSell;
    this.ivSell = ivSell;
    this.tvOrderType = tvOrderType;
    this.tvMarketAmount = tvMarketAmount;
    this.tvMarketTotal = tvMarketTotal;
    this.bncInputPrice = bncInputPrice;
    this.bncInputAmount = bncInputAmount;
    this.percentBar = percentBar;
    this.bncInputTotal = bncInputTotal;
    this.layoutAvailable = layoutAvailable;
    this.tvConfirm = tvConfirm;
    this.cvOrderBook = cvOrderBook;
    this.layoutNoSpot = layoutNoSpot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZenveFenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZenveFenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false as the last argument keeps the returned view as the new root, which bind needs; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_spot_trading, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZenveFenBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so that a missing one can be named
    int id;
    missingId: {
      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }
      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }
      id = R.id.tv_percentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }
      id = R.id.iv_k_line;
      ImageView ivKLine = ViewBindings.findChildViewById(rootView, id);
      if (ivKLine == null) {
        break missingId;
      }
      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }
      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }
      id = R.id.iv_buy;
      ImageView ivBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivBuy == null) {
        break missingId;
      }
      id = R.id.tv_sell;
      TextView tvSell = ViewBindings.findChildViewById(rootView, id);
      if (tvSell == null) {
        break missingId;
      }
      id = R.id.iv_sell;
      ImageView ivSell = ViewBindings.findChildViewById(rootView, id);
      if (ivSell == null) {
        break missingId;
      }
      id = R.id.tv_order_type;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }
      id = R.id.tv_market_amount;
      // tvMarketAmount and tvMarketTotal are plain text views, separate from the amount and total
      // inputs looked up after them.
      TextView tvMarketAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketAmount == null) {
        break missingId;
      }
      id = R.id.tv_market_total;
      TextView tvMarketTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketTotal == null) {
        break missingId;
      }
      id = R.id.bnc_input_price;
      BNCInputNum bncInputPrice = ViewBindings.findChildViewById(rootView, id);
      if (bncInputPrice == null) {
        break missingId;
      }
      id = R.id.bnc_input_amount;
      BNCInputNum bncInputAmount = ViewBindings.findChildViewById(rootView, id);
      if (bncInputAmount == null) {
        break missingId;
      }
      id = R.id.percent_bar;
      PercentBar percentBar = ViewBindings.findChildViewById(rootView, id);
      if (percentBar == null) {
        break missingId;
      }
      id = R.id.bnc_input_total;
      BNCInputNum bncInputTotal = ViewBindings.findChildViewById(rootView, id);
      if (bncInputTotal == null) {
        break missingId;
      }
      id = R.id.layout_available;
      // Held as a plain View, then wrapped by LayoutAvailableBinding.bind just below.
      View layoutAvailable = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvailable == null) {
        break missingId;
      }
      // Bound before tv_confirm is looked up, so an error thrown inside
      // LayoutAvailableBinding.bind comes first and does not pass through the missingId message.
      LayoutAvailableBinding binding_layoutAvailable = LayoutAvailableBinding.bind(layoutAvailable);
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }
      id = R.id.cv_order_book;
      View cvOrderBook = ViewBindings.findChildViewById(rootView, id);
      if (cvOrderBook == null) {
        break missingId;
      }
      // Same pattern for the order book: found as a View, then wrapped before layout_no_spot is
      // looked up.
      LayoutOrderBookBinding binding_cvOrderBook = LayoutOrderBookBinding.bind(cvOrderBook);
      id = R.id.layout_no_spot;
      View layoutNoSpot = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoSpot == null) {
        break missingId;
      }
      LayoutNoSpotBinding binding_layoutNoSpot = LayoutNoSpotBinding.bind(layoutNoSpot);
      // Only reached when all twenty lookups succeeded; the root must be a LinearLayout for the
      // cast.
      return new FragmentZenveFenBinding((LinearLayout) rootView, ivSearch, tvSymbol, tvPercentage, ivKLine, ivSetting, tvBuy, ivBuy, tvSell, ivSell, tvOrderType, tvMarketAmount, tvMarketTotal, bncInputPrice, bncInputAmount, percentBar, bncInputTotal, binding_layoutAvailable, tvConfirm, binding_cvOrderBook, binding_layoutNoSpot);
    }
    // Example: with percent_bar absent, fourteen views were found, id holds R.id.percent_bar, and
    // none of the nested layouts is looked up or bound, so their own checks never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
