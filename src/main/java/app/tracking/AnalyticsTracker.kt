/*
 * Holds an Analytics instance given at construction and adds no members.
 */
package app.tracking

import app.analytics.Analytics

class AnalyticsTracker(private val analytics: Analytics)
