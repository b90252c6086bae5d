package com.priravik.priravik.api

/** The authorization of the signed-in user for the main screen. */
class Authorization
