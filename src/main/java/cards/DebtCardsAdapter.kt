/*
 * Binds bank cards into rows and reports taps to the listener without changing any card itself.
 * The items list is the adapter's own copy, and setItems replaces it whole. The loading flag gates
 * every listener call and disables the controls, and each change of it rebinds all rows. A radio
 * button shows a card's selected flag, so a new selection appears only after the caller updates
 * the cards and rebinds.
 */
package cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priravik.base.R
import com.priravik.priravik.struct.BankCard

/**
 * Cards bound to a payment method. A tap selects or deselects a card (only when cards are enabled),
 * the bin icon asks to delete one, a long press asks to delete cards. Nothing reacts while loading.
 */
class DebtCardsAdapter(
    cards: List<BankCard>?,
    private val cardsEnabled: Boolean,
    private val listener: Listener
) : RecyclerView.Adapter<DebtCardsAdapter.Holder>() {

    interface Listener {
        fun onDeleteRequested()
        fun onCardDeleteRequested(bankCard: BankCard)
        fun onCardSelected(cardId: Long, selected: Boolean)
    }

    /**
     * A null cards list starts the adapter empty.
     */
    private val items = ArrayList(cards.orEmpty())
    private var loading = false

    fun setItems(cards: ArrayList<BankCard>) {
        items.clear()
        items.addAll(cards)
        notifyDataSetChanged()
    }

    fun setLoading(loading: Boolean) {
        // Skips a full rebind when the state has not changed.
        if (this.loading == loading) return
        this.loading = loading
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_debt_card, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val card = items[position]
        holder.title.text = card.title
        holder.selected.isChecked = card.selected
        holder.selected.isEnabled = cardsEnabled && !loading
        holder.delete.isEnabled = !loading
        val select = View.OnClickListener {
            val id = card.id
            // Asks for the opposite of the card's current flag. Cards without an id are ignored.
            if (cardsEnabled && !loading && id != null) listener.onCardSelected(id, !card.selected)
            // Resets the radio to the card's own flag. This undoes the toggle the click made until
            // new data is bound.
            holder.selected.isChecked = card.selected
        }
        holder.itemView.setOnClickListener(select)
        holder.selected.setOnClickListener(select)
        holder.itemView.setOnLongClickListener {
            if (!loading) listener.onDeleteRequested()
            // Consumes the long press only when not loading. While loading it returns false and
            // the press passes on.
            !loading
        }
        holder.delete.setOnClickListener { if (!loading) listener.onCardDeleteRequested(card) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val selected: RadioButton = view.findViewById(R.id.selected)
        val title: TextView = view.findViewById(R.id.title)
        val delete: ImageView = view.findViewById(R.id.delete)
    }
}
