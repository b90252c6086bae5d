/*
 * Shows Template rows in a RecyclerView, where rows with ids below zero count as history and lose
 * the subtitle and action button. setItems diffs a copy of the old rows against the new ones by
 * id, so untouched rows keep their views. Clicks look up the row's position when they happen, so
 * they report the right id after drags or diffs. The ItemTouchHelper reorders the local list on
 * every drag step and reports one onItemMoved after the drop.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.priravik.base.R
import com.priravik.priravik.struct.Template
import java.util.Collections

/**
 * Saved trips followed by history addresses (negative ids). Positions are item indices; the first
 * history row carries the history header. Saved trips can be dragged while editing is enabled.
 */
class FavoritesAdapter(
    context: Context,
    items: List<Template>,
    private val callback: Callback
) : RecyclerView.Adapter<FavoritesAdapter.Holder>() {

    interface Callback {
        fun onItemActionClick(routeId: Long, position: Int)
        fun onItemClick(routeId: Long, position: Int)
        fun onDragStarted()
        fun onDragFinished()
        fun onClearHistoryClick()
        fun onHeaderClick()
        fun onItemMoved(routeId: Long, targetId: Long)
    }

    private val inflater = LayoutInflater.from(context)
    /**
     * A private mutable copy, so drags and setItems change this list and never the caller's list.
     */
    private val list = items.toMutableList()
    private var editEnabled = true

    /**
     * Exposes the adapter's own list rather than a copy, so it already shows the order a drag
     * left.
     */
    val items: List<Template>
        get() = list

    /**
     * -1 when nothing is selected.
     */
    var selectedPosition: Int = -1
        private set

    private val touchHelper = ItemTouchHelper(DragCallback())

    /**
     * Rows are updated by id; the caller redraws everything when the selection changes.
     */
    fun setItems(items: MutableList<Template>, selectedPosition: Int) {
        val old = list.toList()
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = items.size
            // Identity is the id alone, so a trip renamed under the same id is updated in place
            // rather than removed and added.
            override fun areItemsTheSame(o: Int, n: Int) = old[o].id == items[n].id
            // Contents change when the name or the ordered addresses change, so swapping two route
            // points rebinds the row; a null route differs from an empty one, since null never
            // equals an empty list.
            override fun areContentsTheSame(o: Int, n: Int) =
                old[o].name == items[n].name && old[o].route?.map { it.address } == items[n].route?.map { it.address }
        })
        // The list and selection are replaced before dispatching, because the notifications can
        // make RecyclerView bind rows, and onBindViewHolder reads both.
        list.clear()
        list.addAll(items)
        this.selectedPosition = selectedPosition
        diff.dispatchUpdatesTo(this)
    }

    fun setEditEnabled(enabled: Boolean) {
        editEnabled = enabled
    }

    fun onHistoryCleared() {
        list.removeAll { isHistory(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount() = list.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        touchHelper.attachToRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(inflater.inflate(R.layout.item_favorite, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        val history = isHistory(item)
        val route = item.route.orEmpty()
        holder.title.text = item.name?.takeIf { it.isNotBlank() } ?: route.firstOrNull()?.address
        // For trips the non-null addresses are joined, so A, B and C give "A → B → C"; an empty
        // result hides the subtitle.
        holder.subtitle.text = if (history) "" else route.mapNotNull { it.address }.joinToString(" → ")
        holder.subtitle.visibility = if (holder.subtitle.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Only the first history row of a run shows the header: ids 5, 7, -1, -2 show it at
        // position 2 only. The position == 0 test keeps list[-1] from being read.
        holder.header.visibility = if (history && (position == 0 || !isHistory(list[position - 1]))) View.VISIBLE else View.GONE
        holder.action.visibility = if (history) View.GONE else View.VISIBLE
        holder.content.isSelected = position == selectedPosition
        holder.content.setOnClickListener {
            // NO_POSITION, which occurs while a layout is pending, drops the click.
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { callback.onItemClick(list[it].id, it) }
        }
        holder.action.setOnClickListener {
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { callback.onItemActionClick(list[it].id, it) }
        }
        holder.headerTitle.setOnClickListener { callback.onHeaderClick() }
        holder.clearButton.setOnClickListener { callback.onClearHistoryClick() }
    }

    private fun isHistory(item: Template) = item.id < 0

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val header: View = view.findViewById(R.id.header)
        val headerTitle: TextView = view.findViewById(R.id.headerTitle)
        val clearButton: TextView = view.findViewById(R.id.clearButton)
        val content: View = view.findViewById(R.id.content)
        val title: TextView = view.findViewById(R.id.title)
        val subtitle: TextView = view.findViewById(R.id.subtitle)
        val action: ImageView = view.findViewById(R.id.action)
    }

    /**
     * Moves saved trips among themselves; on drop reports the dragged id and the id of the trip
     * whose place it took.
     */
    private inner class DragCallback : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        /**
         * draggedId is fixed by the first move of a gesture, while targetId is rewritten on each
         * move, so dragging A over B and then C ends with A and C.
         */
        private var draggedId: Long? = null
        private var targetId: Long? = null

        override fun getDragDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val position = viewHolder.bindingAdapterPosition
            // An out-of-range position, a history row or editing turned off returns 0, and
            // ItemTouchHelper then starts no drag.
            val draggable = editEnabled && position in list.indices && !isHistory(list[position])
            return if (draggable) super.getDragDirs(recyclerView, viewHolder) else 0
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            // Refusing a history target keeps saved trips ahead of history; false leaves the list
            // untouched.
            if (from !in list.indices || to !in list.indices || isHistory(list[to])) return false
            if (draggedId == null) draggedId = list[from].id
            targetId = list[to].id
            Collections.swap(list, from, to)
            notifyItemMoved(from, to)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) callback.onDragStarted()
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            callback.onDragFinished()
            val dragged = draggedId
            val target = targetId
            draggedId = null
            targetId = null
            // Nothing is reported when no move happened in this gesture or both ids are equal.
            if (dragged != null && target != null && dragged != target) callback.onItemMoved(dragged, target)
        }
    }
}
