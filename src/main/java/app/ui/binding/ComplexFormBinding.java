/*
 * Binds a form screen under a ConstraintLayout root: a button, an edit field, images, a linear
 * container, several text views and two included sub-layouts. One sub-layout is bound through
 * SectionBinding and the other through SimpleTextBinding. inflate builds the layout and passes it
 * to bind, which checks sixteen children in a fixed order. Each included view is bound as soon as
 * it is found, so its own children are checked before the lookups that follow it.
 */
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

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class ComplexFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BNCButton actionButton;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView image;

  /**
   * includedSection wraps the view found under included_section. Its container field is that
   * included view itself, as SectionBinding.bind sets it.
   */
  @NonNull
  public final SectionBinding includedSection;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * layoutNoNetwork is a SimpleTextBinding over the view found under layout_no_network, so its
   * text view is reached as layoutNoNetwork.textView.
   */
  @NonNull
  public final SimpleTextBinding layoutNoNetwork;

  public ComplexFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull BNCButton actionButton, @NonNull ConstraintLayout textSectionLayout,
      @NonNull ConstraintLayout descSectionLayout,
      @NonNull ConstraintLayout divergencySectionLayout, @NonNull EditText editText,
      @NonNull ImageView iconView, @NonNull ImageView image,
      @NonNull SectionBinding includedSection, @NonNull LinearLayout linearContainer,
      @NonNull TextView alertText, @NonNull TextView titleText,
      @NonNull TextView resultSubtitleText, @NonNull TextView resultText,
      @NonNull TextView subtitleText, @NonNull TextView toggleText,
      @NonNull SimpleTextBinding layoutNoNetwork) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.editText = editText;
    this.image = image;
    this.includedSection = includedSection;
    this.linearContainer = linearContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.layoutNoNetwork = layoutNoNetwork;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    @NonNull
    public static ComplexFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComplexFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only, and addView does the attaching. A true flag with a
        // null parent therefore throws NullPointerException before any child is checked.
        View root = inflater.inflate(R.layout.complex_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComplexFormBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // The first null result leaves this block with id still set to that child. The code after
        // the block names that child in the exception.
        missingId: {
            id = R.id.action_button;
            BNCButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.text_section_layout;
            ConstraintLayout textSectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (textSectionLayout == null) {
                break missingId;
            }
            id = R.id.desc_section_layout;
            ConstraintLayout descSectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (descSectionLayout == null) {
                break missingId;
            }
            id = R.id.divergency_section_layout;
            ConstraintLayout divergencySectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (divergencySectionLayout == null) {
                break missingId;
            }
            id = R.id.edit_text;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }
            id = R.id.icon_view;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.included_section;
            // The included view is fetched as a plain View. Its required type and children are
            // checked by SectionBinding.bind, which casts it to ConstraintLayout.
            View includedSectionView = ViewBindings.findChildViewById(rootView, id);
            if (includedSectionView == null) {
                break missingId;
            }
            // A failure inside SectionBinding.bind throws its own NullPointerException naming the
            // inner child (text_view, image or subtitle). The message may therefore name an id
            // that is not among this method's sixteen.
            SectionBinding includedSection = SectionBinding.bind(includedSectionView);
            // Reached only after the included section fully bound. A layout missing both a section
            // child and linear_container reports the section child.
            id = R.id.linear_container;
            LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
            if (linearContainer == null) {
                break missingId;
            }
            id = R.id.alert_text;
            TextView alertText = ViewBindings.findChildViewById(rootView, id);
            if (alertText == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.result_subtitle_text;
            TextView resultSubtitleText = ViewBindings.findChildViewById(rootView, id);
            if (resultSubtitleText == null) {
                break missingId;
            }
            id = R.id.result_text;
            TextView resultText = ViewBindings.findChildViewById(rootView, id);
            if (resultText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.toggle_text;
            TextView toggleText = ViewBindings.findChildViewById(rootView, id);
            if (toggleText == null) {
                break missingId;
            }
            id = R.id.layout_no_network;
            // Follows the same pattern as included_section: the view is fetched as a View, then
            // bound by SimpleTextBinding, which requires a ConstraintLayout root with a text_view
            // child.
            View layoutNoNetworkView = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoNetworkView == null) {
                break missingId;
            }
            SimpleTextBinding layoutNoNetwork = SimpleTextBinding.bind(layoutNoNetworkView);
            // Arguments follow the lookup order, and seven of them are TextViews. Swapping two of
            // them would still compile and silently attach the wrong view to a field.
            return new ComplexFormBinding((ConstraintLayout) rootView, actionButton, textSectionLayout, descSectionLayout, divergencySectionLayout, editText, iconView, image, includedSection, linearContainer, alertText, titleText, resultSubtitleText, resultText, subtitleText, toggleText, layoutNoNetwork);
        }
        // The exception names the resource entry of the missing child, such as its package:id/name
        // form, rather than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
