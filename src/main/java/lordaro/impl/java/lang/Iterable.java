/*
 * Implements java.lang.Iterable by dispatching iterator, spliterator and forEach to functions
 * stored in a map under unqualified symbols, each called with the receiver first. Only iterator is
 * mandatory: without its function it throws, while the other two fall back to the interface
 * defaults.
 */
package lordaro.impl.java.lang;

import clojure.lang.IFn;
import clojure.lang.IMeta;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.Symbol;

import java.util.Iterator;
import java.util.Map;
import java.util.Spliterator;
import java.util.function.Consumer;

import sci.impl.types.IReified;

// Dispatches interface methods to the functions in the methods map, keyed by method name.
public class Iterable implements java.lang.Iterable, IReified, IMeta, IObj {
    private Map _methods;
    private Object _interfaces;
    private Object _protocols;
    private IPersistentMap _meta;
    private static Symbol _sym_iterator = Symbol.intern(null, "iterator");
    private static Symbol _sym_spliterator = Symbol.intern(null, "spliterator");
    private static Symbol _sym_forEach = Symbol.intern(null, "forEach");
    public Iterable() { }
    /**
     * The map is used as given; with the no-argument constructor it stays null, so dispatch relies
     * on this constructor having been used.
     */
    public Iterable(Map mmap, Object iface, Object protocols) {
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
    public Iterator iterator() { 
        IFn fn = (IFn)this._methods.get(_sym_iterator);
        if(fn != null){ 
            return (Iterator)fn.invoke(this);
        }
        throw new UnsupportedOperationException("No implementation of method found: iterator [java.util.Iterator]");
    }
    public Spliterator spliterator() { 
        IFn fn = (IFn)this._methods.get(_sym_spliterator);
        if(fn != null){ 
            return (Spliterator)fn.invoke(this);
        }
            // The interface default builds on iterator(), so without a spliterator function the
            // elements still come from the mapped iterator function.
            return java.lang.Iterable.super.spliterator();
    }
    public void forEach(Consumer action) { 
        IFn fn = (IFn)this._methods.get(_sym_forEach);
        if(fn != null){ 
            fn.invoke(this, action);
            return;
        }
        // Falls back the same way, walking what iterator() yields and passing each element to
        // action.
        java.lang.Iterable.super.forEach(action);
    }
}
