/*
 * Implements clojure.lang.IReduce by delegation: each reduce call looks up the function stored
 * under the unqualified symbol reduce in the methods map and calls it with this object first, then
 * the caller's arguments. If no function is stored, the call throws UnsupportedOperationException.
 * The interface, method and protocol values are kept as given and returned by the getters.
 */
package lordaro.impl.clojure.lang;

import clojure.lang.IFn;
import clojure.lang.IMeta;
import clojure.lang.IObj;
import clojure.lang.Symbol;

import java.util.Map;

import sci.impl.types.IReified;

public class IReduce implements clojure.lang.IReduce, IReified, IMeta, IObj {
  /**
   * Stays null after the no-argument constructor, so reduce then fails with NullPointerException
   * at the lookup, before the unsupported-method check.
   */
  private Map _methods;
  private Object _interfaces;
  private Object _protocols;

  public IReduce() {
  }
  public IReduce(Map methods_, Object interfaces_, Object protocols_) {
    _methods = methods_;
    _interfaces = interfaces_;
    _protocols = protocols_;
  }

  private clojure.lang.IPersistentMap _meta;

  public final clojure.lang.IPersistentMap meta() {
    return _meta;
  }

  /**
   * Stores the map on this same instance and returns it, so every holder of the reference sees the
   * new metadata.
   */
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



   public Object reduce(clojure.lang.IFn reducer){
    final IFn f = (IFn)_methods.get(_sym_reduce);
    if(f != null)
        return f.invoke(this, reducer);
    throw new UnsupportedOperationException("No implementation of method found: reduce [clojure.lang.IFn java.lang.Object]");
   }

   public Object reduce(clojure.lang.IFn reducer ,java.lang.Object start){
    final IFn f = (IFn)_methods.get(_sym_reduce);
    if(f != null)
        return f.invoke(this, reducer ,start);
    throw new UnsupportedOperationException("No implementation of method found: reduce [clojure.lang.IFn java.lang.Object java.lang.Object]");
   }

  private static Symbol _sym_reduce = Symbol.intern(null,"reduce");
}
