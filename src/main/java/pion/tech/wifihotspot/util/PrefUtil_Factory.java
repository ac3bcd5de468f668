/*
 * Builds PrefUtil objects for Dagger injection by pulling a SharedPreferences and an Editor from
 * their providers and handing both to the PrefUtil constructor; create wraps the providers, while
 * newInstance builds directly from values already in hand.
 */
package pion.tech.wifihotspot.util;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefUtil_Factory implements Factory<PrefUtil> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Editor> editorProvider;

  public PrefUtil_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Editor> editorProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.editorProvider = editorProvider;
  }

  @Override
  public PrefUtil get() {
    // Each call queries both providers again, left to right, so whether instances are shared
    // depends on how those providers are scoped.
    return newInstance(sharedPreferencesProvider.get(), editorProvider.get());
  }

  public static PrefUtil_Factory create(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Editor> editorProvider) {
    return new PrefUtil_Factory(sharedPreferencesProvider, editorProvider);
  }

  public static PrefUtil newInstance(SharedPreferences sharedPreferences, Editor editor) {
    return new PrefUtil(sharedPreferences, editor);
  }
}
