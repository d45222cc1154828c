/*
 * Binds a ConstraintLayout root holding a loading button and an input text widget. Both inflate
 * variants end in bind, which finds the two children in order and throws naming the first one
 * missing. Both children are kept as fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.button.BNCLoadingButton;
import com.binance.android.uikit.input.BNCInputText;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class LoadingInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * loadingButton must be the loading-button type. A plain button under loading_button throws
   * ClassCastException in bind.
   */
  @NonNull
  public final BNCLoadingButton loadingButton;

  @NonNull
  public final BNCInputText inputText;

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

    @NonNull
    public static LoadingInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root comes back unattached and without container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is only a source of layout params, and the addView below is the single attach
        // point.
        View root = inflater.inflate(R.layout.loading_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingInputBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            // loading_button is searched first. If it and input_text are both missing, the message
            // names loading_button.
            id = R.id.loading_button;
            BNCLoadingButton loadingButton = ViewBindings.findChildViewById(rootView, id);
            if (loadingButton == null) {
                break missingId;
            }
            id = R.id.input_text;
            BNCInputText inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this throws ClassCastException.
            return new LoadingInputBinding((ConstraintLayout) rootView, loadingButton, inputText);
        }
        // getResourceName gives the readable id entry for the message, and throws
        // NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
