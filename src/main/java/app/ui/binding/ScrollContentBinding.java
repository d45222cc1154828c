package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is a NestedScrollView, so getRoot returns the scroll view rather than an
 * inner layout.
 */
public final class ScrollContentBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * All four views are stored; the recycler sits inside the scroll view, so nested scrolling
     * behaviour depends on the layout.
     */
    public ScrollContentBinding(@NonNull NestedScrollView scrollView,
                                @NonNull RecyclerView recyclerView,
                                @NonNull TextView titleText,
                                @NonNull TextView subtitleText) {
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return scrollView;
    }
}
