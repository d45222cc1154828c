/*
 * Binds a ConstraintLayout detail layout by looking up a nested ConstraintLayout, a Group, seven
 * ImageViews and fifteen TextViews by id and storing them in public fields. bind performs the
 * lookups in a fixed order and throws a NullPointerException naming the first id that finds no
 * view. The seventh icon is handled apart from the rest: it is looked up only after the instance
 * is built and written into its non-final field, so an instance returned by bind always has it
 * set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.binance.custody.R;

/**
 * Holds a detail layout with a group, seven icons and ten labels.
 */
public final class DetailInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final ImageView fifthIcon;

  @NonNull
  public final ImageView sixthIcon;

  /** The copy icon beside the ninth label (an order number); set by bind(). */
  @NonNull
  public ImageView seventhIcon;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final TextView sixthLabel;

  @NonNull
  public final TextView seventhLabel;

  @NonNull
  public final TextView eighthLabel;

  @NonNull
  public final TextView ninthLabel;

  @NonNull
  public final TextView tenthLabel;

  /**
   * Arguments reach fields purely by position: bind passes ivClicks, ivData, ivIssuer, ivRefund,
   * ivSignature and ivValidity in that order, so firstIcon receives ivClicks and sixthIcon
   * ivValidity; labels follow the same rule, firstLabel getting levelText and tenthLabel
   * refundText. seventhIcon is not among the parameters and is assigned by bind after
   * construction.
   */
  public DetailInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout groupLayout, @NonNull Group group, @NonNull ImageView iconImage,
      @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon, @NonNull ImageView fourthIcon,
      @NonNull ImageView fifthIcon, @NonNull ImageView sixthIcon, @NonNull TextView levelText,
      @NonNull TextView nameText, @NonNull TextView countText, @NonNull TextView separatorText,
      @NonNull TextView validityText, @NonNull TextView validityValueText,
      @NonNull TextView statusText, @NonNull TextView statusValueText,
      @NonNull TextView issuerText, @NonNull TextView issuerValueText,
      @NonNull TextView dataText, @NonNull TextView signatureText,
      @NonNull TextView clicksText, @NonNull TextView clicksValueText,
      @NonNull TextView refundText) {
    this.rootView = rootView;
    this.group = group;
    this.firstIcon = iconImage;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.sixthIcon = sixthIcon;
    this.firstLabel = levelText;
    this.secondLabel = nameText;
    this.thirdLabel = countText;
    this.fourthLabel = validityText;
    this.fifthLabel = statusText;
    this.sixthLabel = issuerText;
    this.seventhLabel = dataText;
    this.eighthLabel = signatureText;
    this.ninthLabel = clicksText;
    this.tenthLabel = refundText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Runs twenty-three lookups before the constructor and one after it; every one sets id before
   * searching, so whichever lookup comes back null leaves its own id behind for the message.
   */
  @NonNull
  public static DetailInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The block is left normally only through the return at its end; every null check exits with
    // break, so control reaching the line after the block always means a required view was absent.
    missingId: {
      // Worked case: if the nested layout and the group are found but this third lookup returns
      // null, id keeps this value and the message names this icon, even when later views are
      // missing too.
      id = 2131362035;
      // findChildViewById searches the views below rootView and does not match rootView itself, so
      // a root carrying one of these ids would not satisfy the lookup.
      ConstraintLayout centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = 2131362260;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = 2131362381;
      ImageView ivClicks = ViewBindings.findChildViewById(rootView, id);
      if (ivClicks == null) {
        break missingId;
      }

      id = 2131362383;
      ImageView ivData = ViewBindings.findChildViewById(rootView, id);
      if (ivData == null) {
        break missingId;
      }

      id = 2131362388;
      ImageView ivIssuer = ViewBindings.findChildViewById(rootView, id);
      if (ivIssuer == null) {
        break missingId;
      }

      id = 2131362410;
      ImageView ivRefund = ViewBindings.findChildViewById(rootView, id);
      if (ivRefund == null) {
        break missingId;
      }

      id = 2131362447;
      ImageView ivSignature = ViewBindings.findChildViewById(rootView, id);
      if (ivSignature == null) {
        break missingId;
      }

      id = 2131362459;
      ImageView ivValidity = ViewBindings.findChildViewById(rootView, id);
      if (ivValidity == null) {
        break missingId;
      }

      id = 2131363092;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = 2131363094;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131363130;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131363195;
      TextView separatorText = ViewBindings.findChildViewById(rootView, id);
      if (separatorText == null) {
        break missingId;
      }

      id = 2131363196;
      TextView validityText = ViewBindings.findChildViewById(rootView, id);
      if (validityText == null) {
        break missingId;
      }

      id = 2131363317;
      TextView validityValueText = ViewBindings.findChildViewById(rootView, id);
      if (validityValueText == null) {
        break missingId;
      }

      id = 2131363318;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131363331;
      TextView statusValueText = ViewBindings.findChildViewById(rootView, id);
      if (statusValueText == null) {
        break missingId;
      }

      id = 2131363332;
      TextView issuerText = ViewBindings.findChildViewById(rootView, id);
      if (issuerText == null) {
        break missingId;
      }

      id = 2131363366;
      TextView issuerValueText = ViewBindings.findChildViewById(rootView, id);
      if (issuerValueText == null) {
        break missingId;
      }

      id = 2131363367;
      TextView dataText = ViewBindings.findChildViewById(rootView, id);
      if (dataText == null) {
        break missingId;
      }

      id = 2131363386;
      TextView signatureText = ViewBindings.findChildViewById(rootView, id);
      if (signatureText == null) {
        break missingId;
      }

      id = 2131363387;
      TextView clicksText = ViewBindings.findChildViewById(rootView, id);
      if (clicksText == null) {
        break missingId;
      }

      id = 2131363444;
      TextView clicksValueText = ViewBindings.findChildViewById(rootView, id);
      if (clicksValueText == null) {
        break missingId;
      }

      id = 2131363447;
      TextView refundText = ViewBindings.findChildViewById(rootView, id);
      if (refundText == null) {
        break missingId;
      }

      // Building the instance before the last lookup lets the result go straight into its field;
      // if that lookup then fails, this new instance is dropped and the same exception path below
      // runs.
      DetailInfoBinding binding = new DetailInfoBinding((ConstraintLayout) rootView, centerLine, group, ivClicks,
          ivData, ivIssuer, ivRefund, ivSignature, ivValidity, levelText, nameText, countText,
          separatorText, validityText, validityValueText, statusText, statusValueText,
          issuerText, issuerValueText, dataText, signatureText, clicksText, clicksValueText,
          refundText);
      id = R.id.seventh_icon;
      binding.seventhIcon = ViewBindings.findChildViewById(rootView, id);
      // The check reads the field just written, so null here means seventh_icon is absent and id
      // already names it.
      if (binding.seventhIcon == null) {
        break missingId;
      }
      // Reached only once all twenty-four lookups have found a view.
      return binding;
    }
    // Reached only through a break; getResourceName expands the saved id to its full
    // package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
