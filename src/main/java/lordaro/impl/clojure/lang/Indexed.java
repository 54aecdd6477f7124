/*
 * Implements clojure.lang.Indexed by delegation: nth and count each fetch the function stored
 * under the matching unqualified symbol in the methods map and call it with this object and the
 * caller's arguments. If a method has no function, the call throws UnsupportedOperationException
 * naming that method. The other fields only hold values for the getters and metadata.
 */
package lordaro.impl.clojure.lang;

import clojure.lang.IFn;
import clojure.lang.IMeta;
import clojure.lang.IObj;
import clojure.lang.Symbol;

import java.util.Map;

import sci.impl.types.IReified;

public class Indexed implements clojure.lang.Indexed, IReified, IMeta, IObj {
  private Map _methods;
  private Object _interfaces;
  private Object _protocols;

  public Indexed() {
  }
  public Indexed(Map methods_, Object interfaces_, Object protocols_) {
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
    * Both nth overloads look up the same nth symbol, so one stored function must handle three
    * arguments (this, index, notFound) and two (this, index); the int index is boxed before the
    * call.
    */
   public Object nth(int index, java.lang.Object notFound){
    final IFn f = (IFn)_methods.get(_sym_nth);
    if(f != null)
        return f.invoke(this, index, notFound);
    throw new UnsupportedOperationException("No implementation of method found: nth [:int java.lang.Object java.lang.Object]");
   }

   public Object nth(int index){
    final IFn f = (IFn)_methods.get(_sym_nth);
    if(f != null)
        return f.invoke(this, index);
    throw new UnsupportedOperationException("No implementation of method found: nth [:int java.lang.Object]");
   }

   /**
    * intValue keeps only the low 32 bits, so a Long result of 4294967299 (2^32 + 3) comes back as
    * a count of 3.
    */
   public int count(){
    final IFn f = (IFn)_methods.get(_sym_count);
    // The result may be any Number (a Long from the runtime); it is narrowed to int.
    if(f != null)
        return ((Number)f.invoke(this)).intValue();
    throw new UnsupportedOperationException("No implementation of method found: count [:int]");
   }

  private static Symbol _sym_nth = Symbol.intern(null,"nth");
  private static Symbol _sym_count = Symbol.intern(null,"count");
}
