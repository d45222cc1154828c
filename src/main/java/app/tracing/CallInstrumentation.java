/*
 * Intercepts okhttp's synchronous execute and asynchronous enqueue, plus the callback's onResponse
 * and onFailure, and moves one web request trace per Request through them. Each entry point
 * delegates untouched, or returns, while the agent is inactive. A RequestTrace built in PRE_EXEC
 * goes to notifyPreExec, which may register a WebRequestAction in TracedRequests.byRequest keyed
 * by the Request. Completion paths go through finishTrace, which stamps the outcome and sends the
 * same trace back through notifyPreExec to update it and, once completed, remove and finish it.
 */
package app.tracing;

import services.ServiceLocator;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

import agent.Action;
import agent.ProcessStep;
import agent.CaptureSwitch;
import agent.EventKinds;
import agent.AgentState;

/**
 * Wraps okhttp Call.enqueue/execute and Callback results so each request gets a web request trace
 * keyed by its Request in TracedRequests.byRequest.
 */
public class CallInstrumentation {

    /**
     * Only a failure of enqueue itself is recorded here; the queued call's later outcome arrives
     * through onResponse or onFailure, which find the trace by call.request().
     */
    public static void enqueue(okhttp3.Call call, okhttp3.Callback responseCallback) {
        if (!AgentState.active.get()) {
            call.enqueue(responseCallback);
            return;
        }
        if(call == null) {
            return;
        }

        // onRequest
        RequestTrace cfg = new RequestTrace(call.request(), CallMethod.enqueue, TracePhase.PRE_EXEC, 0);
        // This call sits outside the try, so an exception while registering the trace reaches the
        // caller without an error phase being recorded.
        notifyPreExec(cfg);

        try {
            call.enqueue(responseCallback);
        } catch (RuntimeException throwable) {
            // onError
            finishTrace(cfg, 0, throwable.toString(), TracePhase.POST_EXEC_ERR);
            // propagate error
            throw throwable;
        }
    }

    /**
     * Start and end happen within this one call, so the trace is finished here with the response
     * code and message, or with code 0 and the exception text before the exception is rethrown.
     */
    public static Response execute(okhttp3.Call call) throws IOException {
        if (!AgentState.active.get()) {
            return call.execute();
        }
        if(call == null) {
            return null;
        }

        // onRequest
        RequestTrace cfg = new RequestTrace(call.request(), CallMethod.execute, TracePhase.PRE_EXEC, 0);

        Response retVal;
        try {
            // Unlike in enqueue, this call is inside the try, so a failure while registering is
            // also recorded as POST_EXEC_ERR before it propagates.
            notifyPreExec(cfg);
            retVal = call.execute();

            // onResponse
            cfg.setResponse(retVal);
            // Server-Timing is parsed before finishTrace so that the completed trace carries the
            // value.
            cfg.parseServerTiming(retVal.headers("Server-Timing"));
            finishTrace(cfg, retVal.code(), retVal.message(), TracePhase.POST_EXEC_OK);
        } catch (Exception throwable) {
            // onError
            finishTrace(cfg, 0, throwable.toString(), TracePhase.POST_EXEC_ERR);
            // propagate error
            throw throwable;
        }

        return retVal;
    }

    /**
     * A failure for a request that has no registered entry, such as one skipped at enqueue, is
     * ignored.
     */
    public static void onFailure(okhttp3.Call call, IOException e) {
        if (!AgentState.active.get()) {
            return;
        }
        if(call == null) {
            return;
        }

        // look up the trace registered for this request
        WebRequestAction trace = TracedRequests.byRequest.get(call.request());
        if (trace != null) {
            finishTrace(trace.clientTrace, 0, e.toString(), TracePhase.POST_EXEC_ERR);
        }
    }

    public static void onResponse(okhttp3.Call call, Response response) {
        if (!AgentState.active.get()) {
            return;
        }
        if(call == null) {
            return;
        }

        // look up the trace registered for this request
        WebRequestAction trace = TracedRequests.byRequest.get(call.request());
        if (trace != null) {

            // onResponse
            ((RequestTrace)trace.clientTrace).setResponse(response);
            trace.clientTrace.parseServerTiming(response.headers("Server-Timing"));
            finishTrace(trace.clientTrace, response.code(), response.message(), TracePhase.POST_EXEC_OK);
        }
    }

    /**
     * Handles every phase: a PRE_EXEC trace with no entry may create one, and any trace that has
     * an entry updates it and is finished once the entry reports completed.
     */
    public static void notifyPreExec(RequestTrace clientTrace) {
        if (clientTrace.request == null || !ClickTrace.configuration.webRequestTracking) {
            // nothing to trace without a request or while web request tracking is off
            return;
        }
        if (AgentState.debugLogging) {
            app.logging.Logger.INSTANCE.d("caa-aOkCallback", String.format("%s of %s of %s to %s (%d)",
                clientTrace.phase, clientTrace.operation, Request.class.getName(), clientTrace.getUrl(),
                clientTrace.request.hashCode()));
        }
        // look up the trace registered for this request
        WebRequestAction trace = TracedRequests.byRequest.get(clientTrace.request);
        // Entries are created only in PRE_EXEC, so a POST_EXEC call for an unregistered request
        // leaves trace null and does nothing.
        if (trace == null && TracePhase.PRE_EXEC == clientTrace.phase) {
            // start a web request trace for the instrumented okhttp call
            Request request = clientTrace.request;
            if (request != null) {
                if (!ClickTrace.initialized.get()) {
                    if (AgentState.debugLogging) {
                        app.logging.Logger.INSTANCE.d("caa-aOkInterceptor", "OneAgent not correctly initialized");
                    }
                } else if (CaptureSwitch.isCapturing()
                        && config.AgentConfig.getInstance().eventFilter.isEnabled(EventKinds.WEB_REQUEST)) {
                    // A request already carrying this header gets no entry, so its later phases
                    // find nothing to update.
                    if (request.header("x-dynatrace") != null) {
                        // already tagged, leave it alone
                        if (AgentState.debugLogging) {
                            app.logging.Logger.INSTANCE.d("caa-aOkInterceptor",
                                String.format("Ignore WR %s to %s (hc=%d)", Request.class.getName(), clientTrace.getUrl(),
                                clientTrace.request.hashCode()));
                        }
                    } else {
                        if (AgentState.debugLogging) {
                            app.logging.Logger.INSTANCE.d("caa-aOkInterceptor",
                                String.format("Add WR %s to %s (hc=%d)", Request.class.getName(), clientTrace.getUrl(),
                                clientTrace.request.hashCode()));
                        }
                        if (ClickTrace.configuration.webRequestTracking) {
                            ProcessStep step = ProcessStep.current;
                            Action action;
                            // Without a current step, or an action on it, the service locator
                            // supplies the action; if that is null too, nothing is registered.
                            if (step == null || (action = step.currentAction()) == null) {
                                action = ServiceLocator.fallbackAction();
                            }
                            if (action != null) {
                                trace = new WebRequestAction(step, action.identifier);
                                trace.clientTrace = clientTrace;
                                trace.action = action;
                                synchronized (TracedRequests.byRequest) {
                                    TracedRequests.byRequest.put(request, trace);
                                }
                            }
                        }
                    }
                }
            }
        }
        if (trace != null) {
            trace.update(clientTrace);
            // The entry is removed before finish so that a later callback for the same request
            // finds nothing and does nothing.
            if (trace.completed) {
                synchronized (TracedRequests.byRequest) {
                    TracedRequests.byRequest.remove(clientTrace.request);
                }
                trace.finish(clientTrace);
            }
        }
    }

    /**
     * Stamps status, message and phase, then reuses notifyPreExec so ending a request follows the
     * same lookup and update path as starting it; a null trace is ignored.
     */
    public static void finishTrace(ClientTrace trace, int statusCode, String errorMessage, TracePhase phase) {
        if(trace == null) {
            return;
        }
        trace.statusCode = statusCode;
        trace.errorMessage = errorMessage;
        trace.phase = phase;
        // Every trace passed here must be a RequestTrace or the cast throws ClassCastException.
        notifyPreExec((RequestTrace) trace);
    }

}
