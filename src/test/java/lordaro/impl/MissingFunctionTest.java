/*
 * Checks that each adapter class throws UnsupportedOperationException when a method is called
 * whose function is missing from its methods map. Every adapter is built with an empty map and
 * null for its other two constructor arguments. Each call passes just enough arguments to reach
 * the method.
 */
package lordaro.impl;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clojure.lang.PersistentArrayMap;
import java.io.File;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

// A methods map that lacks a method's function makes that call throw, naming the method.
class MissingFunctionTest {
  /**
   * Empty Clojure map, so no method name has a function. It is held as a raw Map to match the
   * constructors' first parameter.
   */
  private static final Map NONE = PersistentArrayMap.EMPTY;

  private static void assertNamed(String method, Executable call) {
    // The message doubles as assertTrue's failure text, so a failing run prints what was actually
    // thrown.
    String message = assertThrows(UnsupportedOperationException.class, call).getMessage();
    // Requiring ": " before the name and " [" after it pins the name in place, so "reduce" cannot
    // pass by matching inside a longer word.
    assertTrue(message.contains(": " + method + " ["), message);
  }

  @Test
  void absentFunctionThrowsNamingTheMethod() {
    assertNamed("reduce", () -> new lordaro.impl.clojure.lang.IReduce(NONE, null, null).reduce(null));
    // The two-argument reduce of IReduceInit is checked separately from the one-argument reduce of
    // IReduce above.
    assertNamed("reduce", () -> new lordaro.impl.clojure.lang.IReduceInit(NONE, null, null).reduce(null, 0));
    assertNamed("count", () -> new lordaro.impl.clojure.lang.Indexed(NONE, null, null).count());
    assertNamed("currentNS", () -> new lordaro.impl.clojure.lang.LispReader$Resolver(NONE, null, null).currentNS());
    assertNamed("rseq", () -> new lordaro.impl.clojure.lang.Reversible(NONE, null, null).rseq());
    assertNamed("seq", () -> new lordaro.impl.clojure.lang.Seqable(NONE, null, null).seq());
    assertNamed("accept", () -> new lordaro.impl.java.io.FileFilter(NONE, null, null).accept(new File(".")));
    assertNamed("accept", () -> new lordaro.impl.java.io.FilenameFilter(NONE, null, null).accept(null, "x"));
    assertNamed("compareTo", () -> new lordaro.impl.java.lang.Comparable(NONE, null, null).compareTo(null));
    assertNamed("iterator", () -> new lordaro.impl.java.lang.Iterable(NONE, null, null).iterator());
    assertNamed("visitFile", () -> new lordaro.impl.java.nio.file.FileVisitor(NONE, null, null).visitFile(null, null));
    assertNamed("getKey", () -> new lordaro.impl.java.util.Map$Entry(NONE, null, null).getKey());
  }
}
