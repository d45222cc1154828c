/*
 * Holds the available-balance text and the wallet picker icon of layout_available. The inflate
 * overloads build the layout and hand its root to bind. bind looks up both children in order and
 * throws with the name of the first one missing. The constructor is private, so only bind creates
 * instances.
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

/**
 * Available balance of the trading wallet and the button that picks the wallet.
 */
public final class LayoutAvailableBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final ImageView ivSelectWallet;

  private LayoutAvailableBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAvailable, @NonNull ImageView ivSelectWallet) {
    this.rootView = rootView;
    this.tvAvailable = tvAvailable;
    this.ivSelectWallet = ivSelectWallet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params, so its XML width and height are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAvailableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToParent true requires a non-null parent,
    // because the root is added to it by hand.
    View root = inflater.inflate(R.layout.layout_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAvailableBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so that a missing one can be named
    int id;
    // tv_available is checked first. If both views are missing, the message names tv_available,
    // and iv_select_wallet is never looked up.
    missingId: {
      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }
      id = R.id.iv_select_wallet;
      ImageView ivSelectWallet = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectWallet == null) {
        break missingId;
      }
      // The cast requires a LinearLayout root.
      return new LayoutAvailableBinding((LinearLayout) rootView, tvAvailable, ivSelectWallet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
