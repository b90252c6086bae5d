/*
 * A single method takes the fragment so the component can assign its injected fields.
 */
package shared;

import com.priravik.priravik.feature.main.favorites.FavoritesFragment;

// The component that the Hilt base casts to; it sets the fields of FavoritesFragment.
public interface FavoritesFragment_GeneratedInjector {
  void injectFavoritesFragment(FavoritesFragment favoritesFragment);
}
