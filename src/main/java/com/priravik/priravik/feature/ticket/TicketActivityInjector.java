package com.priravik.priravik.feature.ticket;

// No screen of this injector is part of the app, so it injects nothing.
public interface TicketActivityInjector {
}
