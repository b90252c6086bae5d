package com.priravik.priravik.feature.main

/** The main screen's part of the app. */
interface MainFeature
