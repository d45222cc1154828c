/*
 * Holds typed references to the eight child views of layout_order_book: the price and amount unit
 * labels, separate sell and buy RecyclerViews, the last price and its fiat value, the accuracy
 * text and the display mode icon. The inflate overloads build the layout and pass its root to
 * bind. bind looks up the children in a fixed order and stops at the first one missing, naming it
 * in the exception. The private constructor means every instance has passed all eight checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Order book beside the spot form: asks, last price, bids, accuracy and display mode.
 */
public final class LayoutOrderBookBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvAmountUnit;

  @NonNull
  public final RecyclerView rvOrderBookSell;

  @NonNull
  public final TextView tvLastPrice;

  @NonNull
  public final TextView tvLastPriceFiat;

  @NonNull
  public final RecyclerView rvOrderBookBuy;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final ImageView ivOrderBookMode;

  private LayoutOrderBookBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPriceUnit, @NonNull TextView tvAmountUnit, @NonNull RecyclerView rvOrderBookSell, @NonNull TextView tvLastPrice, @NonNull TextView tvLastPriceFiat, @NonNull RecyclerView rvOrderBookBuy, @NonNull TextView tvAccuracy, @NonNull ImageView ivOrderBookMode) {
    this.rootView = rootView;
    this.tvPriceUnit = tvPriceUnit;
    this.tvAmountUnit = tvAmountUnit;
    this.rvOrderBookSell = rvOrderBookSell;
    this.tvLastPrice = tvLastPrice;
    this.tvLastPriceFiat = tvLastPriceFiat;
    this.rvOrderBookBuy = rvOrderBookBuy;
    this.tvAccuracy = tvAccuracy;
    this.ivOrderBookMode = ivOrderBookMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderBookBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are built for the root, so its XML width and height are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToParent true needs a non-null parent, because
    // the root is added to it here.
    View root = inflater.inflate(R.layout.layout_order_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderBookBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so that a missing one can be named
    int id;
    // The eight lookups run in the order below. For example, if tv_last_price_fiat is absent, four
    // lookups succeed, the fifth fails and rv_order_book_buy is never looked up. The message then
    // names tv_last_price_fiat.
    missingId: {
      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }
      id = R.id.tv_amount_unit;
      TextView tvAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountUnit == null) {
        break missingId;
      }
      id = R.id.rv_order_book_sell;
      RecyclerView rvOrderBookSell = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderBookSell == null) {
        break missingId;
      }
      id = R.id.tv_last_price;
      TextView tvLastPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPrice == null) {
        break missingId;
      }
      id = R.id.tv_last_price_fiat;
      TextView tvLastPriceFiat = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPriceFiat == null) {
        break missingId;
      }
      id = R.id.rv_order_book_buy;
      RecyclerView rvOrderBookBuy = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderBookBuy == null) {
        break missingId;
      }
      id = R.id.tv_accuracy;
      TextView tvAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvAccuracy == null) {
        break missingId;
      }
      id = R.id.iv_order_book_mode;
      ImageView ivOrderBookMode = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderBookMode == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new LayoutOrderBookBinding((LinearLayout) rootView, tvPriceUnit, tvAmountUnit, rvOrderBookSell, tvLastPrice, tvLastPriceFiat, rvOrderBookBuy, tvAccuracy, ivOrderBookMode);
    }
    // id still holds the failed lookup, which getResourceName turns into its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
