/*
 * Implements java.io.FileFilter by calling the function stored under the unqualified symbol accept
 * in the methods map with this object and the file, and returning its result as a primitive
 * boolean. If no function is stored, the call throws UnsupportedOperationException.
 */
package lordaro.impl.java.io;

import clojure.lang.IFn;
import clojure.lang.IMeta;
import clojure.lang.IObj;
import clojure.lang.Symbol;

import java.util.Map;

import sci.impl.types.IReified;

public class FileFilter implements java.io.FileFilter, IReified, IMeta, IObj {
  private Map _methods;
  private Object _interfaces;
  private Object _protocols;

  public FileFilter() {
  }
  public FileFilter(Map methods_, Object interfaces_, Object protocols_) {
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
    * The (boolean) cast unboxes a Boolean, so the stored function must return true or false: nil
    * causes NullPointerException and any other value ClassCastException, since Clojure truthiness
    * is not applied.
    */
   public boolean accept(java.io.File file){
    final IFn f = (IFn)_methods.get(_sym_accept);
    if(f != null)
        return (boolean)f.invoke(this, file);
    throw new UnsupportedOperationException("No implementation of method found: accept [java.io.File :boolean]");
   }

  private static Symbol _sym_accept = Symbol.intern(null,"accept");
}
