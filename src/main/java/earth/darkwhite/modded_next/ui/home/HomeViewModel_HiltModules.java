/*
 * Registers HomeViewModel with Hilt's view-model factory through two multibindings that share one
 * string key.
 */
package earth.darkwhite.modded_next.ui.home;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * The two halves Hilt's factory needs for the @HiltViewModel HomeViewModel, in the shape that the
 * hilt-android 2.48 runtime reads: the view-model map entry and its key, both the class's name.
 */
public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the injected HomeViewModel to the qualified map, so the factory can build it by its
     * class name.
     */
    @Binds
    @IntoMap
    @StringKey("earth.darkwhite.modded_next.ui.home.HomeViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This must equal the @StringKey above exactly. The factory builds only classes in this key
      // set and leaves others to its delegate.
      return "earth.darkwhite.modded_next.ui.home.HomeViewModel";
    }
  }
}
