package cache

/** A value cached on the device under its type. */
class TypedEntry(
    var type: String? = null,
    var value: String? = null,
)

/** When data of a type was last loaded for a city. */
class CityEntry(
    var type: String? = null,
    var timestamp: Long? = null,
    var cityId: Int? = null,
)
