/*
 * Zero-argument function that returns the same fragment instance it was built with on every call.
 */
package com.priravik.priravik.feature.order_service

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
