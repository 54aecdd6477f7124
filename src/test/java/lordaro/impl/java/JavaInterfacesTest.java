/*
 * Places each adapter wherever a JDK API expects the interface and checks that the API acts on the
 * values the Clojure functions return. Several tests also check the split between functions the
 * map supplies and those it leaves out. A supplied function replaces the interface's default
 * method, and the default runs only where the map has no entry.
 */
package lordaro.impl.java;

import static lordaro.impl.Clj.eval;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clojure.lang.IFn;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.http.WebSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;
import lordaro.impl.java.io.FileFilter;
import lordaro.impl.java.io.FilenameFilter;
import lordaro.impl.java.lang.Iterable;
import lordaro.impl.java.net.http.WebSocket$Listener;
import lordaro.impl.java.nio.file.FileVisitor;
import lordaro.impl.java.util.Map$Entry;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each class handed to the JDK API that consumes its interface.
class JavaInterfacesTest {
  /**
   * JUnit supplies a fresh empty directory for each test, so the file listings see only the files
   * that test creates.
   */
  @TempDir Path dir;

  /**
   * Evaluates a Clojure map literal and casts it for the Java-side constructors.
   */
  private static Map methods(String src) {
    return (Map) eval(src);
  }

  @Test
  void fileFilterServesListFiles() throws Exception {
    Files.createFile(dir.resolve("a.txt"));
    Files.createFile(dir.resolve("b.log"));
    // listFiles calls accept once per entry; only a.txt ends in ".txt", so b.log is dropped.
    File[] found = dir.toFile().listFiles(new FileFilter(
        methods("{'accept (fn [_ f] (.endsWith (.getName f) \".txt\"))}"), null, null));
    assertArrayEquals(new File[] {dir.resolve("a.txt").toFile()}, found);
  }

  @Test
  void filenameFilterSeesDirectoryAndName() throws Exception {
    Files.createFile(dir.resolve("a.txt"));
    Files.createDirectory(dir.resolve("sub"));
    // list passes the parent directory and the name separately. The fn rebuilds the File, and
    // since sub is a directory, isFile leaves only a.txt.
    String[] found = dir.toFile().list(new FilenameFilter(
        methods("{'accept (fn [_ d n] (.isFile (java.io.File. d n)))}"), null, null));
    assertArrayEquals(new String[] {"a.txt"}, found);
  }

  @Test
  void comparableServesSorting() {
    // Each adapter carries its number as :n metadata, and compareTo subtracts the two. sort
    // therefore orders 3 1 2 as 1 2 3.
    assertEquals(eval("[1 2 3]"), eval("(let [mk (fn [n] (with-meta (lordaro.impl.java.lang.Comparable."
        + " {'compareTo (fn [this o] (- (:n (meta this)) (:n (meta o))))} nil nil) {:n n}))]"
        + " (mapv (comp :n meta) (sort (map mk [3 1 2]))))"));
  }

  @Test
  void iterableFallsBackToDefaultsOnlyWhenAbsent() {
    // Only iterator is supplied, so forEach and spliterator are expected to come from the
    // interface defaults built on it. Clojure vector elements are Longs, hence 1L and 2L.
    Iterable plain = new Iterable(methods("{'iterator (fn [_] (.iterator [1 2]))}"), null, null);
    assertEquals(eval("[1 2]"), ((IFn) eval("vec")).invoke(plain));
    List<Object> seen = new ArrayList<>();
    plain.forEach(seen::add);
    assertEquals(List.of(1L, 2L), seen);
    assertEquals(List.of(1L, 2L), StreamSupport.stream(plain.spliterator(), false).collect(Collectors.toList()));

    // With spliterator and forEach supplied, both bypass iterator. forEach hands :own to the
    // action once, and the stream yields 9 instead of 1 and 2.
    Iterable own = new Iterable(methods("{'iterator (fn [_] (.iterator [1 2]))"
        + " 'spliterator (fn [_] (.spliterator [9])) 'forEach (fn [_ action] (.accept action :own))}"), null, null);
    seen.clear();
    own.forEach(seen::add);
    assertEquals(List.of(eval(":own")), seen);
    assertEquals(List.of(9L), StreamSupport.stream(own.spliterator(), false).collect(Collectors.toList()));
  }

  @Test
  void listenerCallsPresentFunctionsAndFallsBackToDefaults() throws Exception {
    List<Long> requested = new ArrayList<>();
    // A dynamic proxy stands in for the WebSocket. It records each argument passed to request and
    // returns null for every call.
    WebSocket ws = (WebSocket) Proxy.newProxyInstance(WebSocket.class.getClassLoader(),
        new Class[] {WebSocket.class}, (p, m, args) -> {
          if (m.getName().equals("request")) requested.add((Long) args[0]);
          return null;
        });
    // onText returns a completed future of its own arguments, so the test can check that the
    // listener, the socket, the data and the last flag arrive in order.
    WebSocket$Listener listener = new WebSocket$Listener(methods("{'onText (fn [this ws data last]"
        + " (java.util.concurrent.CompletableFuture/completedFuture [this ws data last]))}"), null, null);
    Object got = ((CompletableFuture) listener.onText(ws, "hi", true)).get();
    assertEquals(List.of(listener, ws, "hi", true), got);
    assertTrue(requested.isEmpty());
    // onBinary has no function, so the JDK default runs: it calls request(1) on the socket and
    // returns null.
    assertNull(listener.onBinary(ws, java.nio.ByteBuffer.allocate(1), true));
    assertEquals(List.of(1L), requested);
  }

  @Test
  void fileVisitorResultsSteerTheWalk() throws Exception {
    // The layout is skip/b.txt and keep/c.txt. preVisitDirectory returns SKIP_SUBTREE for "skip",
    // so only c.txt reaches visitFile.
    Files.createDirectories(dir.resolve("skip"));
    Files.createDirectories(dir.resolve("keep"));
    Files.createFile(dir.resolve("skip/b.txt"));
    Files.createFile(dir.resolve("keep/c.txt"));
    Set<String> visited = new HashSet<>();
    ((IFn) eval("(fn [root seen] (java.nio.file.Files/walkFileTree root (lordaro.impl.java.nio.file.FileVisitor."
        + " {'preVisitDirectory (fn [_ d _] (if (= \"skip\" (str (.getFileName d)))"
        + " java.nio.file.FileVisitResult/SKIP_SUBTREE java.nio.file.FileVisitResult/CONTINUE))"
        + " 'visitFile (fn [_ f _] (.add seen (str (.getFileName f))) java.nio.file.FileVisitResult/CONTINUE)"
        + " 'visitFileFailed (fn [_ _ _] java.nio.file.FileVisitResult/TERMINATE)"
        + " 'postVisitDirectory (fn [_ _ _] java.nio.file.FileVisitResult/CONTINUE)} nil nil)))"))
        .invoke(dir, visited);
    assertEquals(Set.of("c.txt"), visited);
  }

  @Test
  void mapEntryServesMapsSetsAndComparators() {
    // The value lives in an atom, so setValue can swap it and return the old value. comparingByKey
    // has two arities, with and without a comparator.
    Map$Entry entry = (Map$Entry) eval("(let [v (atom 1)] (lordaro.impl.java.util.Map$Entry."
        + " {'getKey (fn [_] :k) 'getValue (fn [_] @v) 'setValue (fn [_ x] (let [old @v] (reset! v x) old))"
        + " 'equals (fn [_ o] (= :k (key o))) 'hashCode (fn [_] 7)"
        + " 'comparingByKey (fn ([_] compare) ([_ c] c))} nil nil))");
    // conj onto an empty map reads the entry's key and value, giving {:k 1}.
    assertEquals(eval("{:k 1}"), ((IFn) eval("#(conj {} %)")).invoke(entry));
    assertEquals(1L, entry.setValue(2L));
    assertEquals(eval("[:k 2]"), ((IFn) eval("(juxt key val)")).invoke(entry));
    Set<Object> set = new HashSet<>(List.of(entry));
    assertTrue(set.contains(entry));
    // A set's hash is the sum of its elements' hashes; with one entry whose hashCode is 7, that
    // sum is 7.
    assertEquals(7, set.hashCode());
    Comparator reverse = Comparator.reverseOrder();
    // The one-argument function hands back the comparator it is given, and the no-argument one
    // returns compare itself, so both are checked by identity.
    assertSame(reverse, entry.comparingByKey(reverse));
    assertSame(eval("compare"), entry.comparingByKey());
  }
}
