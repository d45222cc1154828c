/*
 * Holds the state of one traced client call (operation, phase, status, message, start and end
 * times, and the Server-Timing description) for subclasses that supply the URL, host, content type
 * and message.
 */
package app.tracing;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class ClientTrace {
    /**
     * dtSInfo description taken from the Server-Timing response header
     */
    public String serverTiming;
    public long startNanos;
    public long endNanos;
    /**
     * Event type
     */
    public CallMethod operation;
    /**
     * Event sub-phase
     */
    public TracePhase phase;
    /**
     * Web request status code
     */
    public int statusCode;
    /**
     * Web request response message or exception message
     */
    public String errorMessage;
    public String name;
    public boolean enabled;

    /**
     * Start and end times begin at -1, the trace starts enabled, and serverTiming stays null until
     * parseServerTiming sets it.
     */
    public ClientTrace(CallMethod operation, TracePhase phase, int statusCode) {
        this.operation = operation;
        this.startNanos = -1;
        this.endNanos = -1;
        this.phase = phase;
        this.statusCode = statusCode;
        this.enabled = true;
        this.serverTiming = null;
    }

    /**
     * Uses the first value containing dtSInfo;desc=, with or without a quote, capturing up to the
     * next quote, semicolon or end: dtSInfo;desc="abc";dur=5 gives abc. Text longer than 50
     * characters is cut to 50, and a null list or no match sets serverTiming to null, overwriting
     * any earlier value.
     */
    public void parseServerTiming(List<String> serverTimingList) {
        Pattern timingRegex = Pattern.compile("(?:dtSInfo;desc=\"?)(.*?)(?:\"|;|$)");
        String timingText = null;

        if(serverTimingList != null) {
            for(String timing : serverTimingList) {
                final Matcher matcher = timingRegex.matcher(timing);
                if (matcher.find()) {
                    timingText = matcher.group(1);
                    if(timingText != null && timingText.length() > 50)
                        timingText = timingText.substring(0, 50);
                    break;
                }
            }
        }
        this.serverTiming = timingText;
    }

    public abstract String getUrl();

    public abstract String getContentType();

    public abstract String getMessage();

    public abstract String getHost();

    /**
     * Yields text such as POST_EXEC_OK of host.execute to url.
     */
    @Override
    public String toString() {
        return String.format(
            "%s of %s.%s to %s",
            phase,
            getHost(),
            operation, // okHttp event
            getUrl()
        );
    }
}
