/*
 * Inflates a ConstraintLayout item with three ImageViews and four TextViews and binds them in the
 * same call. inflate builds the tree from an integer layout resource, adds it to the parent only
 * when asked, then looks up seven children in turn and throws a NullPointerException naming the
 * first one absent. There is no separate bind, so a view inflated elsewhere cannot be wrapped
 * through this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  /**
   * Mapping is positional: inflate passes fi_currency, fi_token and iv_token as the three icons
   * and tv_amount, tv_currency, tv_search and tv_status as the four labels, so firstLabel holds
   * tv_amount although its parameter is named typeText.
   */
  public ItemDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull ImageView addressIcon, @NonNull ImageView statusIcon,
      @NonNull TextView typeText, @NonNull TextView addressText,
      @NonNull TextView amountText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.firstIcon = iconImage;
    this.secondIcon = addressIcon;
    this.thirdIcon = statusIcon;
    this.firstLabel = typeText;
    this.secondLabel = addressText;
    this.thirdLabel = amountText;
    this.fourthLabel = statusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root, while false keeps it
    // detached at this point; a true attachToParent then requires a non-null parent for addView.
    View rootView = inflater.inflate(2131558775, parent, false);
    // The root is added to the parent before its children are checked, so if a child is missing
    // the exception is thrown after the root has already been attached.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.fi_currency;
      ImageView fiCurrency = ViewBindings.findChildViewById(rootView, id);
      if (fiCurrency == null) {
        break missingId;
      }

      id = R.id.fi_token;
      ImageView fiToken = ViewBindings.findChildViewById(rootView, id);
      if (fiToken == null) {
        break missingId;
      }

      id = R.id.iv_token;
      ImageView ivToken = ViewBindings.findChildViewById(rootView, id);
      if (ivToken == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemDetailBinding((ConstraintLayout) rootView, fiCurrency, fiToken, ivToken,
          tvAmount, tvCurrency, tvSearch, tvStatus);
    }
    // getResourceName converts the id of the failed lookup to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
