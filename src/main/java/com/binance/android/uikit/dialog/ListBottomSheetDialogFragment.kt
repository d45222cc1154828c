/*
 * Shows a bottom-anchored action sheet that lists rows in one of three layouts and reports a
 * tapped row or the cancel button to an ActionListener. A caller builds it through newInstance,
 * which copies the title, rows, adapter, listener and dim level into plain fields. The lifecycle
 * overrides then read those fields: onCreateDialog places and animates the window, onCreateView
 * sizes the root to the screen width, onStart applies the dim level, and onViewCreated picks the
 * adapter and layout manager and fills the title and cancel button. The three inner adapters read
 * the fragment's titleEnabled and selectedItem, and each routes a tap to onClickItem, which calls
 * the listener and dismisses the sheet 100 ms later.
 */
package com.binance.android.uikit.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.binance.android.uikit.image.BNCRoundImageView
import com.binance.binance.uikit.R

import anim.SheetAnimations
import app.tracing.ClickTrace
import app.tracing.ViewTracker
import utils.DensityUtils

class ListBottomSheetDialogFragment : AppCompatDialogFragment() {

    /**
     * Chooses the adapter and layout manager in onViewCreated: NORMAL uses NormalAdapter or the
     * caller's adapter, LEFT uses MultiItemAdapter with a left-aligned title, and GRID uses
     * GridAdapter with at most five columns.
     */
    enum class Mode {

        NORMAL,

        LEFT,

        GRID
    }

    /**
     * One row. title is shown and passed to onItemClick. icon is drawn only by LEFT and GRID rows.
     * warn set to true recolors the text of a NORMAL row with R.color.Color_Red.
     */
    data class BottomSheetData(val title: String, val icon: Drawable? = null, val warn:Boolean? =false)

    interface ActionListener {

        /**
         * position is the adapter position captured when the row was bound, and text is that row's
         * title; the sheet dismisses itself about 100 ms after this returns.
         */
        fun onItemClick(sender: ListBottomSheetDialogFragment, position: Int, text: String?)

        /**
         * Gets called when user click Cancel button.
         *
         * @param sender The ActionSheet it self.
         */
        fun onCancel(sender: ListBottomSheetDialogFragment)
    }

    /**
     * These fields live only in memory: newInstance and the setters fill them, and nothing writes
     * them to the saved-state Bundle.
     */
    private var items: Array<BottomSheetData>? = null

    private var title: CharSequence? = null

    private var cancelText: CharSequence? = null

    private var delegate: ActionListener? = null

    /**
     * Used only in NORMAL mode, where it replaces NormalAdapter; this fragment connects none of
     * its rows to onClickItem or the delegate.
     */
    private var customAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null

    /**
     * Invoked once, near the end of onViewCreated, after the cancel button's text and the list's
     * adapter and layout manager are set but before the title may be hidden.
     */
    private var viewCreateListener: ((cancelButton: TextView, recyclerView: View) -> Unit)? = null

    private var mode: Mode = Mode.NORMAL
    /**
     * Copied into the window attributes in onStart; newInstance defaults it to 0.5.
     */
    private var dimAmount = 0.5f

    /**
     * Only an explicit false hides the title view and gives the first row a rounded top background
     * with no divider; true and null both keep the title.
     */
    private var titleEnabled: Boolean? = true

    /**
     * Adapter position that NormalAdapter colors as selected; -1 means no row is selected.
     */
    private var selectedItem: Int? = -1


    /**
     * The listener is notified before the dismissal. dismissAllowingStateLoss does not throw if
     * the activity's state has already been saved.
     */
    private fun onClickCancel() {
        delegate?.onCancel(this)
        dismissAllowingStateLoss()
    }

    /**
     * The listener runs at once, and the dismissal is posted 100 ms later on the main looper so
     * the row's selected color and tick are visible first. This needs an attached context, or the
     * !! throws.
     */
    private fun onClickItem(position: Int, title: String?) {
        delegate?.onItemClick(this, position, title)
        context?.mainLooper!!.let { mainLooper ->
            Handler(mainLooper).postDelayed({
                dismissAllowingStateLoss()
            }, 100)
        }
    }

    fun setSelectedItem(selectedItem: Int) {
        this.selectedItem = selectedItem
    }

    fun enableTitle(enable: Boolean) {
        titleEnabled = enable
    }

    companion object {
        /**
         * title and cancelText are required. In NORMAL mode a non-null adapter is used and items
         * is ignored. LEFT and GRID always read items.
         */
        fun newInstance(
            mode: Mode = Mode.NORMAL,
            title: CharSequence,
            cancelText: CharSequence,
            items: Array<BottomSheetData>? = null,
            adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null,
            listener: ActionListener? = null,
            dimAmount: Float = 0.5F
        ): ListBottomSheetDialogFragment {
            return ListBottomSheetDialogFragment().also {
                it.mode = mode
                it.title = title
                it.cancelText = cancelText
                it.items = items
                it.customAdapter = adapter
                it.delegate = listener
                it.dimAmount = dimAmount
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The window's attributes are replaced by a fresh LayoutParams that is bottom-centered,
        // full-screen and uses the UIKitBottomDialog window animations. The transparent background
        // lets the inflated layout's own background show.
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {

            val params = WindowManager.LayoutParams()
            params.gravity = (Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            params.windowAnimations = R.style.UIKitBottomDialog
            attributes = params
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating with the container but without attaching keeps any params the container
        // produces. The root is then forced to wrap its height and span the full screen width; for
        // example, a 1080-pixel-wide display gives a root 1080 pixels wide. If no params were
        // produced, a 0x0 placeholder is created and overwritten.
        val root = inflater.inflate(R.layout.uikit_dialog_list_actionsheet, container, false)

        (root.layoutParams ?: ViewGroup.LayoutParams(0, 0)).apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = root.resources.displayMetrics.widthPixels
            root.layoutParams = this
        }

        return root
    }

    override fun onStart() {
        super.onStart()

        // Runs after super.onStart so the dialog window exists. The attributes are read, dimAmount
        // is changed, and the object is assigned back so the window applies the change.
        val lp = dialog?.window?.attributes
        if (lp != null) {
            lp.dimAmount = dimAmount
        }
        dialog?.window?.attributes = lp
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // newInstance always sets a title; a sheet that the system recreates has none, nor its
        // rows and listener, and closes.
        if (title == null) {
            dismiss()
            return
        }
        // The !! requires the fragment to be attached when the view is created.
        view.startAnimation(SheetAnimations.getSheetAnimation(context!!))
        when (mode) {
            Mode.NORMAL -> {
                if (customAdapter == null) {
                    view.findViewById<RecyclerView>(R.id.recycler_view)!!.apply {
                        adapter = NormalAdapter().also {
                            it.data = items?.toList()
                            // data is a plain field whose setter does not notify the adapter, so
                            // the list is told to refresh explicitly.
                            it.notifyDataSetChanged()
                        }
                    }
                } else {
                    view.findViewById<RecyclerView>(R.id.recycler_view)!!.apply {
                        adapter = customAdapter
                        customAdapter?.notifyDataSetChanged()
                    }
                }
            }
            Mode.LEFT -> {
                view.findViewById<RecyclerView>(R.id.recycler_view)!!.apply {
                    adapter = MultiItemAdapter().also {
                        it.data = items?.toList()
                        it.notifyDataSetChanged()
                    }
                }
            }
            Mode.GRID -> {
                view.findViewById<RecyclerView>(R.id.recycler_view)!!.apply {
                    adapter = GridAdapter().also {
                        it.data = items?.toList()
                        it.notifyDataSetChanged()
                    }
                }
            }
        }
        view.findViewById<RecyclerView>(R.id.recycler_view)!!.apply {
            layoutManager = if (mode == Mode.GRID) {
                // The span count is the row count capped at five: 3 rows give 3 columns, and 8
                // rows give 5 columns across two lines. An empty array gives 0, which
                // GridLayoutManager rejects, so GRID needs at least one row.
                val spanCount = items?.let {
                    if (it.size <= 5) it.size else 5
                } ?: items!!.size
                GridLayoutManager(view.context, spanCount)
            } else {
                LinearLayoutManager(view.context)
            }
        }

        view.findViewById<TextView>(R.id.title_vew)!!.apply {
            text = title
        }

        view.findViewById<TextView>(R.id.title_vew)!!.apply {
            // LEFT mode centers the title only vertically, so it stays at the start; the other
            // modes also center it horizontally.
            gravity = if (mode == Mode.LEFT) {
                (Gravity.CENTER_VERTICAL)//left
            } else {
                (Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)//center
            }
        }

        // The click is tracked before the action runs. ClickTrace.end sits in finally so the trace
        // closes even if onCancel throws.
        val cancelButton = view.findViewById<TextView>(R.id.cancel_button)!!.apply {
            text = cancelText
            setOnClickListener { clickedView ->
                ViewTracker.trackClick(clickedView)
                try {
                    onClickCancel()
                } finally {
                    ClickTrace.end(ClickTrace.Type.Clicked)
                }
            }
        }

        viewCreateListener?.invoke(cancelButton, view.findViewById<View>(R.id.recycler_view)!!)
        // Runs after viewCreateListener, so that callback still sees the title visible.
        if (titleEnabled == false) {
            view.findViewById<TextView>(R.id.title_vew)!!.apply {
                visibility = View.GONE
            }
        }
    }

    fun setViewCreateListener(lisener: (cancelButton: View, recyclerView: View) -> Unit) {
        viewCreateListener = lisener
    }

    /**
     * None of these setters reverses itself. A hidden divider, selected state or color set for one
     * position stays on the holder when it is rebound to another position.
     */
    class NormalItemViewHolder(ctx: Context, group: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(ctx).inflate(R.layout.uikit_dialog_actionsheet_item, group, false)
    ) {

        fun setText(text: CharSequence?) {
            itemView.findViewById<TextView>(R.id.textViewTitle)!!.apply {
                this.text = text
            }
        }

        fun setSelectedBg() {
            itemView.findViewById<RelativeLayout>(R.id.uikit_normal_tem_root_rel)!!.apply {
                this.isSelected = true
            }
        }

        fun setOnClickListener(onClickListener: View.OnClickListener) {
            itemView.setOnClickListener(onClickListener)
        }

        fun setTextColor(color: Int) {
            itemView.findViewById<TextView>(R.id.textViewTitle)!!.apply {
                // color is a color resource id, resolved to a ColorStateList through the row's
                // resources.
                this.setTextColor(itemView.context.resources.getColorStateList(color))
            }
        }

        fun hideDivider() {
            itemView.findViewById<View>(R.id.uikit_normal_action_sheet_line_view)!!.apply {
                visibility = View.GONE
            }
        }

        fun setTopRadiusBG() {
            itemView.findViewById<RelativeLayout>(R.id.uikit_normal_tem_root_rel)!!.apply {
                setBackgroundResource(R.drawable.uikit_actionsheet_selector_curved)
            }
        }
    }

    inner class NormalAdapter : RecyclerView.Adapter<NormalItemViewHolder>() {
        var data: List<BottomSheetData>? = null

        override fun onBindViewHolder(holder: NormalItemViewHolder, position: Int) {
            // The title falls back to an empty string when data is null or position is out of
            // range.
            val title = data?.getOrNull(position)?.title ?: ""
            holder.setText(title)
            if (titleEnabled == false && position == 0) {
                holder.hideDivider()
                holder.setTopRadiusBG()
            }
            val itemCount = data?.size
            // The selected color is applied only when selectedItem is not -1 and equals position;
            // for example, selectedItem 2 colors the third row. The warn check runs afterwards, so
            // a row that is both selected and warned ends up with the red color.
            if (selectedItem != -1 && selectedItem!! <= itemCount!!) {
                if (selectedItem == position) {
                    holder.setTextColor(R.color.color_D89F00_F0B90B)
                }
            }
            if(data?.getOrNull(position)?.warn==true){
                holder.setTextColor(R.color.Color_Red)
            }

            // The selected color and background are set before onClickItem so they show during the
            // 100 ms before dismissal; position is the value captured at bind time.
            holder.setOnClickListener { clickedView ->
                ViewTracker.trackClick(clickedView)
                try {
                    holder.setTextColor(R.color.color_D89F00_F0B90B)
                    holder.setSelectedBg()
                    onClickItem(position, data?.get(position)?.title)
                } finally {
                    ClickTrace.end(ClickTrace.Type.Clicked)
                }
            }
        }

        override fun getItemCount(): Int {
            return data?.size ?: 0
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): NormalItemViewHolder {
            return NormalItemViewHolder(parent.context, parent)
        }
    }


    /**
     * ctx is kept so setDrawableIcon can convert its 10 dp margin to pixels.
     */
    class MultiItemViewHolder(val ctx: Context, group: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(ctx).inflate(
                R.layout.uikit_dialog_actionsheet_multi_item,
                group,
                false
            )
        ) {


        fun setText(text: CharSequence?) {
            itemView.findViewById<TextView>(R.id.title_view)!!.apply {
                this.text = text
            }
        }

        fun setSelectedBG() {
            itemView.findViewById<RelativeLayout>(R.id.uikit_multi_tem_root_rel)!!.apply {
                this.isSelected = true
            }
        }

        /**
         * Shows the icon view and replaces the title's layout params: the title goes to the right
         * of the icon with a 10 dp left margin and is vertically centered. Rows without an icon
         * keep the layout's own title placement.
         */
        fun setDrawableIcon(drawable: Drawable?) {
            itemView.findViewById<ImageView>(R.id.item_ic)!!.apply {
                this.visibility = View.VISIBLE
            }
            itemView.findViewById<ImageView>(R.id.item_ic)!!.apply {
                this.setImageDrawable(drawable)
            }

            val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(DensityUtils.dp2px(ctx, 10f), 0, 0, 0)
            params.addRule(RelativeLayout.RIGHT_OF, itemView.findViewById<ImageView>(R.id.item_ic)!!.id)
            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)

            itemView.findViewById<TextView>(R.id.title_view)!!.apply {
                this.layoutParams = params
            }
        }

        fun setOnClickListener(onClickListener: View.OnClickListener) {
            itemView.setOnClickListener(onClickListener)
        }

        /**
         * Besides the text color, this sets the row background to R.color.Color_Vessel, which
         * replaces a curved background set by setTopRadiusBG.
         */
        fun setTextColor(color: Int) {
            itemView.findViewById<TextView>(R.id.title_view)!!.apply {
                this.setTextColor(itemView.context.resources.getColorStateList(color))
            }

            itemView.findViewById<RelativeLayout>(R.id.uikit_multi_tem_root_rel)!!.apply {
                setBackgroundResource(R.color.Color_Vessel)
            }
        }

        fun setTickOnClick() {
            itemView.findViewById<ImageView>(R.id.image_view)!!.apply {
                this.visibility = View.VISIBLE
            }
        }

        fun hideDivider() {
            itemView.findViewById<View>(R.id.uikit_multi_item_line_view)!!.apply {
                visibility = View.GONE
            }
        }

        fun setTopRadiusBG() {
            itemView.findViewById<RelativeLayout>(R.id.uikit_multi_tem_root_rel)!!.apply {
                setBackgroundResource(R.drawable.uikit_actionsheet_selector_curved)
            }
        }
    }

    inner class MultiItemAdapter : RecyclerView.Adapter<MultiItemViewHolder>() {
        var data: List<BottomSheetData>? = null

        override fun onBindViewHolder(holder: MultiItemViewHolder, position: Int) {
            val item = data?.getOrNull(position)
            val title = item?.title ?: ""
            holder.setText(title)
            if (titleEnabled == false && position == 0) {
                holder.hideDivider()
                holder.setTopRadiusBG()
            }
            // The icon is only applied when the row has one; the holder never clears an icon shown
            // for an earlier position.
            item?.icon?.let {
                holder.setDrawableIcon(it)
            }
            holder.setOnClickListener { clickedView ->
                ViewTracker.trackClick(clickedView)
                try {
                    // updateStyle runs first. If Text_Subtitle1 defines a text color, its
                    // setTextAppearance call replaces the color, and the setTextColor that follows
                    // applies R.color.color_D89F00_F0B90B again along with the background. Both
                    // the tick and the selected state are set before the delayed dismissal.
                    updateStyle(item, holder)
                    holder.setTextColor(R.color.color_D89F00_F0B90B)
                    holder.setTickOnClick()
                    holder.setSelectedBG()
                    onClickItem(position, data?.get(position)?.title)
                } finally {
                    ClickTrace.end(ClickTrace.Type.Clicked)
                }
            }
        }

        override fun getItemCount(): Int {
            return data?.size ?: 0
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MultiItemViewHolder {
            return MultiItemViewHolder(parent.context, parent)
        }

        /**
         * Applies the selected color, the Text_Subtitle1 appearance and the tick image, all
         * resolved through the fragment's resources and context; item is not used.
         */
        private fun updateStyle(item: BottomSheetData?, holder: MultiItemViewHolder) {
            holder.itemView.findViewById<TextView>(R.id.title_view)!!.apply {
                setTextColor(this@ListBottomSheetDialogFragment.resources.getColorStateList(R.color.color_D89F00_F0B90B))
            }
            holder.itemView.findViewById<TextView>(R.id.title_view)!!.apply {
                setTextAppearance(this@ListBottomSheetDialogFragment.context, R.style.Text_Subtitle1)
            }
            holder.itemView.findViewById<ImageView>(R.id.image_view)!!.apply {
                visibility = View.VISIBLE
            }

        }
    }

    class GridViewHolder(ctx: Context, group: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(ctx)
            .inflate(R.layout.uikit_dialog_actionsheet_grid_item, group, false)
    ) {

        fun setText(text: CharSequence?) {
            itemView.findViewById<TextView>(R.id.title_view)!!.apply {
                this.text = text
            }
        }

        /**
         * Passes the drawable to BNCRoundImageView.setImage even when it is null.
         */
        fun setImage(drawable: Drawable?) {
            itemView.findViewById<BNCRoundImageView>(R.id.image_view)!!.apply {
                setImage(drawable)
            }
        }

        fun setOnClickListener(onClickListener: View.OnClickListener) {
            itemView.setOnClickListener(onClickListener)
        }
    }

    inner class GridAdapter : RecyclerView.Adapter<GridViewHolder>() {
        var data: List<BottomSheetData>? = null

        override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
            val item = data?.getOrNull(position)
            val title = item?.title ?: ""
            holder.setText(title)
            // Grid rows get no selection styling. A tap goes straight to onClickItem with the
            // title of the item captured at bind time.
            holder.setImage(item?.icon)
            holder.setOnClickListener { clickedView ->
                ViewTracker.trackClick(clickedView)
                try {
                    onClickItem(position, item?.title)
                } finally {
                    ClickTrace.end(ClickTrace.Type.Clicked)
                }
            }
        }

        override fun getItemCount(): Int {
            // With null data the grid shows no cells; the span count computed in onViewCreated
            // still depends on items.
            return data?.size ?: 0
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): GridViewHolder {
            return GridViewHolder(parent.context, parent)
        }
    }
}
