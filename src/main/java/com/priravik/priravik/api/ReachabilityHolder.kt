package com.priravik.priravik.api

/** Whether the server can be reached, for the Ktor client. */
class ReachabilityHolder
