/*
 * Implements clojure.lang.Seqable by fetching the function stored under the unqualified symbol seq
 * in the methods map and invoking it with this object as its only argument. If that entry is
 * absent, the call throws UnsupportedOperationException.
 */
package lordaro.impl.clojure.lang;

import clojure.lang.IFn;
import clojure.lang.IMeta;
import clojure.lang.IObj;
import clojure.lang.ISeq;
import clojure.lang.Symbol;

import java.util.Map;

import sci.impl.types.IReified;

public class Seqable implements clojure.lang.Seqable, IReified, IMeta, IObj {
  private Map _methods;
  private Object _interfaces;
  private Object _protocols;

  public Seqable() {
  }
  public Seqable(Map methods_, Object interfaces_, Object protocols_) {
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
    * The result must be an ISeq or nil; nil comes back as null, and any other type throws
    * ClassCastException at the cast.
    */
   public ISeq seq(){
    final IFn f = (IFn)_methods.get(_sym_seq);
    if(f != null)
        return (ISeq)f.invoke(this);
    throw new UnsupportedOperationException("No implementation of method found: seq [clojure.lang.ISeq]");
   }

  private static Symbol _sym_seq = Symbol.intern(null,"seq");
}
