/*
 * Binds the scanner screen: a barcode view, a cancel BNCButton, an overlay ConstraintLayout and
 * several image and text views under a ConstraintLayout root. inflate loads R.layout.scanner and
 * hands it to bind, which looks up all nine children before a single combined null check; if any
 * is absent it throws a NullPointerException with a fixed message that does not say which one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.binance.custody.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.button.BNCButton;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class ScannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DecoratedBarcodeView barcodeView;

  @NonNull
  public final BNCButton cancelButton;

  @NonNull
  public final ConstraintLayout overlayLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView statusText;

  /**
   * Arguments map to fields by position; signalLayout is stored as overlayLayout.
   */
  public ScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull DecoratedBarcodeView barcodeView, @NonNull BNCButton cancelButton,
      @NonNull ConstraintLayout signalLayout, @NonNull ImageView iconImage,
      @NonNull ImageView first, @NonNull TextView scanMsgText,
      @NonNull TextView rightMsgText, @NonNull TextView accountText,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
    this.cancelButton = cancelButton;
    this.overlayLayout = signalLayout;
    this.iconImage = iconImage;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachToParent true requires a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannerBinding bind(@NonNull View rootView) {
    // All nine lookups run even when an earlier one has already failed, because none is checked
    // until the combined test below.
    DecoratedBarcodeView barcodeView = ViewBindings.findChildViewById(rootView, R.id.barcode_view);
    BNCButton cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancel_button);
    ConstraintLayout signalLayout = ViewBindings.findChildViewById(rootView, R.id.signal_layout);
    ImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.icon_image);
    ImageView first = ViewBindings.findChildViewById(rootView, R.id.first);
    TextView scanMsgText = ViewBindings.findChildViewById(rootView, R.id.scan_msg_text);
    TextView rightMsgText = ViewBindings.findChildViewById(rootView, R.id.right_msg_text);
    TextView accountText = ViewBindings.findChildViewById(rootView, R.id.account_text);
    TextView statusText = ViewBindings.findChildViewById(rootView, R.id.status_text);
    // With the conditions joined by ||, evaluation stops at the first null, but the message is the
    // same whichever view it is, so the absent id has to be found by comparing the layout with
    // this list.
    if (barcodeView == null || cancelButton == null || signalLayout == null || iconImage == null || first == null || scanMsgText == null || rightMsgText == null || accountText == null || statusText == null) {
      throw new NullPointerException("Missing required view in scanner");
    }
    // The root must be a ConstraintLayout or the cast throws ClassCastException.
    return new ScannerBinding((ConstraintLayout) rootView, barcodeView, cancelButton, signalLayout, iconImage, first, scanMsgText, rightMsgText, accountText, statusText);
  }
}
