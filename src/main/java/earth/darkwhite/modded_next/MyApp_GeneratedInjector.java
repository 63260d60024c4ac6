/*
 * Implemented by SingletonC in MyApp_HiltComponents to inject a MyApp instance.
 */
package earth.darkwhite.modded_next;

public interface MyApp_GeneratedInjector {
    void injectMyApp(MyApp myApp);
}
