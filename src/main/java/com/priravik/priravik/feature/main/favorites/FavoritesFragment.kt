/*
 * Shows the user's saved trip templates followed by history addresses in a pull-to-refresh list,
 * with a speed dial for adding a ride or an address and a placeholder for signed-out users.
 * onCreateView inflates the binding, then initView runs the setup steps and subscribes to the view
 * model's LiveData, and initListeners wires refresh, speed dial and placeholder button. Template
 * data goes from the view model's templates stream into updateFavorites, which creates the adapter
 * on first use, appends history addresses and hands the result to the shortcut creator. Between
 * start and stop the fragment is registered with the image cache and refreshes on every start.
 */
package com.priravik.priravik.feature.main.favorites

import adapters.FavoritesAdapter
import analytics.FavoritesAnalytics
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.leinardi.android.speeddial.SpeedDialView
import com.priravik.base.R
import com.priravik.priravik.extensions.doOnLifecycleEvent
import com.priravik.priravik.feature.main.FavoritesCallbacksHolder
import com.priravik.priravik.feature.main.MainCallbacks
import com.priravik.priravik.struct.Template
import com.priravik.priravik.struct.route_meta.RoutePoint
import databinding.FragmentFavoritesBinding
import extensions.hide
import extensions.isDisplayed
import extensions.isTrue
import extensions.setTopPadding
import extensions.show
import extensions.visible
import favorites.FavoritesCallbacks
import favorites.ShortcutCreator
import javax.inject.Inject
import app.listeners.OrderIdListener
import listeners.ToolbarHost
import profile.Avatar
import styling.TextStyler
import utils.DialogCallback
import utils.DialogFactory
import utils.InsetsHelper
import utils.SnackbarFactory
import utils.getColorFromAttr

/**
 * The host activity is cast to FavoritesCallbacks and MainCallbacks in several handlers without a
 * check, so it must implement both or those clicks throw ClassCastException.
 */
class FavoritesFragment : Hilt_FavoritesFragment(), FavoritesCallbacksHolder, OrderIdListener {

    /**
     * Scoped to this fragment; the two nested callback classes reach it through their fragment
     * reference.
     */
    private val viewModel: FavoritesViewModel by viewModels()

    @Inject
    protected lateinit var favoritesAnalytics: FavoritesAnalytics

    @Inject
    protected lateinit var shortcutCreator: ShortcutCreator

    /**
     * Assigned in onCreateView before initView and initListeners run, so every method that touches
     * binding must run after that point.
     */
    private lateinit var binding: FragmentFavoritesBinding

    /**
     * The refresh-lock check runs after the authorization branch and overrides it: for (false,
     * true) the unauthorized view is first shown, then hidden again, and the list stays visible
     * with pull-to-refresh disabled. This method never re-enables refresh; setRefreshEnabled and
     * the drag callbacks do that.
     */
    private fun updateEmptyState(state: Pair<Boolean, Boolean>) {
        val (isAuthorized, isRefreshLocked) = state

        if (isAuthorized) {
            binding.swipeRefresh.show()
            binding.unauthorized.root.hide()
            loadImage(binding.emptyLayout.image)
        } else {
            binding.swipeRefresh.hide()
            binding.unauthorized.root.show()
            loadImage(binding.unauthorized.image)
        }

        if (isRefreshLocked) {
            binding.swipeRefresh.show()
            binding.swipeRefresh.isEnabled = false
            binding.unauthorized.root.hide()
            loadImage(binding.emptyLayout.image)
        }
    }

    /**
     * dataset.first holds the templates and dataset.second the selected position or null.
     * setupList runs first so the adapter exists on the first emission; the guard then bails out
     * only if some other adapter type was set.
     */
    private fun updateFavorites(dataset: Pair<List<Template>, Int?>) {
        setupList()
        if (binding.recyclerView.adapter !is FavoritesAdapter) return

        // A new dataset ends any pull-to-refresh spinner started by onRefresh.
        binding.swipeRefresh.isRefreshing = false

        val favAdapter = binding.recyclerView.adapter as? FavoritesAdapter
        if (favAdapter != null) {
            // History addresses come after the templates, so templates keep the lowest positions.
            val list = dataset.first + viewModel.historyAddresses
            // A full redraw is needed when the list was or becomes empty or the selected position changed
            val needRebind = favAdapter.itemCount == 0 || list.isEmpty() || dataset.second != favAdapter.selectedPosition
            // A null selection is passed to the adapter as -1.
            favAdapter.setItems(list.toMutableList(), dataset.second ?: -1)
            if (needRebind) favAdapter.notifyDataSetChanged()
            // The shortcut creator gets its own mutable copy of the adapter's items after
            // setItems.
            shortcutCreator.update(favAdapter.items.toMutableList(), dataset.second)
        }
    }

    /**
     * Pull-to-refresh and the adapter's edit mode are switched together from one flag.
     */
    private fun setRefreshEnabled(enabled: Boolean) {
        binding.swipeRefresh.isEnabled = enabled
        (binding.recyclerView.adapter as? FavoritesAdapter)?.setEditEnabled(enabled)
    }

    private fun setSpeedDialVisible(visible: Boolean) { binding.speedDial.visible(visible) }

    /**
     * The image chosen follows the current authorization value, matching the view that
     * updateEmptyState shows.
     */
    private fun updateEmptyImage() {
        val showEmpty = viewModel.isUserAuthorized.value?.first.isTrue()
        val view = if (showEmpty) binding.emptyLayout.image else binding.unauthorized.image
        loadImage(view)
    }

    private fun onRefresh() = viewModel.refresh()

    /**
     * Analytics gets true only for the address action. Returning false from this listener lets the
     * speed dial close after the choice.
     */
    private fun onSpeedDialItemSelected(item: SpeedDialActionItem): Boolean {
        favoritesAnalytics.onActionSelected(item.id == R.id.fab_add_address)
        (activity as FavoritesCallbacks).onAddClick(item.id)
        return false
    }

    private fun openTemplates(view: View) {
        (activity as MainCallbacks).openSection("templates")
    }

    /**
     * Both actions share the same tint and background colors and differ only in id, icon and
     * label; the ids are what onSpeedDialItemSelected and the activity tell apart.
     */
    private fun setupSpeedDial() {
        val speedDial = binding.speedDial

        speedDial.addActionItem(SpeedDialActionItem.Builder(
                R.id.fab_add_trip,
                R.drawable.ic_template)
                .setFabImageTintColor(ContextCompat.getColor(requireContext(), R.color.IconSecondary))
                .setFabBackgroundColor(requireActivity().getColorFromAttr(R.attr.BackgroundColor))
                .setLabel(R.string.Ride)
                .setLabelColor(requireActivity().getColorFromAttr(R.attr.DarkPrimaryTextColor))
                .setLabelBackgroundColor(requireActivity().getColorFromAttr(R.attr.BackgroundColor))
                .create())

        speedDial.addActionItem(SpeedDialActionItem.Builder(
                R.id.fab_add_address,
                R.drawable.ic_address)
                .setFabImageTintColor(ContextCompat.getColor(requireContext(), R.color.IconSecondary))
                .setFabBackgroundColor(requireActivity().getColorFromAttr(R.attr.BackgroundColor))
                .setLabel(R.string.Address)
                .setLabelColor(requireActivity().getColorFromAttr(R.attr.DarkPrimaryTextColor))
                .setLabelBackgroundColor(requireActivity().getColorFromAttr(R.attr.BackgroundColor))
                .create())

        // The grow-in animation scales from 0 to 1 over 250 ms. It runs only while the dial is closed.
        if (!speedDial.isOpen) {
            speedDial.scaleX = 0f
            speedDial.scaleY = 0f
            speedDial.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(250)
                    .start()
        }
    }

    /**
     * The shimmer starts hidden; shimmerVisible in initView decides later when it shows. The empty
     * and unauthorized layouts get the same text.
     */
    private fun setupAuthPlaceholder() {
        binding.shimmerEmpty.root.setColors(0, view = binding.shimmerEmpty.contentView)
        binding.shimmerEmpty.root.visible(false)
        binding.emptyLayout.text.setText(R.string.my_favorites_auth_text)
        binding.unauthorized.text.setText(R.string.my_favorites_auth_text)
        TextStyler.applyFont(
                binding.emptyLayout.text,
                binding.unauthorized.text,
                binding.unauthorized.button
        )
    }

    /**
     * Returns early once an adapter exists, so repeated calls from updateFavorites keep one
     * adapter; it starts with an empty list and is filled through setItems.
     */
    private fun setupList() {
        if (binding.recyclerView.adapter != null) return
        binding.swipeRefresh.setColorSchemeResources(R.color.Accent)
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            setEmptyView(binding.emptyLayout.root, true)
            adapter = FavoritesAdapter(requireContext(), emptyList(), object : FavoritesAdapter.Callback {
                override fun onItemActionClick(routeId: Long, position: Int) {
                    favoritesAnalytics.onItemActionClick(position)
                    viewModel.applyTemplate(routeId)
                }

                override fun onItemClick(routeId: Long, position: Int) {
                    favoritesAnalytics.onItemClick(position)
                    (requireActivity() as? FavoritesCallbacks)?.onFavoriteClick(routeId, position)
                }

                // Pull-to-refresh is disabled while an item is dragged so the vertical drag is not
                // taken as a pull.
                override fun onDragStarted() { binding.swipeRefresh.isEnabled = false }

                // Re-enables refresh on every drag end, whatever editEnabled last set.
                override fun onDragFinished() { binding.swipeRefresh.isEnabled = true }

                // The dialog is not cancelable, so it closes only through Yes or No; Yes is
                // handled by ClearHistoryCallback.
                override fun onClearHistoryClick() {
                    favoritesAnalytics.onClearHistoryClick()
                    DialogFactory.createDialog(requireContext(),
                            message = getString(R.string.clear_history_addresses),
                            cancelable = false,
                            positiveText = getString(R.string.Yes),
                            negativeText = getString(R.string.No),
                            callback = ClearHistoryCallback(this@FavoritesFragment)
                    )?.show()
                }

                override fun onHeaderClick() {
                    favoritesAnalytics.onHeaderClick()
                }

                // The view model gets a copy of the adapter's current items, or an empty list if
                // the adapter is missing.
                override fun onItemMoved(routeId: Long, targetId: Long) = viewModel.moveItem(routeId, targetId,
                        (binding.recyclerView.adapter as? FavoritesAdapter)?.items?.toMutableList() ?: arrayListOf())
            })
        }
    }

    /**
     * Padding is the layout's own top margin plus the inset; for example an 8 px margin and a 24
     * px inset give 32 px.
     */
    private fun setupWindowInsets() {
        (requireActivity() as? ToolbarHost)?.run {
            setToolbarShadow(true)
            setToolbarAlpha(1f)
        }

        if (session.isEdgeToEdge()) {
            InsetsHelper.applyTopInset(requireContext(), binding.root) { topInset ->
                val topMargin = (binding.llRoot.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                binding.llRoot.setTopPadding(topMargin + topInset)
            }
        }
    }

    /**
     * Cache hit shows the bitmap; cache miss hides the view and starts a load; no avatar URL shows
     * the default placeholder.
     */
    private fun loadImage(view: ImageView) {
        val url = session.user?.avatar?.url
        if (url != null) {
            if (imageCache.contains(url)) {
                view.setImageBitmap(imageCache.getBitmap(url))
                view.show()
            } else {
                view.hide()
                imageCache.load(url)
            }
        } else {
            view.setImageResource(Avatar.defaultImage(Avatar.Style.Placeholder.Default))
            view.show()
        }
    }

    /**
     * Skipped until isReady() is true, and posted to the recycler view so updateEmptyImage runs on
     * a later UI loop pass.
     */
    override fun onUserChanged() {
        if (isReady()) binding.recyclerView.post {
            updateEmptyImage()
        }
    }

    override fun onError(e: Exception?) {
        super.onError(e)
        showMessage(getString(R.string.ProgramErrorMsg), Snackbar.LENGTH_LONG)
    }

    /**
     * When the speed dial is on screen the snackbar is anchored to it so it shows above the
     * button; if the factory returns null the base implementation is used.
     */
    override fun makeSnackbar(message: String?, duration: Int): Snackbar? {
        return SnackbarFactory.make(binding.speedDial, message, duration)?.apply {
            if (binding.speedDial.isDisplayed()) setAnchorView(binding.speedDial)
        } ?: super.makeSnackbar(message, duration)
    }

    override fun initView() {
        super.initView()
        setupWindowInsets()
        setupAuthPlaceholder()
        setupSpeedDial()

        // All observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again on the next onCreateView.
        viewModel.isUserAuthorized.distinctUntilChanged().observe(viewLifecycleOwner) { state ->
            updateEmptyState(state)
        }
        // While the shimmer shows, the list is hidden and the empty layout is made transparent, so
        // the empty view set in setupList does not flash during loading.
        viewModel.shimmerVisible.observe(viewLifecycleOwner) { isVisible ->
            if (!isVisible) binding.swipeRefresh.isRefreshing = false
            binding.recyclerView.visible(!isVisible)
            binding.shimmerEmpty.root.visible(isVisible)
            binding.emptyLayout.root.alpha = if (isVisible) 0f else 1f
        }
        viewModel.templates.distinctUntilChanged().observe(viewLifecycleOwner) {
            updateFavorites(it)
        }
        viewModel.editEnabled.distinctUntilChanged().observe(viewLifecycleOwner) {
            setRefreshEnabled(it)
        }
        viewModel.speedDialVisible.distinctUntilChanged().observe(viewLifecycleOwner) {
            setSpeedDialVisible(it)
        }
        viewModel.historyCleared.observe(viewLifecycleOwner) {
            (binding.recyclerView.adapter as? FavoritesAdapter)?.onHistoryCleared()
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            showMessage(error, Snackbar.LENGTH_LONG)
        }
        viewModel.templateSelected.observe(viewLifecycleOwner) { id ->
            (requireActivity() as? FavoritesCallbacks)?.openTemplate(id)
        }
        // route.first is the route id and route.second its points; the dialog reports an index,
        // which SpecifyPointCallback pairs with that id.
        viewModel.specifyPointEvent.observe(viewLifecycleOwner) { route ->
            SpecifyPointDialog.newInstance(SpecifyPointCallback(this, route), route.second).show(requireActivity().supportFragmentManager, "specify_point")
        }
    }

    override fun initListeners() {
        super.initListeners()
        // Pulling calls viewModel.refresh; the spinner stops when new templates arrive or the
        // shimmer hides.
        binding.swipeRefresh.setOnRefreshListener { onRefresh() }
        binding.speedDial.run {
            setOnChangeListener(object : SpeedDialView.OnChangeListener {
                override fun onMainActionSelected(): Boolean = false

                override fun onToggleChanged(isOpen: Boolean) {
                    // Only the opening of the dial is reported to analytics, not its closing.
                    if (isOpen)
                        favoritesAnalytics.onSpeedDialOpened()
                }
            })
            setOnActionSelectedListener { onSpeedDialItemSelected(it) }
        }
        binding.unauthorized.button.setOnClickListener { openTemplates(it) }
    }

    override fun onBackPressed(): Boolean {
        // close(true) is called only while the dial is open, and false is returned in that case. Otherwise
        // true is returned and the dial is left as is.
        return if (binding.speedDial.isOpen) {
            binding.speedDial.close(true)
            false
        } else {
            true
        }
    }

    /**
     * Refreshes on each tab selection, in addition to the refresh on every ON_START.
     */
    override fun onTabSelected() {
        super.onTabSelected()
        viewModel.refresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentFavoritesBinding.inflate(inflater, container, false)
        initView()
        initListeners()
        // Registering on start and removing on stop keeps the image cache listener active only
        // while the fragment is started.
        doOnLifecycleEvent(Lifecycle.Event.ON_START) {
            imageCache.addListener(this)
            viewModel.refresh()
        }
        doOnLifecycleEvent(Lifecycle.Event.ON_STOP) {
            imageCache.removeListener(this)
        }
        return binding.root
    }

    /**
     * Holds the route so the index picked in the dialog can be sent with the matching route id.
     */
    private class SpecifyPointCallback(private val fragment: FavoritesFragment, private val route: Pair<Long, List<RoutePoint>>) : SpecifyPointDialog.Callback {
        override fun onPointSelected(pointIndex: Int) {
            fragment.viewModel.onPointSpecified(route.first, pointIndex)
        }
    }

    private class ClearHistoryCallback(private val fragment: FavoritesFragment) : DialogCallback() {
        override fun onNegativeClick(di: DialogInterface?) {
            di?.dismiss()
        }

        /**
         * History is cleared only on confirmation; both buttons dismiss the dialog.
         */
        override fun onPositiveClick(di: DialogInterface?) {
            fragment.favoritesAnalytics.onClearHistoryConfirmed()
            fragment.viewModel.clearHistory(fragment.requireContext())
            di?.dismiss()
        }
    }
}
