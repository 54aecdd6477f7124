/*
 * Implements java.nio.file.FileVisitor by dispatching its four callbacks to functions held in a
 * map under unqualified symbols, each called with the receiver and the callback's two arguments.
 * No callback has a fallback: a missing function throws UnsupportedOperationException. The value
 * returned by each function must be a FileVisitResult, which the tree walk uses to decide whether
 * to continue, skip or stop.
 */
package lordaro.impl.java.nio.file;

import clojure.lang.IFn;
import clojure.lang.IMeta;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.Symbol;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Map;

import sci.impl.types.IReified;

// Dispatches interface methods to the functions in the methods map, keyed by method name.
public class FileVisitor implements java.nio.file.FileVisitor, IReified, IMeta, IObj {
    private Map _methods;
    private Object _interfaces;
    private Object _protocols;
    private IPersistentMap _meta;
    private static Symbol _sym_visitFile = Symbol.intern(null, "visitFile");
    private static Symbol _sym_visitFileFailed = Symbol.intern(null, "visitFileFailed");
    private static Symbol _sym_preVisitDirectory = Symbol.intern(null, "preVisitDirectory");
    private static Symbol _sym_postVisitDirectory = Symbol.intern(null, "postVisitDirectory");
    public FileVisitor() { }
    public FileVisitor(Map mmap, Object iface, Object protocols) {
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
    /**
     * The path arrives as Object because the interface is implemented without a type argument; the
     * function gets whatever Path the walk supplies.
     */
    public FileVisitResult visitFile(Object file, BasicFileAttributes attrs) { 
        IFn fn = (IFn)this._methods.get(_sym_visitFile);
        if(fn != null){ 
            return (FileVisitResult)fn.invoke(this, file, attrs);
        }
        // Since every callback throws when absent, a map for a full tree walk needs all four
        // functions, even ones that only return CONTINUE.
        throw new UnsupportedOperationException("No implementation of method found: visitFile [java.lang.Object java.nio.file.attribute.BasicFileAttributes java.nio.file.FileVisitResult]");
    }
    public FileVisitResult visitFileFailed(Object file, IOException exc) { 
        IFn fn = (IFn)this._methods.get(_sym_visitFileFailed);
        if(fn != null){ 
            // visitFileFailed is reached for an entry whose attributes could not be read or a
            // directory that could not be opened; exc carries that failure.
            return (FileVisitResult)fn.invoke(this, file, exc);
        }
        throw new UnsupportedOperationException("No implementation of method found: visitFileFailed [java.lang.Object java.io.IOException java.nio.file.FileVisitResult]");
    }
    public FileVisitResult preVisitDirectory(Object dir, BasicFileAttributes attrs) { 
        IFn fn = (IFn)this._methods.get(_sym_preVisitDirectory);
        if(fn != null){ 
            return (FileVisitResult)fn.invoke(this, dir, attrs);
        }
        throw new UnsupportedOperationException("No implementation of method found: preVisitDirectory [java.lang.Object java.nio.file.attribute.BasicFileAttributes java.nio.file.FileVisitResult]");
    }
    /**
     * exc is null when the directory's entries were iterated without error, so the function must
     * handle both cases.
     */
    public FileVisitResult postVisitDirectory(Object dir, IOException exc) { 
        IFn fn = (IFn)this._methods.get(_sym_postVisitDirectory);
        if(fn != null){ 
            return (FileVisitResult)fn.invoke(this, dir, exc);
        }
        throw new UnsupportedOperationException("No implementation of method found: postVisitDirectory [java.lang.Object java.io.IOException java.nio.file.FileVisitResult]");
    }
}
