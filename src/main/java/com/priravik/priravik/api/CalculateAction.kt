/*
 * Plain enum with two constants and no fields or behaviour of its own.
 */
package com.priravik.priravik.api

/**
 * What the tariff prices are calculated for: a new order or a change of a placed one.
 */
enum class CalculateAction {
    NEW_ORDER,
    CHANGE_ORDER
}
