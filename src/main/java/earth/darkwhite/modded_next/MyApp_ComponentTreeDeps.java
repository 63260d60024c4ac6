/*
 * Empty final class with no members; it carries no state or behaviour.
 */
package earth.darkwhite.modded_next;

public final class MyApp_ComponentTreeDeps {
}
