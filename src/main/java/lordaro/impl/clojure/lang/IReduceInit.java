/*
 * Implements clojure.lang.IReduceInit by looking up a function under the unqualified symbol reduce
 * in the methods map and calling it with this object, the reducer and the start value. If no
 * function is stored, the call throws UnsupportedOperationException. Metadata is kept on the
 * instance itself.
 */
package lordaro.impl.clojure.lang;

import clojure.lang.IFn;
import clojure.lang.IMeta;
import clojure.lang.IObj;
import clojure.lang.Symbol;

import java.util.Map;

import sci.impl.types.IReified;

public class IReduceInit implements clojure.lang.IReduceInit, IReified, IMeta, IObj {
  private Map _methods;
  private Object _interfaces;
  private Object _protocols;

  public IReduceInit() {
  }
  public IReduceInit(Map methods_, Object interfaces_, Object protocols_) {
    _methods = methods_;
    _interfaces = interfaces_;
    _protocols = protocols_;
  }

  private clojure.lang.IPersistentMap _meta;

  public final clojure.lang.IPersistentMap meta() {
    return _meta;
  }

  public final IObj withMeta(final clojure.lang.IPersistentMap meta_) {
    _meta = meta_;
    return this;
  }

  public final Object getInterfaces() {
    return _interfaces;
  }
  public final Object getMethods() {
    return _methods;
  }
  public final Object getProtocols() {
    return _protocols;
  }



   /**
    * The stored function receives three values (this, reducer, start), so it must accept that
    * arity; the start value is passed through unchanged.
    */
   public Object reduce(clojure.lang.IFn reducer ,java.lang.Object start){
    final IFn f = (IFn)_methods.get(_sym_reduce);
    if(f != null)
        return f.invoke(this, reducer ,start);
    throw new UnsupportedOperationException("No implementation of method found: reduce [clojure.lang.IFn java.lang.Object java.lang.Object]");
   }

  private static Symbol _sym_reduce = Symbol.intern(null,"reduce");
}
