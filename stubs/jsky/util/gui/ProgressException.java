// Stand-in for JSky's jsky.util.gui.ProgressException (JSky is served by no registry here): the
// exception that a query may throw when it is stopped.
package jsky.util.gui;

public class ProgressException extends Exception {
}
