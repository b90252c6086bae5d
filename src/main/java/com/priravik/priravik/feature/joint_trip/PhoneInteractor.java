package com.priravik.priravik.feature.joint_trip;

// Injector of the joint-trip phone screen, which is not part of the app; it is not
// app.orders.PhoneInteractor (a class), since the fragment component implements it.
public interface PhoneInteractor {
}
