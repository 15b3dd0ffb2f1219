/*
 * Connects the post actions of a FurtherActionView, namely moving, grading, reporting and marking
 * as essence, to the post detail fragment and its presenter. Most handlers cast fragment.presenter
 * to PostDetailPresenterNew, so a presenter of any other type makes them throw. Action handlers do
 * their work and then close the view, while the is… queries and getMarks only read presenter
 * state. Reporting is the path that can leave the view open: it switches the view to its report
 * action, and onReportCalled later sends the chosen text.
 */
package com.dorrorel.activity.ui.discovery

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.discovery.presenter.PostDetailPresenterNew
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.js.utils.JsParamsParser
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.data.MarksEntity
import com.dorrorel.comp.views.internal.FurtherAction
import com.dorrorel.comp.views.internal.FurtherPostActionListener
import com.dorrorel.core.utils.trackEventContentConsume

class FavPostActionListener constructor(private val view: FurtherActionView, private val fragment: PostDetailFragmentNew) : FurtherPostActionListener {
    override fun onPostMove() {
        // The forum id is only available on the cast presenter, while the post id comes from the
        // base presenter property.
        PostMoveFragment.open(fragment, fragment.presenter.postId, (fragment.presenter as PostDetailPresenterNew).forumId)
        view.close()
    }

    override fun onMarkClicked() {
        // The tracked id comes from the fragment's id argument: with no arguments bundle the safe
        // call gives null and the string "null" is sent, and a missing key gives "0".
        trackEventContentConsume("评分", fragment.arguments?.getLong("id", 0).toString())
        (fragment.presenter as PostDetailPresenterNew).requestGrade("requestGrade", null, "stableCallBack", JsParamsParser.empty())
        view.close()
    }

    override fun getMarks(): MarksEntity {
        // Falls back to a new MarksEntity when the presenter or its marksEntity is null, so the
        // result is never null; the fragment's mModerator is then stored on it through
        // setModeartor.
        val marks = (fragment.presenter as PostDetailPresenterNew?)?.marksEntity ?: MarksEntity()
        marks.setModeartor(fragment.mModerator)
        return marks
    }

    override fun isMarked(): Boolean {
        return (fragment.presenter as PostDetailPresenterNew).isCommentGrade
    }

    override fun onMarkCalled(markType: Int, marks: MarksEntity?) {
        // Progress is shown before startMarks runs with markType, and nothing here hides it again.
        fragment.showProgress()
        (fragment.presenter as PostDetailPresenterNew).startMarks(markType)
        view.close()
    }

    /**
     * First sets the presenter's floor id to its postFloorId. A report on the user's own post is
     * refused: a snackbar is shown in the post_cl layout and the view closes. Otherwise, the
     * view's context must exist and checkOrLogin(context, 10008) must pass before the report is
     * tracked and the view switches to its report action. If either check fails, nothing more
     * happens and the view stays open.
     */
    override fun onReportClicked(reportView: View?) {
        (fragment.presenter as PostDetailPresenterNew?)?.setFloorId((fragment.presenter as PostDetailPresenterNew).postFloorId)
        val authorId = (fragment.presenter as PostDetailPresenterNew).authorId
        if (authorId == LoginUtil.getInstance(view.context).getUidLong()) {
            UIUtils.showFailSnackBar(
                fragment.view?.findViewById<CoordinatorLayout>(R.id.post_cl),
                fragment.getString(R.string.text_cannot_report_yourself)
            )
            view.close()
            return
        }
        view.context?.let { context ->
            if (!(fragment.presenter as PostDetailPresenterNew?)!!.checkOrLogin(context, 10008)) return@let
            trackEventContentConsume(
                "举报",
                fragment.arguments?.getLong("id", 0).toString()
            )
            view.setAction(FurtherAction.ID_FURTHER_REPORT_ACTION)
        }
    }

    override fun isReported(reportView: View?): Boolean {
        return (fragment.presenter as PostDetailPresenterNew).isContentReported
    }

    /**
     * A null report text is sent to the presenter as an empty string.
     */
    override fun onReportCalled(reportContent: String?) {
        (fragment.presenter as PostDetailPresenterNew).report(reportContent ?: "")
        view.close()
    }

    /**
     * Unlike the other actions, this one goes through the fragment's essence() rather than the
     * presenter, then closes the view.
     */
    override fun onEssenceActionCalled() {
        fragment.essence()
        view.close()
    }

    override fun isEssence(): Boolean {
        return (fragment.presenter as PostDetailPresenterNew).isEssence
    }
}
