package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.button.BNCButton;

/**
 * Exposes eight of the sixteen views passed in, including a nested SectionBinding for an included
 * block.
 */
public final class ComplexFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BNCButton actionButton;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SectionBinding includedSection;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The three section layouts, iconView, alertText, resultSubtitleText, resultText and toggleText
   * are accepted but not stored.
   */
  public ComplexFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull BNCButton actionButton, @NonNull ConstraintLayout textSectionLayout,
      @NonNull ConstraintLayout descSectionLayout,
      @NonNull ConstraintLayout divergencySectionLayout, @NonNull EditText editText,
      @NonNull ImageView iconView, @NonNull ImageView image,
      @NonNull SectionBinding includedSection, @NonNull LinearLayout linearContainer,
      @NonNull TextView alertText, @NonNull TextView titleText,
      @NonNull TextView resultSubtitleText, @NonNull TextView resultText,
      @NonNull TextView subtitleText, @NonNull TextView toggleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.editText = editText;
    this.image = image;
    // The nested binding keeps its own root and children; reach them through includedSection.
    this.includedSection = includedSection;
    this.linearContainer = linearContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
