package com.priravik.priravik.struct.route_meta

/** Extra data of a route point: entrance and a note for the driver. */
class PointMeta(
    var entrance: String? = null,
    var comment: String? = null,
)
