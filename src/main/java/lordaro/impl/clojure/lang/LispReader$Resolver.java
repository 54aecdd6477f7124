/*
 * Implements the Clojure reader's Resolver callbacks by delegation: resolveClass, resolveVar,
 * currentNS and resolveAlias each look up a function under an unqualified symbol of the same name
 * in the methods map, invoke it with this object and any symbol argument, and cast the result to
 * Symbol. A missing function raises UnsupportedOperationException naming the method. The four
 * methods share only the map, so their call order does not matter.
 */
package lordaro.impl.clojure.lang;

import clojure.lang.IFn;
import clojure.lang.IMeta;
import clojure.lang.IObj;
import clojure.lang.Symbol;

import java.util.Map;

import sci.impl.types.IReified;

public class LispReader$Resolver implements clojure.lang.LispReader.Resolver, IReified, IMeta, IObj {
  private Map _methods;
  private Object _interfaces;
  private Object _protocols;

  public LispReader$Resolver() {
  }
  public LispReader$Resolver(Map methods_, Object interfaces_, Object protocols_) {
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
    * A nil result passes through the cast as null; any non-Symbol result throws ClassCastException
    * here, inside this adapter.
    */
   public Symbol resolveClass(Symbol sym){
    final IFn f = (IFn)_methods.get(_sym_resolveClass);
    if(f != null)
        return (Symbol)f.invoke(this, sym);
    throw new UnsupportedOperationException("No implementation of method found: resolveClass [clojure.lang.Symbol clojure.lang.Symbol]");
   }

   public Symbol resolveVar(Symbol sym){
    final IFn f = (IFn)_methods.get(_sym_resolveVar);
    if(f != null)
        return (Symbol)f.invoke(this, sym);
    throw new UnsupportedOperationException("No implementation of method found: resolveVar [clojure.lang.Symbol clojure.lang.Symbol]");
   }

   /**
    * Unlike the other three methods, this passes only this to the stored function, so that
    * function must accept a single argument.
    */
   public Symbol currentNS(){
    final IFn f = (IFn)_methods.get(_sym_currentNS);
    if(f != null)
        return (Symbol)f.invoke(this);
    throw new UnsupportedOperationException("No implementation of method found: currentNS [clojure.lang.Symbol]");
   }

   public Symbol resolveAlias(Symbol sym){
    final IFn f = (IFn)_methods.get(_sym_resolveAlias);
    if(f != null)
        return (Symbol)f.invoke(this, sym);
    throw new UnsupportedOperationException("No implementation of method found: resolveAlias [clojure.lang.Symbol clojure.lang.Symbol]");
   }

  /**
   * Map lookups depend on Symbol equality, which compares both namespace and name, so keys in the
   * methods map must be unqualified symbols spelled exactly like these.
   */
  private static Symbol _sym_resolveClass = Symbol.intern(null,"resolveClass");
  private static Symbol _sym_resolveVar = Symbol.intern(null,"resolveVar");
  private static Symbol _sym_currentNS = Symbol.intern(null,"currentNS");
  private static Symbol _sym_resolveAlias = Symbol.intern(null,"resolveAlias");
}
