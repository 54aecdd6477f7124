/*
 * Implements clojure.lang.Reversible by calling the function stored under the unqualified symbol
 * rseq in the methods map, passing this object and casting the result to ISeq. If no function is
 * stored, the call throws UnsupportedOperationException.
 */
package lordaro.impl.clojure.lang;

import clojure.lang.IFn;
import clojure.lang.IMeta;
import clojure.lang.IObj;
import clojure.lang.ISeq;
import clojure.lang.Symbol;

import java.util.Map;

import sci.impl.types.IReified;

public class Reversible implements clojure.lang.Reversible, IReified, IMeta, IObj {
  private Map _methods;
  private Object _interfaces;
  private Object _protocols;

  public Reversible() {
  }
  public Reversible(Map methods_, Object interfaces_, Object protocols_) {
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
    * A nil from the stored function is returned as null; any other non-ISeq value throws
    * ClassCastException at the cast.
    */
   public ISeq rseq(){
    final IFn f = (IFn)_methods.get(_sym_rseq);
    if(f != null)
        return (ISeq)f.invoke(this);
    throw new UnsupportedOperationException("No implementation of method found: rseq [clojure.lang.ISeq]");
   }

  private static Symbol _sym_rseq = Symbol.intern(null,"rseq");
}
