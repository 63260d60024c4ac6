/*
 * Implemented by ActivityC in MyApp_HiltComponents to inject a MainActivity instance.
 */
package earth.darkwhite.modded_next;

public interface MainActivity_GeneratedInjector {
    void injectMainActivity(MainActivity mainActivity);
}
