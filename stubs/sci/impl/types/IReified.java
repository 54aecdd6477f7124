/*
 * Stand-in for the interpreter's marker interface, which is not served by any registry reached
 * here: the interpreter that loads these classes hands in its own. It holds only the three members
 * the classes define, so that a reified object hands back what its constructor was given.
 */
package sci.impl.types;

public interface IReified {
    Object getInterfaces();
    Object getMethods();
    Object getProtocols();
}
