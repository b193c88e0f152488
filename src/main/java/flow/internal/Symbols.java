/*
 * Three named marker objects that code can compare by identity as sentinel states.
 */
package flow.internal;

import kotlinx.coroutines.internal.Symbol;

public final class Symbols {

    public static final Symbol NULL = new Symbol("NULL");
    public static final Symbol UNINITIALIZED = new Symbol("UNINITIALIZED");
    public static final Symbol DONE = new Symbol("DONE");

}
