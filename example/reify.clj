;; Does the interpreter's part of reify for three classes: builds each methods map, keyed by
;; unqualified symbols, and hands the object to its real consumer.
;; Run: mvn -q compile exec:java -Dexec.args="example/reify.clj DIR N..."
(import '(lordaro.impl.java.io FileFilter)
        '(lordaro.impl.clojure.lang Seqable IReduceInit))

(let [[dir & args] *command-line-args*
      nums (map parse-long args)
      files (FileFilter. {'accept (fn [_ f] (.isFile f))} nil nil)
      numbers (Seqable. {'seq (fn [_] (seq nums))} nil nil)
      summer (IReduceInit. {'reduce (fn [_ f init] (reduce f init nums))} nil nil)]
  (println "files in" dir ":" (sort (map #(.getName %) (.listFiles (java.io.File. dir) files))))
  (println "squares:" (map #(* % %) numbers))
  (println "sum:" (reduce + 0 summer)))
