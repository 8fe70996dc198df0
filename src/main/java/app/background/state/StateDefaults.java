/*
 * Holds a single process-wide mutable int, initially 1.
 */
package app.background.state;

public class StateDefaults {

    public static int data = 1;
}
