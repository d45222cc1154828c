/*
 * ViewBinding for the tooltip scaffold layout. inflate creates the layout and bind looks up the
 * touch layer, so every path to an instance goes through bind's check for that view.
 */
package scaffold;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.binance.custody.R;

/**
 * The tooltip scaffold: a frame that holds the screen's content, tooltips added over it, and a
 * touch layer on top that catches taps outside a tooltip.
 */
public final class ScaffoldBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /** The frame content and tooltips are added to; it is the root itself. */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final View vTouchLayer;

    public ScaffoldBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
            @NonNull View vTouchLayer) {
        this.rootView = rootView;
        this.container = container;
        this.vTouchLayer = vTouchLayer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScaffoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent with attach set to false still gives the root the parent's
        // layout params; the root is added by hand afterwards when asked.
        View root = inflater.inflate(R.layout.tooltips_scaffold, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScaffoldBinding bind(@NonNull View rootView) {
        int id = R.id.v_touch_layer;
        View vTouchLayer = ViewBindings.findChildViewById(rootView, id);
        // A layout without v_touch_layer fails at once, with that id's resource name in the
        // message.
        if (vTouchLayer == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The same view fills both rootView and container; a root that is not a FrameLayout throws
        // ClassCastException here.
        return new ScaffoldBinding((FrameLayout) rootView, (FrameLayout) rootView, vTouchLayer);
    }
}
