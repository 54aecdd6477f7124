/*
 * Builds each adapter in Clojure source, with a map from quoted method-name symbols to fns whose
 * first parameter is the adapter itself. Each test then hands the adapter to the clojure.core
 * function that consumes its interface. Expected values are evaluated from Clojure literals, so
 * the comparison uses Clojure's own vectors, keywords and longs.
 */
package lordaro.impl.clojure.lang;

import static lordaro.impl.Clj.eval;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

// Each class handed to the clojure.core function that consumes its interface.
class ClojureLangTest {
  /**
   * A single fn with two arities serves both calls. Without init, (reduce + [1 2 3]) gives 6; with
   * init 10 it gives 10+6=16.
   */
  @Test
  void reduceServesBothArities() {
    assertEquals(eval("[6 16]"), eval("(let [r (lordaro.impl.clojure.lang.IReduce."
        + " {'reduce (fn ([_ f] (reduce f [1 2 3])) ([_ f init] (reduce f init [1 2 3])))} nil nil)]"
        + " [(reduce + r) (reduce + 10 r)])"));
  }

  /**
   * transduce passes + and 0 through to the adapter, so each element is incremented first: 2+3+4 =
   * 9, returned as a Long.
   */
  @Test
  void reduceInitServesTransduce() {
    assertEquals(9L, eval("(transduce (map inc) + 0 (lordaro.impl.clojure.lang.IReduceInit."
        + " {'reduce (fn [_ f init] (reduce f init [1 2 3]))} nil nil))"));
  }

  /**
   * (nth i 5 :none) takes the three-argument arity, whose get supplies the not-found value. count
   * is coerced with long so it matches the literal 3.
   */
  @Test
  void indexedServesNthAndCount() {
    assertEquals(eval("[:b :none 3]"), eval("(let [v [:a :b :c] i (lordaro.impl.clojure.lang.Indexed."
        + " {'nth (fn ([_ n] (v n)) ([_ n nf] (get v n nf))) 'count (fn [_] 3)} nil nil)]"
        + " [(nth i 1) (nth i 5 :none) (long (count i))])"));
  }

  /**
   * Binding *reader-resolver* makes read-string consult the adapter. Syntax-quoted x goes through
   * resolveVar, Foo through resolveClass, ::kw through currentNS, and ::a/kw through resolveAlias
   * for alias a.
   */
  @Test
  void resolverAnswersTheReader() {
    assertEquals(eval("['(quote my.vars/x) '(quote my.pkg.Foo) :my.ns/kw :my.alias/kw]"),
        eval("(binding [*reader-resolver* (lordaro.impl.clojure.lang.LispReader$Resolver."
        + " {'currentNS (fn [_] 'my.ns) 'resolveClass (fn [_ s] (when (= s 'Foo) 'my.pkg.Foo))"
        + " 'resolveAlias (fn [_ s] (when (= s 'a) 'my.alias)) 'resolveVar (fn [_ s] (symbol \"my.vars\" (name s)))}"
        + " nil nil)] (mapv read-string [\"`x\" \"`Foo\" \"::kw\" \"::a/kw\"]))"));
  }

  @Test
  void reversibleServesRseq() {
    assertEquals(eval("[3 2 1]"), eval("(vec (rseq (lordaro.impl.clojure.lang.Reversible."
        + " {'rseq (fn [_] (rseq [1 2 3]))} nil nil)))"));
  }

  /**
   * mapv first calls seq on the adapter, then incs 1 2 3 into [2 3 4].
   */
  @Test
  void seqableServesSequenceFunctions() {
    assertEquals(eval("[2 3 4]"), eval("(mapv inc (lordaro.impl.clojure.lang.Seqable."
        + " {'seq (fn [_] (seq [1 2 3]))} nil nil))"));
  }
}
