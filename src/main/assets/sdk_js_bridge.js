// Placeholder for the bridge script that BinanceWebViewClient injects into pages.
