/*
 * Lists room users, each with a single action button that hands its user to onManageClick.
 * listType picks the row's subtitle, button text and button tint: "ADMIN" gets one set, and any
 * other value gets the other. submitList swaps the whole backing list and rebinds every row
 * without diffing.
 */
package com.galnobex.live.ui.room.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.galnobex.live.R
import com.galnobex.live.data.models.User
import com.galnobex.live.utils.setSafeOnClickListener

class ManageUsersAdapter(
    private val listType: String,
    private val onManageClick: (User) -> Unit
) : RecyclerView.Adapter<ManageUsersAdapter.UserViewHolder>() {

    /**
     * Starts empty, so nothing is shown until submitList; the caller's list is kept by reference.
     */
    private var usersList: List<User> = emptyList()

    /**
     * No diff is computed, so every visible row is rebound on each call.
     */
    fun submitList(list: List<User>) {
        usersList = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_admin_user, parent, false)
        return UserViewHolder(view)
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val user = usersList[position]
        holder.bind(user)
    }

    override fun getItemCount(): Int = usersList.size

    inner class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder and reused across binds.
         */
        private val ivAdminAvatar: ShapeableImageView = itemView.findViewById(R.id.ivAdminAvatar)
        private val tvAdminName: TextView = itemView.findViewById(R.id.tvAdminName)
        private val tvAdminSub: TextView = itemView.findViewById(R.id.tvAdminSub)
        private val btnManageAdmin: Button = itemView.findViewById(R.id.btnManageAdmin)

        fun bind(user: User) {
            tvAdminName.text = user.name ?: "مستخدم"
            
            // Exact, case-sensitive match; any other string, including "admin", takes the else
            // branch.
            if (listType == "ADMIN") {
                tvAdminSub.text = "مشرف في الغرفة"
                btnManageAdmin.text = "إدارة"
                btnManageAdmin.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF3B5C"))
            } else {
                tvAdminSub.text = "محظور من الغرفة"
                btnManageAdmin.text = "إزالة الحظر"
                btnManageAdmin.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#4CAF50"))
            }

            // A missing avatar or url passes an empty string to Glide.
            val avatarUrl = user.avatar?.url ?: ""
            Glide.with(itemView.context).load(avatarUrl).circleCrop().into(ivAdminAvatar)

            // Replaced on each bind, so the button always reports the user currently bound to this
            // row.
            btnManageAdmin.setSafeOnClickListener {
                onManageClick(user)
            }
        }
    }
}
