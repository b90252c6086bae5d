/*
 * Four member-less interfaces; only JointTripFeature carries a description.
 */
package com.priravik.priravik.feature.joint_trip

/** Shared trips: searching, offering and booking seats. */
interface JointTripFeature

interface JointTripBookingApi

interface JointTripOffersApi

interface JointTripSearchApi
