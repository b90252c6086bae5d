/*
 * The three registration states of the wallet account, named as the server sends them.
 */
package com.priravik.priravik.struct.kaspro

/**
 * Registration state of the Kaspro wallet account, as the server names it.
 */
enum class KasproAccountState {
    NotRegistered,
    Pending,
    Registered
}
