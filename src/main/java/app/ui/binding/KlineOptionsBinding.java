/*
 * Binds an already inflated chart screen whose root is a FrameLayout; it offers bind but no
 * inflate. bind looks up thirteen child views in a fixed order, from the FlutterView container
 * through kline_option, list, tips, kline_loading, water_mark and no_net_layout, and requires
 * every one of them. When all are found it builds the binding and keeps eight of them as typed
 * fields; the first id not found stops the lookup and is named in a NullPointerException. Fields
 * are final, so the binding refers to the same views for its whole life.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.binance.custody.market.widget.KlineHorizontalOptionView;

import io.flutter.embedding.android.FlutterView;

import androidx.viewbinding.ViewBindings;
public final class KlineOptionsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Typed as KlineHorizontalOptionView; a different view type at kline_option makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final KlineHorizontalOptionView klineOption;

    /**
     * A LinearLayout, so its children are laid out in a single line by its own orientation.
     */
    @NonNull
    public final LinearLayout layHorizontalKline;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final ImageView tipsIcon;

    // The chart page's loading indicator, watermark and no-network layout, which SkyLineFragment
    // shows and hides.
    @NonNull
    public final View klineLoading;

    /**
     * Held as a plain View, so callers can change visibility or layout but need a cast for
     * type-specific calls.
     */
    @NonNull
    public final View waterMark;

    @NonNull
    public final View noNetLayout;

    /**
     * Takes all thirteen looked-up views in bind's lookup order; several share the View, ImageView
     * or TextView type, so a wrong order is not caught by the compiler.
     */
    public KlineOptionsBinding(@NonNull FrameLayout rootView, @NonNull FlutterView container,
            @NonNull ImageView hideView, @NonNull View horizontalKline,
            @NonNull View kLineAlphaBg, @NonNull ProgressBar progress,
            @NonNull KlineHorizontalOptionView klineOption,
            @NonNull LinearLayout layHorizontalKline, @NonNull RecyclerView list,
            @NonNull TextView tips, @NonNull ImageView tipsIcon, @NonNull View klineLoading,
            @NonNull View waterMark, @NonNull View noNetLayout) {
        this.rootView = rootView;
        this.progress = progress;
        this.klineOption = klineOption;
        this.layHorizontalKline = layHorizontalKline;
        this.list = list;
        this.tipsIcon = tipsIcon;
        this.klineLoading = klineLoading;
        this.waterMark = waterMark;
        this.noNetLayout = noNetLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static KlineOptionsBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            id = R.id.container;
            // The FlutterView is only found here; nothing in bind attaches an engine to it.
            FlutterView container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.hide_view;
            ImageView hideView = ViewBindings.findChildViewById(rootView, id);
            if (hideView == null) {
                break missingId;
            }
            id = R.id.horizontal_kline;
            View horizontalKline = ViewBindings.findChildViewById(rootView, id);
            if (horizontalKline == null) {
                break missingId;
            }
            id = R.id.k_line_alpha_bg;
            View kLineAlphaBg = ViewBindings.findChildViewById(rootView, id);
            if (kLineAlphaBg == null) {
                break missingId;
            }
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            id = R.id.kline_option;
            KlineHorizontalOptionView klineOption = ViewBindings.findChildViewById(rootView, id);
            if (klineOption == null) {
                break missingId;
            }
            id = R.id.lay_horizontal_kline;
            LinearLayout layHorizontalKline = ViewBindings.findChildViewById(rootView, id);
            if (layHorizontalKline == null) {
                break missingId;
            }
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.tips;
            TextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }
            id = R.id.tips_icon;
            ImageView tipsIcon = ViewBindings.findChildViewById(rootView, id);
            if (tipsIcon == null) {
                break missingId;
            }
            id = R.id.kline_loading;
            View klineLoading = ViewBindings.findChildViewById(rootView, id);
            if (klineLoading == null) {
                break missingId;
            }
            id = R.id.water_mark;
            View waterMark = ViewBindings.findChildViewById(rootView, id);
            if (waterMark == null) {
                break missingId;
            }
            id = R.id.no_net_layout;
            View noNetLayout = ViewBindings.findChildViewById(rootView, id);
            if (noNetLayout == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is some other ViewGroup type.
            return new KlineOptionsBinding((FrameLayout) rootView, container, hideView, horizontalKline, kLineAlphaBg, progress, klineOption, layHorizontalKline, list, tips, tipsIcon, klineLoading, waterMark, noNetLayout);
        }
        // With only no_net_layout absent, all twelve earlier lookups succeed and id names
        // no_net_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
