package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.selection.BNCCheckBox;

/**
 * Holds a check box, content layout and three labels.
 */
public final class CheckableItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BNCCheckBox checkBox;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  /**
   * Fields take the arguments in the same order they are declared, whatever the argument names
   * are.
   */
  public CheckableItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BNCCheckBox showAddressCb, @NonNull RelativeLayout contentLayout,
      @NonNull TextView mainMsgText, @NonNull TextView rightMsgText,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.checkBox = showAddressCb;
    this.contentLayout = contentLayout;
    this.firstLabel = mainMsgText;
    this.secondLabel = rightMsgText;
    this.thirdLabel = labelText;
  }

  /**
   * Returns the root given at construction.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
