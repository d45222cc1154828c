package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.button.BNCLoadingButton;
import com.binance.android.uikit.input.BNCInputText;

/**
 * Pairs a loading button with an input field under a constraint layout root.
 */
public final class LoadingInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BNCLoadingButton loadingButton;

  @NonNull
  public final BNCInputText inputText;

  /**
   * Views are stored exactly as passed; callers must supply non-null children.
   */
  public LoadingInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull BNCLoadingButton loadingButton, @NonNull BNCInputText inputText) {
    this.rootView = rootView;
    this.loadingButton = loadingButton;
    this.inputText = inputText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
