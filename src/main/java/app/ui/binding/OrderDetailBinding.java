/*
 * Holds typed references to every child of the spot order detail layout, so a screen can fill them
 * without repeated lookups. Both inflate overloads create the tree from R.layout.order_detail and
 * hand its root to bind. bind looks up twenty children in a fixed order and only then calls the
 * private constructor, so every field of every instance is non-null. The binding keeps no state
 * beyond these references. Text or visibility written through it goes straight to the live views,
 * and a binding only reaches the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A spot order's detail: status, pair, id, type and side, amounts and prices, times, trader, wallet, who cancelled it, and its fills with their fee and total.
 */
public final class OrderDetailBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as the ConstraintLayout that bind
   * cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup; the other fields
   * need their exact widget class or a subclass.
   */
  @NonNull
  public final View statusBackground;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView symbolText;

  @NonNull
  public final TextView orderIdText;

  @NonNull
  public final TextView orderTypeSideText;

  @NonNull
  public final TextView executedQtyText;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final TextView executedPriceText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final TextView updateTimeText;

  @NonNull
  public final TextView traderText;

  @NonNull
  public final TextView walletText;

  /**
   * A ConstraintLayout helper rather than a drawn view; it is looked up like the others and must
   * exist in every inflation, whatever its visibility.
   */
  @NonNull
  public final Group cancelByGroup;

  @NonNull
  public final TextView cancelByLabel;

  @NonNull
  public final TextView cancelTraderText;

  @NonNull
  public final LinearLayout tradeListContainer;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final RecyclerView tradeRecycler;

  /**
   * Private: bind is the only caller, and it passes each view only after checking it is non-null,
   * which keeps the NonNull annotations true.
   */
  private OrderDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View statusBackground, @NonNull TextView statusText, @NonNull TextView symbolText, @NonNull TextView orderIdText, @NonNull TextView orderTypeSideText, @NonNull TextView executedQtyText, @NonNull TextView quantityText, @NonNull TextView executedPriceText, @NonNull TextView priceText, @NonNull TextView createTimeText, @NonNull TextView updateTimeText, @NonNull TextView traderText, @NonNull TextView walletText, @NonNull Group cancelByGroup, @NonNull TextView cancelByLabel, @NonNull TextView cancelTraderText, @NonNull LinearLayout tradeListContainer, @NonNull TextView feeText, @NonNull TextView totalText, @NonNull RecyclerView tradeRecycler) {
    this.rootView = rootView;
    this.statusBackground = statusBackground;
    this.statusText = statusText;
    this.symbolText = symbolText;
    this.orderIdText = orderIdText;
    this.orderTypeSideText = orderTypeSideText;
    this.executedQtyText = executedQtyText;
    this.quantityText = quantityText;
    this.executedPriceText = executedPriceText;
    this.priceText = priceText;
    this.createTimeText = createTimeText;
    this.updateTimeText = updateTimeText;
    this.traderText = traderText;
    this.walletText = walletText;
    this.cancelByGroup = cancelByGroup;
    this.cancelByLabel = cancelByLabel;
    this.cancelTraderText = cancelTraderText;
    this.tradeListContainer = tradeListContainer;
    this.feeText = feeText;
    this.totalText = totalText;
    this.tradeRecycler = tradeRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attachToParent is set, because LayoutInflater returns
    // the parent instead of the new root when it attaches, and bind must receive the root. The
    // parent still supplies layout params. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so that a missing one can be named
    int id;
    // Each lookup stores its id in id before testing. The first null breaks out with that id, so
    // the lookups after it never run. If both fee_text and total_text were absent, only fee_text
    // would be named, since it is searched first.
    missingId: {
      id = R.id.status_background;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // Its result is cast to the declared type on assignment, so a view of the wrong class fails
      // here with ClassCastException rather than with the missing-view message.
      View statusBackground = ViewBindings.findChildViewById(rootView, id);
      if (statusBackground == null) {
        break missingId;
      }
      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.symbol_text;
      TextView symbolText = ViewBindings.findChildViewById(rootView, id);
      if (symbolText == null) {
        break missingId;
      }
      id = R.id.order_id_text;
      TextView orderIdText = ViewBindings.findChildViewById(rootView, id);
      if (orderIdText == null) {
        break missingId;
      }
      id = R.id.order_type_side_text;
      TextView orderTypeSideText = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeSideText == null) {
        break missingId;
      }
      id = R.id.executed_qty_text;
      TextView executedQtyText = ViewBindings.findChildViewById(rootView, id);
      if (executedQtyText == null) {
        break missingId;
      }
      id = R.id.quantity_text;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }
      id = R.id.executed_price_text;
      TextView executedPriceText = ViewBindings.findChildViewById(rootView, id);
      if (executedPriceText == null) {
        break missingId;
      }
      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }
      id = R.id.create_time_text;
      TextView createTimeText = ViewBindings.findChildViewById(rootView, id);
      if (createTimeText == null) {
        break missingId;
      }
      id = R.id.update_time_text;
      TextView updateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (updateTimeText == null) {
        break missingId;
      }
      id = R.id.trader_text;
      TextView traderText = ViewBindings.findChildViewById(rootView, id);
      if (traderText == null) {
        break missingId;
      }
      id = R.id.wallet_text;
      TextView walletText = ViewBindings.findChildViewById(rootView, id);
      if (walletText == null) {
        break missingId;
      }
      id = R.id.cancel_by_group;
      Group cancelByGroup = ViewBindings.findChildViewById(rootView, id);
      if (cancelByGroup == null) {
        break missingId;
      }
      id = R.id.cancel_by_label;
      TextView cancelByLabel = ViewBindings.findChildViewById(rootView, id);
      if (cancelByLabel == null) {
        break missingId;
      }
      id = R.id.cancel_trader_text;
      TextView cancelTraderText = ViewBindings.findChildViewById(rootView, id);
      if (cancelTraderText == null) {
        break missingId;
      }
      id = R.id.trade_list_container;
      LinearLayout tradeListContainer = ViewBindings.findChildViewById(rootView, id);
      if (tradeListContainer == null) {
        break missingId;
      }
      id = R.id.fee_text;
      TextView feeText = ViewBindings.findChildViewById(rootView, id);
      if (feeText == null) {
        break missingId;
      }
      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }
      id = R.id.trade_recycler;
      RecyclerView tradeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tradeRecycler == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException after all twenty lookups have passed.
      return new OrderDetailBinding((ConstraintLayout) rootView, statusBackground, statusText, symbolText, orderIdText, orderTypeSideText, executedQtyText, quantityText, executedPriceText, priceText, createTimeText, updateTimeText, traderText, walletText, cancelByGroup, cancelByLabel, cancelTraderText, tradeListContainer, feeText, totalText, tradeRecycler);
    }
    // Runs only after a break. id names the failed lookup, and getResourceName turns it into the
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
