/*
 * Implements java.net.http.WebSocket.Listener by routing each callback to a function stored under
 * its method name, calling it with the receiver, the WebSocket and the callback's arguments. A
 * callback with no function falls back to the Listener default, so a map may hold only the events
 * it cares about. Results of the returning callbacks are cast to CompletionStage, so each
 * function's value must be one or null.
 */
package lordaro.impl.java.net.http;

import clojure.lang.IFn;
import clojure.lang.IMeta;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.Symbol;

import java.net.http.WebSocket;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.CompletionStage;

import sci.impl.types.IReified;

// Dispatches interface methods to the functions in the methods map, keyed by method name.
public class WebSocket$Listener implements WebSocket.Listener, IReified, IMeta, IObj {
    private Map _methods;
    private Object _interfaces;
    private Object _protocols;
    private IPersistentMap _meta;
    /**
     * Keys are unqualified symbols, so the map must use bare names such as onText; a namespaced
     * symbol is a different key and leaves the default in force.
     */
    private static Symbol _sym_onClose = Symbol.intern(null, "onClose");
    private static Symbol _sym_onOpen = Symbol.intern(null, "onOpen");
    private static Symbol _sym_onText = Symbol.intern(null, "onText");
    private static Symbol _sym_onBinary = Symbol.intern(null, "onBinary");
    private static Symbol _sym_onPing = Symbol.intern(null, "onPing");
    private static Symbol _sym_onPong = Symbol.intern(null, "onPong");
    private static Symbol _sym_onError = Symbol.intern(null, "onError");
    public WebSocket$Listener() { }
    public WebSocket$Listener(Map mmap, Object iface, Object protocols) {
        this._methods = mmap;
        this._interfaces = iface;
        this._protocols = protocols;
    }
    public final IPersistentMap meta() {
        return this._meta;
    }
    public final IObj withMeta(IPersistentMap m) {
        this._meta = m;
        return this;
    }
    public final Object getInterfaces() {
        return this._interfaces;
    }
    public final Object getMethods() {
        return this._methods;
    }
    public final Object getProtocols() {
        return this._protocols;
    }
    public CompletionStage onClose(WebSocket webSocket, int statusCode, String reason) { 
        IFn fn = (IFn)this._methods.get(_sym_onClose);
        if(fn != null){ 
            // statusCode is boxed to an Integer before being passed, so the function receives a
            // boxed number.
            return (CompletionStage)fn.invoke(this, webSocket, statusCode, reason);
        }
            return WebSocket.Listener.super.onClose(webSocket, statusCode, reason);
    }
    public void onOpen(WebSocket webSocket) { 
        IFn fn = (IFn)this._methods.get(_sym_onOpen);
        if(fn != null){ 
            // Whatever the function returns is discarded, since onOpen is void.
            fn.invoke(this, webSocket);
            return;
        }
        WebSocket.Listener.super.onOpen(webSocket);
    }
    public CompletionStage onText(WebSocket webSocket, CharSequence data, boolean last) { 
        IFn fn = (IFn)this._methods.get(_sym_onText);
        if(fn != null){ 
            // last is boxed to a Boolean; it marks whether data is the final part of a message, so
            // a function may see one message spread over several calls.
            return (CompletionStage)fn.invoke(this, webSocket, data, last);
        }
            return WebSocket.Listener.super.onText(webSocket, data, last);
    }
    public CompletionStage onBinary(WebSocket webSocket, ByteBuffer data, boolean last) { 
        IFn fn = (IFn)this._methods.get(_sym_onBinary);
        if(fn != null){ 
            return (CompletionStage)fn.invoke(this, webSocket, data, last);
        }
            return WebSocket.Listener.super.onBinary(webSocket, data, last);
    }
    public CompletionStage onPing(WebSocket webSocket, ByteBuffer message) { 
        IFn fn = (IFn)this._methods.get(_sym_onPing);
        if(fn != null){ 
            return (CompletionStage)fn.invoke(this, webSocket, message);
        }
            return WebSocket.Listener.super.onPing(webSocket, message);
    }
    public CompletionStage onPong(WebSocket webSocket, ByteBuffer message) { 
        IFn fn = (IFn)this._methods.get(_sym_onPong);
        if(fn != null){ 
            return (CompletionStage)fn.invoke(this, webSocket, message);
        }
            // onPing and onPong follow the same pattern, with the message buffer as the only extra
            // argument after the WebSocket.
            return WebSocket.Listener.super.onPong(webSocket, message);
    }
    public void onError(WebSocket webSocket, Throwable error) { 
        IFn fn = (IFn)this._methods.get(_sym_onError);
        if(fn != null){ 
            // The error is only handed to the function; nothing is rethrown here, and any value it
            // returns is dropped.
            fn.invoke(this, webSocket, error);
            return;
        }
        WebSocket.Listener.super.onError(webSocket, error);
    }
}
