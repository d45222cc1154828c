package app.ui.layout

/**
 *@Desc    定义Layout小部件的布局模式
 **/

enum class LayoutMode {
    /**
     * Fills the parent, like match_parent.
     */
    MODE_MATCH_EDGE,    // match_parent
    MODE_WRAP_CONTENT,  // wrap_Content
    /**
     * Uses a fixed size instead of measuring content.
     */
    MODE_EXACTLY        // 固定大小
}
