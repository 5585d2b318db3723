/*
 * Contributes CreatePassViewModel to two Dagger maps keyed by its class. It binds the view model
 * into the ViewModel map and the constant true into the Boolean map.
 */
package com.quatarel.tellme.featureAuth.presentation.createPass;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CreatePassViewModel_HiltModules {
  private CreatePassViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * There is no body; Dagger supplies the injected view model itself as the map value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CreatePassViewModel.class)
    public abstract ViewModel binds(CreatePassViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CreatePassViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
