/*
 * Connects the service order form to two view models and hands each step to its own coroutine
 * block, built with this fragment: phone edits, the order button, payment results, route picks and
 * the check on start. OrderServiceViewModel holds the order and its price. RoutePointsViewModel
 * keeps the picked points by index so they are drawn again when the view is recreated. Results
 * come back as LiveData observed with the view lifecycle.
 */
package com.priravik.priravik.feature.order_service

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import com.priravik.priravik.feature.core.BaseViewFragment
import com.priravik.priravik.struct.RoutePointResponse
import com.priravik.priravik.struct.ServiceRoutePoint
import com.priravik.priravik.ui.widgets.TextAccentButton
import databinding.FragmentOrderServiceBinding
import kotlinx.coroutines.launch

/**
 * The order form of a company service (argument "serviceId"): route, phone, payment method, price.
 */
class OrderServiceFragment : BaseViewFragment() {

    /**
     * One owner for both view models, resolved on first use with LazyThreadSafetyMode.NONE, so it
     * must only be read from one thread.
     */
    private val ownerLazy: Lazy<ViewModelStoreOwner> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProvider(FragmentProvider(this)))

    val viewModel: OrderServiceViewModel by ViewModelLazy(
        OrderServiceViewModel::class,
        ViewModelStoreLazy(ownerLazy),
        ViewModelProviderFactoryLazy(this, ownerLazy),
        ViewModelCreationExtrasLazy(null, ownerLazy)
    )

    val routePointsViewModel: RoutePointsViewModel by ViewModelLazy(
        RoutePointsViewModel::class,
        ViewModelStoreLazy(ownerLazy),
        ViewModelProviderFactoryLazy(this, ownerLazy),
        ViewModelCreationExtrasProvider(null, ownerLazy)
    )

    lateinit var binding: FragmentOrderServiceBinding

    val routePointsView: RoutePointsView
        get() = binding.content.routePoints

    val analytics: OrderServiceAnalytics
        get() = viewModel.analytics

    /** Start it with the payment method picker; its result carries the method as "method". */
    val paymentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Every result, cancelled ones included, goes to PaymentResultCoroutine. Registering
            // at construction meets registerForActivityResult's rule that it be called before the
            // fragment is created.
            launch(block = PaymentResultCoroutine(this, it))
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOrderServiceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives null rather than getInt's default of 0, so an absent service is
        // never taken as id 0.
        viewModel.currentOrder.serviceId = arguments?.takeIf { it.containsKey("serviceId") }?.getInt("serviceId")
        // Points restored from RoutePointsViewModel are redrawn in ascending index order, since
        // the map is sorted.
        routePointsViewModel.routePoints.forEach { (index, point) -> routePointsView.setPoint(index, point) }

        // Runs after any change of the text, typed or set in code, and launches both coroutines
        // each time.
        binding.content.contacts.phoneInput.doAfterTextChanged {
            launch(block = PhoneSubmitCoroutine(this, it?.toString().orEmpty()))
            launch(block = InterPhoneCoroutine(this))
        }
        binding.btnOrder.setCallbacks(object : TextAccentButton.Callbacks {
            override fun onAction(position: Int) {
                // The request goes out from HandleRequestCoroutine; its answer arrives through
                // orderResult below.
                launch(block = HandleRequestCoroutine(this@OrderServiceFragment))
            }
        })
        viewModel.price.observe(viewLifecycleOwner) { binding.tvPrice.text = it }
        viewModel.orderResult.observe(viewLifecycleOwner) { response ->
            if (response.success) {
                // On success the trip id goes back to the calling activity before this one
                // finishes; a failure keeps the form open and toasts the server's message.
                requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("tripId", response.tripId))
                requireActivity().finish()
            } else {
                Toast.makeText(requireContext(), response.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** Also on return from another screen (an address picked), so the price follows the route. */
    override fun onStart() {
        super.onStart()
        // Runs after onViewCreated, so the service id and the redrawn points are already set.
        launch(block = ContextCheckCoroutine(this))
    }

    /** A point of the route was picked as an address. */
    fun onRoutePointSelected(index: Int, point: RoutePointResponse) {
        launch(block = RoutePointUpdateCoroutine(this, index, point))
    }

    /** A point of the route was picked as a service point; response is where it stands. */
    fun onServicePointSelected(index: Int, point: ServiceRoutePoint, response: RoutePointResponse) {
        launch(block = ServiceRoutePointUpdateCoroutine(this, index, point, response))
    }
}
