package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.button.BNCButton;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Holds a barcode scanner view, a cancel button, an overlay, an icon and a status text.
 */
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
   * Stores the signal layout as overlayLayout. The arguments first, scanMsgText, rightMsgText and
   * accountText are not kept.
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

  /**
   * Returns the root given at construction.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
