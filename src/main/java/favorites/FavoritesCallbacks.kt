/*
 * The favourites screen's calls into its activity: add an item, open a favourite by route id and
 * position, or open a template.
 */
package favorites

/**
 * What the favourites screen asks of its activity.
 */
interface FavoritesCallbacks {

    /**
     * id is the speed-dial action: R.id.fab_add_trip or R.id.fab_add_address.
     */
    fun onAddClick(id: Int)

    fun onFavoriteClick(routeId: Long, position: Int)

    fun openTemplate(id: Long)
}
