package com.dorrorel.comp.views.reply.list

import android.view.View

/**
 * Callbacks for second-level reply rows. The parent and tag arguments are passed untyped, so
 * implementers must cast them themselves.
 */
interface IReplyListSecondListener {

    /**

     * 回复子回帖

     *

     * @param view   view

     * @param parent parent

     * @param tag    tag

     */

    fun onChildReply(view: View, parent: Any?, tag: Any?)



    /**

     * 点击了子回帖的列表监听

     *

     * @param index index

     * @param tag   tag

     */

    fun onReplyClicked(index: Int, tag: Any?)



    /**

     * 点击更多回复

     *

     * @param view view

     */

    fun onMoreReplyClicked(view: View)



    /**

     * 点赞子回帖

     *

     * @param view   view

     * @param parent parent

     * @param tag    tag

     */

    fun onChildPraised(view: View, parent: Any?, tag: Any?)



    fun onReport(view: View, tag: Any?)



    /**
     * content may be null, so implementers must handle a missing text.
     */
    fun onClip(view: View, content: String?)

}
