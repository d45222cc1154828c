/*
 * Binds the fragment_convert layout to sixteen typed child fields plus its LinearLayout root.
 * inflate creates the layout and passes the root to bind. bind looks up each required id in a
 * fixed order and builds the instance only if every one is found; otherwise it throws, naming the
 * first missing view. The fields are final, so an instance always refers to the views of the one
 * tree it was bound from.
 */
package databinding;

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
import com.binance.android.uikit.button.BNCButton;
import com.binance.custody.launcher.R;
import com.veldetix.base.widget.input.KitInputAmount;
import com.veldetix.base.widget.refreshLayout.BNCRefreshLayout;

/**
 * Views of the convert page: wallet picker, the from and to amount inputs, price, fee and slippage rows, and the convert button.
 */
public final class FragmentConvertBinding implements ViewBinding {
  /**
   * Public here, so callers may use it directly as well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Custom widget fields such as this one and the KitInputAmount inputs are matched by id only.
   * The generic result of findChildViewById is assigned to these types, so a view of another class
   * under the same id fails with ClassCastException during bind.
   */
  @NonNull
  public final BNCRefreshLayout bncRl;

  @NonNull
  public final LinearLayout walletSelect;

  @NonNull
  public final TextView tvWalletName;

  @NonNull
  public final KitInputAmount inputFrom;

  @NonNull
  public final KitInputAmount inputTo;

  @NonNull
  public final ImageView switchPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final LinearLayout llTipContainer;

  @NonNull
  public final TextView tvFeeTip;

  @NonNull
  public final ImageView networkFeeTips;

  @NonNull
  public final LinearLayout slippageSetting;

  @NonNull
  public final TextView tvSlippage;

  @NonNull
  public final LinearLayout needConfirmTip;

  @NonNull
  public final TextView tvNeedConfirm;

  @NonNull
  public final TextView cannotConvertTip;

  @NonNull
  public final BNCButton btnConvert;

  /**
   * Takes the root first, then each child in the same order bind finds them. It stores them
   * without checks, so a caller building one by hand must pass non-null views.
   */
  public FragmentConvertBinding(@NonNull LinearLayout rootView, @NonNull BNCRefreshLayout bncRl, @NonNull LinearLayout walletSelect, @NonNull TextView tvWalletName, @NonNull KitInputAmount inputFrom, @NonNull KitInputAmount inputTo, @NonNull ImageView switchPrice, @NonNull TextView tvPrice, @NonNull LinearLayout llTipContainer, @NonNull TextView tvFeeTip, @NonNull ImageView networkFeeTips, @NonNull LinearLayout slippageSetting, @NonNull TextView tvSlippage, @NonNull LinearLayout needConfirmTip, @NonNull TextView tvNeedConfirm, @NonNull TextView cannotConvertTip, @NonNull BNCButton btnConvert) {
    this.rootView = rootView;
    this.bncRl = bncRl;
    this.walletSelect = walletSelect;
    this.tvWalletName = tvWalletName;
    this.inputFrom = inputFrom;
    this.inputTo = inputTo;
    this.switchPrice = switchPrice;
    this.tvPrice = tvPrice;
    this.llTipContainer = llTipContainer;
    this.tvFeeTip = tvFeeTip;
    this.networkFeeTips = networkFeeTips;
    this.slippageSetting = slippageSetting;
    this.tvSlippage = tvSlippage;
    this.needConfirmTip = needConfirmTip;
    this.tvNeedConfirm = tvNeedConfirm;
    this.cannotConvertTip = cannotConvertTip;
    this.btnConvert = btnConvert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching.
   */
  @NonNull
  public static FragmentConvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConvertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root, not the parent.
    // Layout params still come from parent when one is given.
    View root = inflater.inflate(R.layout.fragment_convert, parent, false);
    if (attachToParent) {
      // Attaches by hand after inflation. attachToParent true with a null parent is not allowed,
      // because addView would then be called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConvertBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so that a missing one can be named
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Control never
    // falls off its end normally, because its last statement returns.
    missingId: {
      id = R.id.bnc_rl;
      BNCRefreshLayout bncRl = ViewBindings.findChildViewById(rootView, id);
      if (bncRl == null) {
        break missingId;
      }
      id = R.id.wallet_select;
      LinearLayout walletSelect = ViewBindings.findChildViewById(rootView, id);
      if (walletSelect == null) {
        break missingId;
      }
      id = R.id.tv_wallet_name;
      TextView tvWalletName = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletName == null) {
        break missingId;
      }
      id = R.id.input_from;
      KitInputAmount inputFrom = ViewBindings.findChildViewById(rootView, id);
      if (inputFrom == null) {
        break missingId;
      }
      id = R.id.input_to;
      KitInputAmount inputTo = ViewBindings.findChildViewById(rootView, id);
      if (inputTo == null) {
        break missingId;
      }
      id = R.id.switch_price;
      ImageView switchPrice = ViewBindings.findChildViewById(rootView, id);
      if (switchPrice == null) {
        break missingId;
      }
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }
      id = R.id.ll_tip_container;
      LinearLayout llTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTipContainer == null) {
        break missingId;
      }
      id = R.id.tv_fee_tip;
      TextView tvFeeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeTip == null) {
        break missingId;
      }
      id = R.id.network_fee_tips;
      ImageView networkFeeTips = ViewBindings.findChildViewById(rootView, id);
      if (networkFeeTips == null) {
        break missingId;
      }
      id = R.id.slippage_setting;
      LinearLayout slippageSetting = ViewBindings.findChildViewById(rootView, id);
      if (slippageSetting == null) {
        break missingId;
      }
      id = R.id.tv_slippage;
      TextView tvSlippage = ViewBindings.findChildViewById(rootView, id);
      if (tvSlippage == null) {
        break missingId;
      }
      id = R.id.need_confirm_tip;
      LinearLayout needConfirmTip = ViewBindings.findChildViewById(rootView, id);
      if (needConfirmTip == null) {
        break missingId;
      }
      id = R.id.tv_need_confirm;
      TextView tvNeedConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedConfirm == null) {
        break missingId;
      }
      id = R.id.cannot_convert_tip;
      TextView cannotConvertTip = ViewBindings.findChildViewById(rootView, id);
      if (cannotConvertTip == null) {
        break missingId;
      }
      // Checked last, so a layout that lacks both cannot_convert_tip and btn_convert reports
      // cannot_convert_tip.
      id = R.id.btn_convert;
      BNCButton btnConvert = ViewBindings.findChildViewById(rootView, id);
      if (btnConvert == null) {
        break missingId;
      }
      // Every local is non-null at this point. The root is cast rather than looked up, so bind
      // relies on the layout's top element being a LinearLayout.
      return new FragmentConvertBinding((LinearLayout) rootView, bncRl, walletSelect, tvWalletName, inputFrom, inputTo, switchPrice, tvPrice, llTipContainer, tvFeeTip, networkFeeTips, slippageSetting, tvSlippage, needConfirmTip, tvNeedConfirm, cannotConvertTip, btnConvert);
    }
    // Uses the view's own resources to name the failed id, so the message shows the entry name
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
