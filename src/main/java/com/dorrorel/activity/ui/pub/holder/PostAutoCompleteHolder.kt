/*
 * Binds one autocomplete suggestion row. It writes the entry's name into tv_name, and wraps it in
 * '#' on both sides when the entry's type is 4. When no data is passed, the row is left untouched.
 */
package com.dorrorel.activity.ui.pub.holder

import android.content.Context
import android.view.View
import android.widget.TextView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.adapter.PostAutoCompleteAdapter
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.data.entity.Associative
import com.dorrorel.lib.widgets.view.recyclerview.adapter.BaseHolder

class PostAutoCompleteHolder(adapter: PostAutoCompleteAdapter, itemView: View):BaseHolder(adapter, itemView), RecyclerHolderBinder<Associative> {

    
    override fun onBindView(context: Context?, data: Associative?) {

        data?.run {
            when (type) {
                // A null name still gets the wrapping and shows as "##".
                4 -> itemView.findViewById<TextView>(R.id.tv_name).text = "#" + (name
                        ?: "") + "#"
                else -> itemView.findViewById<TextView>(R.id.tv_name).text = name ?: ""
            }
        }
    }


}
