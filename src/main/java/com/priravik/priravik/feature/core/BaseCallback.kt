package com.priravik.priravik.feature.core

/** Base of the callbacks a service or tracker reports to. */
interface BaseCallback
