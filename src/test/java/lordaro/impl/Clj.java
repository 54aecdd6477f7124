package lordaro.impl;

import clojure.java.api.Clojure;

// Evaluates Clojure source, doing the interpreter's part: the methods maps and their functions.
public final class Clj {
  public static Object eval(String src) {
    return Clojure.var("clojure.core", "load-string").invoke(src);
  }
}
