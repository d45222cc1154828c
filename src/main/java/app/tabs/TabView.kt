package app.tabs

/**
 * 滑动更新组件代理
 */
interface TabView : TabSelectionListener
