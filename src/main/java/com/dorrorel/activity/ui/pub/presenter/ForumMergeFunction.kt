/*
 * Combines a local and a remote forum response: frequent forums from both are merged newest-first
 * without duplicates, while the recommended list and the broken-net flag come only from the remote
 * side.
 */
package com.dorrorel.activity.ui.pub.presenter

import com.dorrorel.data.entity.ForumResp
import com.dorrorel.data.entity.RecommondForumResp
import io.reactivex.functions.BiFunction

internal object ForumMergeFunction : BiFunction<RecommondForumResp, RecommondForumResp, RecommondForumResp> {
    override fun apply(local: RecommondForumResp, remote: RecommondForumResp): RecommondForumResp {
        val res = RecommondForumResp()
        val recommondList = remote?.list
        val remoteOftenList = remote?.oftenList
        val localList = local?.list

        val allForum = ArrayList<ForumResp>()
        // Remote entries go in before local ones, and sortWith is stable, so among equal milles
        // the remote copy stays first.
        if (remoteOftenList != null && remoteOftenList.size > 0) allForum.addAll(remoteOftenList)
        if (localList != null && localList.size > 0) allForum.addAll(localList)

        // Newest first, then drop duplicates
        allForum.sortWith(ForumMillesComparator)

        val mergerList = ArrayList<ForumResp>()

        // contains relies on ForumResp.equals, and only the first (newest) entry of each equal
        // group is kept.
        allForum.forEach {
            if (!mergerList.contains(it)) mergerList.add(it)
        }

        res.oftenList = mergerList
        res.list = recommondList
        res.isBrokenNetData = remote?.isBrokenNetData ?: false

        return res
    }
}
