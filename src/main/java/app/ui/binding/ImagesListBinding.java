package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Plain holder; no inflate or bind is given, so callers must supply every view already looked up.
 */
public final class ImagesListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final View divider;

    /**
     * Parameters map by position to the fields with different names, for example coinLabel becomes
     * leftImage.
     */
    public ImagesListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coinLabel,
            @NonNull ImageView networkLabel, @NonNull RecyclerView networkList,
            @NonNull TextView noDataLabel, @NonNull View separator) {
        this.rootView = rootView;
        this.leftImage = coinLabel;
        this.rightImage = networkLabel;
        this.recyclerView = networkList;
        this.emptyText = noDataLabel;
        this.divider = separator;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
