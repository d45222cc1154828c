/*
 * Binds one fill row of the trade history. bind finds eleven text views below the row root, four
 * of them labels and the rest values, and passes them in lookup order to the private constructor.
 * The labels are bound the same way as the values, so both can be set per row through the same
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * One fill of the trade history: pair, time, side, and its price, amount, fee and total with their labels.
 */
public final class OrderItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView symbol;

  @NonNull
  public final TextView tradeTime;

  @NonNull
  public final TextView side;

  /**
   * Labels are required just like values: a layout lacking total_label fails bind the same way a
   * missing value would.
   */
  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView filledLabel;

  @NonNull
  public final TextView commissionLabel;

  @NonNull
  public final TextView quoteAmountLabel;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView commission;

  @NonNull
  public final TextView quoteQty;

  /**
   * Argument order matches the lookup order in bind. All eleven parameters after the root are
   * TextView, so swapping two would still compile and bind the wrong views.
   */
  private OrderItemBinding(@NonNull LinearLayout rootView, @NonNull TextView symbol, @NonNull TextView tradeTime, @NonNull TextView side, @NonNull TextView totalLabel, @NonNull TextView filledLabel, @NonNull TextView commissionLabel, @NonNull TextView quoteAmountLabel, @NonNull TextView price, @NonNull TextView quantity, @NonNull TextView commission, @NonNull TextView quoteQty) {
    this.rootView = rootView;
    this.symbol = symbol;
    this.tradeTime = tradeTime;
    this.side = side;
    this.totalLabel = totalLabel;
    this.filledLabel = filledLabel;
    this.commissionLabel = commissionLabel;
    this.quoteAmountLabel = quoteAmountLabel;
    this.price = price;
    this.quantity = quantity;
    this.commission = commission;
    this.quoteQty = quoteQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater hands back the row root for bind rather than the parent.
    // When attachToParent is true the row is then added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so that a missing one can be named
    int id;
    // Lookups run from symbol to quote_qty. The first absent id ends the block by break with id
    // left at that resource, so later ids are not checked. A view found under an expected id but
    // of another class throws ClassCastException at its assignment instead.
    missingId: {
      id = R.id.symbol;
      TextView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }
      id = R.id.trade_time;
      TextView tradeTime = ViewBindings.findChildViewById(rootView, id);
      if (tradeTime == null) {
        break missingId;
      }
      id = R.id.side;
      TextView side = ViewBindings.findChildViewById(rootView, id);
      if (side == null) {
        break missingId;
      }
      id = R.id.total_label;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }
      id = R.id.filled_label;
      TextView filledLabel = ViewBindings.findChildViewById(rootView, id);
      if (filledLabel == null) {
        break missingId;
      }
      id = R.id.commission_label;
      TextView commissionLabel = ViewBindings.findChildViewById(rootView, id);
      if (commissionLabel == null) {
        break missingId;
      }
      id = R.id.quote_amount_label;
      TextView quoteAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (quoteAmountLabel == null) {
        break missingId;
      }
      // R.id.price and R.id.quantity are also looked up by OrderHistoryItemBinding. The search is
      // limited to this rootView, so views of the other list never match here.
      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }
      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }
      id = R.id.commission;
      TextView commission = ViewBindings.findChildViewById(rootView, id);
      if (commission == null) {
        break missingId;
      }
      id = R.id.quote_qty;
      TextView quoteQty = ViewBindings.findChildViewById(rootView, id);
      if (quoteQty == null) {
        break missingId;
      }
      return new OrderItemBinding((LinearLayout) rootView, symbol, tradeTime, side, totalLabel, filledLabel, commissionLabel, quoteAmountLabel, price, quantity, commission, quoteQty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
