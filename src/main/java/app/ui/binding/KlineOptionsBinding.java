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

/**
 * Binds the chart options screen with a horizontal option bar, list, progress bar and tips icon.
 */
public final class KlineOptionsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final KlineHorizontalOptionView klineOption;

    @NonNull
    public final LinearLayout layHorizontalKline;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final ImageView tipsIcon;

    /**
     * Most arguments, including the Flutter container, hide view and background views, are
     * accepted but not stored; only six fields are kept.
     */
    public KlineOptionsBinding(@NonNull FrameLayout rootView, @NonNull FlutterView container,
            @NonNull ImageView hideView, @NonNull View horizontalKline,
            @NonNull View kLineAlphaBg, @NonNull ProgressBar progress,
            @NonNull KlineHorizontalOptionView klineOption,
            @NonNull LinearLayout layHorizontalKline, @NonNull RecyclerView list,
            @NonNull TextView tips, @NonNull ImageView tipsIcon) {
        this.rootView = rootView;
        this.progress = progress;
        this.klineOption = klineOption;
        this.layHorizontalKline = layHorizontalKline;
        this.list = list;
        this.tipsIcon = tipsIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
