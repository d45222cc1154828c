/*
 * Wraps an already inflated ConstraintLayout after checking, with plain findViewById rather than
 * ViewBindings, that it contains an arrow image and a title text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.binance.custody.R;

public final class RootBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public RootBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrowRight,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }


    @NonNull
    public static RootBinding bind(@NonNull View rootView) {
        // findViewById also matches the root itself. Whichever view is missing, the same message
        // is thrown, and it does not say which id was absent.
        ImageView ivArrowRight = rootView.findViewById(R.id.iv_arrow_right);
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        if (ivArrowRight == null || tvTitle == null) {
            throw new NullPointerException("Missing required view in root");
        }
        // Both views were found; the cast requires the root to be a ConstraintLayout.
        return new RootBinding((ConstraintLayout) rootView, ivArrowRight, tvTitle);
    }
}
