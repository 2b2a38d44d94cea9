/*
 * Shows a sorted copy of the accounts as item_account rows, each with account, server and an
 * optional last-used time. Each row hands row taps and trash-button taps back to the creator's
 * callbacks. The list is fixed at construction and no method here changes it.
 */
package eu.calbelia.webapp.presentation.account

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import eu.calbelia.webapp.R
import eu.calbelia.webapp.data.Auth

class AccountAdapter(
    private val context: Context,
    items: List<Auth>,
    private val onClick: (Auth) -> Unit,
    private val onDelete: (Auth) -> Unit
) : RecyclerView.Adapter<AccountAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val accountListItem: View = itemView.findViewById(R.id.account_list_item)
        val firstTextView: TextView = itemView.findViewById(R.id.firstLine)
        val secondTextView: TextView = itemView.findViewById(R.id.second_line)
        val thirdTextView: TextView = itemView.findViewById(R.id.third_line)
        val trashButton: ImageButton = itemView.findViewById(R.id.trash_button)
    }

    /**
     * The copy is sorted by Auth's natural ordering, so the caller's list keeps its order and
     * positions refer to the sorted copy.
     */
    private val mItems: MutableList<Auth> = items.toMutableList().apply {
        sort()
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = mItems[position]

        viewHolder.firstTextView.text = item.account
        viewHolder.secondTextView.text = item.server

        // Visibility is set in both branches because a recycled holder keeps the previous row's
        // visibility.
        if (item.lastUsedDate != null) {
            viewHolder.thirdTextView.visibility = View.VISIBLE

            item.lastUsedDate?.let {
                // The time is shown relative at minute resolution, and switches to a date once it
                // is older than a week.
                viewHolder.thirdTextView.text = String.format(
                    context.getString(R.string.account_last_used),
                    DateUtils.getRelativeDateTimeString(
                        context, it.time, DateUtils.MINUTE_IN_MILLIS,
                        DateUtils.WEEK_IN_MILLIS, DateUtils.FORMAT_ABBREV_TIME
                    )
                )
            }

        } else {
            viewHolder.thirdTextView.visibility = View.GONE
        }

        // Naming both account and server lets screen readers tell apart rows with the same account
        // name.
        viewHolder.trashButton.contentDescription =
            String.format(
                context.getString(R.string.remove_account),
                "${item.account} (${item.server})"
            )
        viewHolder.accountListItem.tag = item
        viewHolder.trashButton.tag = item

        // Listeners are set again on every bind, so a recycled holder calls back with its current
        // item and not the old one.
        viewHolder.trashButton.setOnClickListener {
            onDelete(item)
        }

        viewHolder.accountListItem.setOnClickListener {
            onClick(item)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // With attachToRoot false, RecyclerView attaches the row itself.
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_account, parent, false)
        return ViewHolder(view)
    }

}
