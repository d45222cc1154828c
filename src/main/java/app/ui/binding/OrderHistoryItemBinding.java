/*
 * Binds one row of the order history list: the row layout is inflated or handed in, bind finds its
 * eight text views by id, and the private constructor stores them for the caller to fill. Each
 * lookup is scoped to this row's root. Ids such as price and quantity, which OrderItemBinding also
 * looks up, therefore resolve to this row's own views.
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
 * One order of the order history: pair, time, average and order price, filled and ordered amount, type and status.
 */
public final class OrderHistoryItemBinding implements ViewBinding {
  /**
   * Root of the row, exposed only through getRoot and typed as the LinearLayout that bind
   * requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView symbol;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView executedPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView executedQty;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView orderType;

  @NonNull
  public final TextView status;

  /**
   * Only bind calls this, and only with views it has already found non-null.
   */
  private OrderHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView symbol, @NonNull TextView createTime, @NonNull TextView executedPrice, @NonNull TextView price, @NonNull TextView executedQty, @NonNull TextView quantity, @NonNull TextView orderType, @NonNull TextView status) {
    this.rootView = rootView;
    this.symbol = symbol;
    this.createTime = createTime;
    this.executedPrice = executedPrice;
    this.price = price;
    this.executedQty = executedQty;
    this.quantity = quantity;
    this.orderType = orderType;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so the inflater returns the row root, not the parent, to bind. The
    // row is then added by hand when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.order_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHistoryItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so that a missing one can be named
    int id;
    // The block has two exits: the return once all eight views are found, or a break that leaves
    // id at the failed lookup. Example: if only R.id.executed_price is absent, symbol and
    // create_time are found and id is set to executed_price. The break then fires and the message
    // names that resource.
    missingId: {
      id = R.id.symbol;
      TextView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }
      id = R.id.create_time;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }
      id = R.id.executed_price;
      TextView executedPrice = ViewBindings.findChildViewById(rootView, id);
      if (executedPrice == null) {
        break missingId;
      }
      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }
      id = R.id.executed_qty;
      TextView executedQty = ViewBindings.findChildViewById(rootView, id);
      if (executedQty == null) {
        break missingId;
      }
      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }
      id = R.id.order_type;
      TextView orderType = ViewBindings.findChildViewById(rootView, id);
      if (orderType == null) {
        break missingId;
      }
      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws.
      return new OrderHistoryItemBinding((LinearLayout) rootView, symbol, createTime, executedPrice, price, executedQty, quantity, orderType, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
