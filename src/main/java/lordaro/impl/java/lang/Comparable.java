/*
 * Implements java.lang.Comparable by looking up a function under an unqualified symbol in a map
 * supplied at construction and calling it with the receiver followed by the method's arguments;
 * the interface and protocol objects and the metadata are only stored and handed back.
 */
package lordaro.impl.java.lang;

import clojure.lang.IFn;
import clojure.lang.IMeta;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.Symbol;

import java.util.Map;

import sci.impl.types.IReified;

// Dispatches interface methods to the functions in the methods map, keyed by method name.
public class Comparable implements java.lang.Comparable, IReified, IMeta, IObj {
    private Map _methods;
    private Object _interfaces;
    private Object _protocols;
    /**
     * Metadata is held here and replaced in place by withMeta, which returns this same instance
     * rather than a new one.
     */
    private IPersistentMap _meta;
    private static Symbol _sym_compareTo = Symbol.intern(null, "compareTo");
    public Comparable() { }
    public Comparable(Map mmap, Object iface, Object protocols) {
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
    public int compareTo(Object other) { 
        IFn fn = (IFn)this._methods.get(_sym_compareTo);
        if(fn != null){ 
            // The result may be any Number (a Long from the runtime); it is narrowed to int.
            return ((Number)fn.invoke(this, other)).intValue();
        }
        throw new UnsupportedOperationException("No implementation of method found: compareTo [java.lang.Object :int]");
    }
}
