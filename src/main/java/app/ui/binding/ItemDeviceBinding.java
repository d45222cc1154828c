/*
 * Holds typed references to the six child views of item_device, so a list adapter can fill in the
 * device type icon, name, IP, log-in time and position directly. inflate builds the layout under
 * an optional parent and passes its root to bind. bind finds each child in a fixed order and
 * throws as soon as one is missing, naming it. Instances come only from bind, because the
 * constructor is private.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of item_device: one device or one of its log-ins, with the title group that only the
 * device list shows.
 */
public final class ItemDeviceBinding implements ViewBinding {
    /**
     * Private, unlike the view fields, so callers reach the root only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View clTitleGroup;

    @NonNull
    public final ImageView ivDeviceType;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvIp;

    @NonNull
    public final TextView tvLoginTime;

    @NonNull
    public final TextView tvPosition;

    /**
     * Private, so every instance has passed all six lookups in bind.
     */
    private ItemDeviceBinding(@NonNull LinearLayout rootView, @NonNull View clTitleGroup, @NonNull ImageView ivDeviceType,
            @NonNull TextView tvDeviceName, @NonNull TextView tvIp, @NonNull TextView tvLoginTime,
            @NonNull TextView tvPosition) {
        this.rootView = rootView;
        this.clTitleGroup = clTitleGroup;
        this.ivDeviceType = ivDeviceType;
        this.tvDeviceName = tvDeviceName;
        this.tvIp = tvIp;
        this.tvLoginTime = tvLoginTime;
        this.tvPosition = tvPosition;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // The lookups run in the order below and stop at the first miss. For example, a layout
        // missing both cl_title_group and tv_ip reports only cl_title_group, and tv_ip is never
        // looked up.
        missingId: {
            id = R.id.cl_title_group;
            View clTitleGroup = ViewBindings.findChildViewById(rootView, id);
            if (clTitleGroup == null) {
                break missingId;
            }
            id = R.id.iv_device_type;
            ImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceType == null) {
                break missingId;
            }
            id = R.id.tv_device_name;
            TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }
            id = R.id.tv_ip;
            TextView tvIp = ViewBindings.findChildViewById(rootView, id);
            if (tvIp == null) {
                break missingId;
            }
            id = R.id.tv_login_time;
            TextView tvLoginTime = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginTime == null) {
                break missingId;
            }
            id = R.id.tv_position;
            TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
            if (tvPosition == null) {
                break missingId;
            }
            // The cast requires the root of item_device to be a LinearLayout, otherwise it throws
            // ClassCastException.
            return new ItemDeviceBinding((LinearLayout) rootView, clTitleGroup, ivDeviceType, tvDeviceName, tvIp,
                    tvLoginTime, tvPosition);
        }
        // id is the lookup that came back null, and getResourceName turns it into the full
        // package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
