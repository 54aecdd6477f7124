/*
 * Implements java.util.Map.Entry by dispatching each method, including equals and hashCode, to a
 * function stored in a map under the method's unqualified name and called with the receiver first.
 * Every method throws UnsupportedOperationException when its function is absent, so the map must
 * cover each method that callers will reach. Overloads share one symbol and are told apart only by
 * how many arguments the function receives.
 */
package lordaro.impl.java.util;

import clojure.lang.IFn;
import clojure.lang.IMeta;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.Symbol;

import java.util.Comparator;
import java.util.Map;

import sci.impl.types.IReified;

// Dispatches interface methods to the functions in the methods map, keyed by method name.
public class Map$Entry implements Map.Entry, IReified, IMeta, IObj {
    private Map _methods;
    private Object _interfaces;
    private Object _protocols;
    private IPersistentMap _meta;
    /**
     * equals and hashCode are dispatched like any other method, so the identity-based versions
     * from Object never apply.
     */
    private static Symbol _sym_equals = Symbol.intern(null, "equals");
    private static Symbol _sym_hashCode = Symbol.intern(null, "hashCode");
    private static Symbol _sym_copyOf = Symbol.intern(null, "copyOf");
    private static Symbol _sym_getValue = Symbol.intern(null, "getValue");
    private static Symbol _sym_getKey = Symbol.intern(null, "getKey");
    private static Symbol _sym_setValue = Symbol.intern(null, "setValue");
    private static Symbol _sym_comparingByKey = Symbol.intern(null, "comparingByKey");
    private static Symbol _sym_comparingByValue = Symbol.intern(null, "comparingByValue");
    public Map$Entry() { }
    public Map$Entry(Map mmap, Object iface, Object protocols) {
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
    public boolean equals(Object o) { 
        IFn fn = (IFn)this._methods.get(_sym_equals);
        if(fn != null){ 
            // The function must return a java.lang.Boolean for this cast; in a hash-based
            // collection both the equals and hashCode functions are needed, because a missing one
            // throws on lookup.
            return (Boolean)fn.invoke(this, o);
        }
        throw new UnsupportedOperationException("No implementation of method found: equals [java.lang.Object :boolean]");
    }
    public int hashCode() { 
        IFn fn = (IFn)this._methods.get(_sym_hashCode);
        if(fn != null){ 
            // The result may be any Number (a Long from the runtime); it is narrowed to int.
            return ((Number)fn.invoke(this)).intValue();
        }
        throw new UnsupportedOperationException("No implementation of method found: hashCode [:int]");
    }
    public Map.Entry copyOf(Map.Entry entry) { 
        IFn fn = (IFn)this._methods.get(_sym_copyOf);
        if(fn != null){ 
            // copyOf is an instance method here, so the function receives the receiver and then
            // the entry to copy.
            return (Map.Entry)fn.invoke(this, entry);
        }
        throw new UnsupportedOperationException("No implementation of method found: copyOf [java.util.Map$Entry java.util.Map$Entry]");
    }
    public Object getValue() { 
        IFn fn = (IFn)this._methods.get(_sym_getValue);
        if(fn != null){ 
            return fn.invoke(this);
        }
        throw new UnsupportedOperationException("No implementation of method found: getValue [java.lang.Object]");
    }
    public Object getKey() { 
        IFn fn = (IFn)this._methods.get(_sym_getKey);
        if(fn != null){ 
            return fn.invoke(this);
        }
        throw new UnsupportedOperationException("No implementation of method found: getKey [java.lang.Object]");
    }
    public Object setValue(Object value) { 
        IFn fn = (IFn)this._methods.get(_sym_setValue);
        if(fn != null){ 
            // The function decides whether the entry changes; its result is returned as the
            // previous value without any check.
            return fn.invoke(this, value);
        }
        throw new UnsupportedOperationException("No implementation of method found: setValue [java.lang.Object java.lang.Object]");
    }
    public Comparator comparingByKey(Comparator comparator) { 
        IFn fn = (IFn)this._methods.get(_sym_comparingByKey);
        if(fn != null){ 
            // Both comparingByKey overloads look up the same symbol: this one calls the function
            // with (this, comparator), the no-argument one with (this) alone, so a function with
            // both arities serves both.
            return (Comparator)fn.invoke(this, comparator);
        }
        throw new UnsupportedOperationException("No implementation of method found: comparingByKey [java.util.Comparator java.util.Comparator]");
    }
    public Comparator comparingByKey() { 
        IFn fn = (IFn)this._methods.get(_sym_comparingByKey);
        if(fn != null){ 
            // Calling with one argument means a function defined only for two arguments fails here
            // with an arity error.
            return (Comparator)fn.invoke(this);
        }
        throw new UnsupportedOperationException("No implementation of method found: comparingByKey [java.util.Comparator]");
    }
    public Comparator comparingByValue() { 
        IFn fn = (IFn)this._methods.get(_sym_comparingByValue);
        if(fn != null){ 
            return (Comparator)fn.invoke(this);
        }
        throw new UnsupportedOperationException("No implementation of method found: comparingByValue [java.util.Comparator]");
    }
    public Comparator comparingByValue(Comparator comparator) { 
        // comparingByValue shares one symbol the same way, with the comparator as a second
        // argument only in this overload.
        IFn fn = (IFn)this._methods.get(_sym_comparingByValue);
        if(fn != null){ 
            return (Comparator)fn.invoke(this, comparator);
        }
        throw new UnsupportedOperationException("No implementation of method found: comparingByValue [java.util.Comparator java.util.Comparator]");
    }
}
