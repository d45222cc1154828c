/*
 * Holds the three text views of the collateral_bind_item layout so callers reach them as fields
 * rather than by id lookup. Either inflate method builds the layout and hands its root to bind.
 * bind finds each child in a fixed order and fails on the first one that is absent. bind can also
 * be called directly on a root inflated elsewhere, and a binding never changes after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.binance.custody.launcher.R;

/**
 * One bound exchange account row: its UID, the custody wallet it is bound to, and the binding status tag.
 */
public final class CollateralBindItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBindBinanceId;

  @NonNull
  public final TextView tvWalletName;

  @NonNull
  public final TextView tvStatus;

  public CollateralBindItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBindBinanceId, @NonNull TextView tvWalletName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvBindBinanceId = tvBindBinanceId;
    this.tvWalletName = tvWalletName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollateralBindItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollateralBindItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it, so
    // the inflater returns the new row root rather than parent; attaching is then done by hand.
    View root = inflater.inflate(R.layout.collateral_bind_item, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollateralBindItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so that a missing one can be named
    int id;
    missingId: {
      id = R.id.tv_bind_binance_id;
      TextView tvBindBinanceId = ViewBindings.findChildViewById(rootView, id);
      if (tvBindBinanceId == null) {
        break missingId;
      }
      id = R.id.tv_wallet_name;
      TextView tvWalletName = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletName == null) {
        break missingId;
      }
      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }
      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CollateralBindItemBinding((ConstraintLayout) rootView, tvBindBinanceId, tvWalletName, tvStatus);
    }
    // Reached only by a break. For example, with tv_wallet_name absent, id still holds
    // R.id.tv_wallet_name, so the message names that view, and tv_status is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
