/*
 * Screen for creating a new collection or editing an existing one, depending on whether the intent
 * carries a nonzero id. It fills the title and description fields from intent extras and gives the
 * id to CreateCollectionPresenter. The confirm and delete buttons ask the presenter to start the
 * matching request. The presenter reports back through the CreateCollectionInteractor callbacks,
 * which show a toast, post a CollectionEvent on the default EventBus and close the screen.
 */
package com.dorrorel.comp.newcommunity.publish.collection

import android.os.Bundle
import android.view.View
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.databinding.NewCommunityActivityCreateCollectionBinding
import com.dorrorel.comp.newcommunity.publish.event.CollectionEvent
import com.dorrorel.core.AbsActivity
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.zhugeTrackEvent
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

@RequiresPresenter(CreateCollectionPresenter::class)
class CreateCollectionActivity : AbsActivity<CreateCollectionPresenter>(), CreateCollectionInteractor {
    private lateinit var binding: NewCommunityActivityCreateCollectionBinding
    /**
     * Zero means create mode; any other value is the collection being edited and also shows the
     * delete button.
     */
    private var id = 0L
    private var title = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtil.setStatusBarColor(this, R.color.white)
        StatusBarUtil.setLightStatusBar(this, true, false)

        binding = NewCommunityActivityCreateCollectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra yields 0, so the screen opens in create mode.
        id = intent.getLongExtra("id", 0L)
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title")!!
            binding.editTitle.setText(title)
        }
        if (intent.hasExtra("desc")) {
            desc = intent.getStringExtra("desc")!!
            binding.editDesc.setText(desc)
        }

        binding.tvDelete.visibility = if (id != 0L) View.VISIBLE else View.GONE
        // This must reach the presenter before confirm or delete can start a request, because its
        // request factories read this id when they build the call.
        presenter.setId(id)

        binding.ivBack.setOnClick {
            onBackPressed()
        }
        binding.tvConfirm.setOnClick(500) {
            // The trimmed check blocks whitespace-only input such as "  ", which the presenter's
            // own empty check would let through; the untrimmed text is what gets sent.
            if (binding.editTitle.text.toString().trim() == "") {
                ToastUtil.toastShortMessage("标题不可为空")
                return@setOnClick
            }
            if (binding.editDesc.text.toString().trim() == "") {
                ToastUtil.toastShortMessage("简介不可为空")
                return@setOnClick
            }
            presenter.createCollection(
                binding.editTitle.text.toString(),
                binding.editDesc.text.toString()
            )
        }
        binding.tvDelete.setOnClick {
            presenter.deleteCollection()
        }
    }

    override fun getDayTheme(): Int {
        return R.style.AppTheme
    }

    override fun getNightTheme(): Int {
        return R.style.AppTheme
    }

    /**
     * This is set at construction, before onCreate runs, so the value read from the intent is not
     * overwritten.
     */
    private var desc = ""
    override fun onResume() {
        super.onResume()
        zhugeTrackEvent(
            "page_view",
            AssembleMapUtil.get().init()
                .add("page_name", "创作者服务中心-创作者权益-创建合集")
                .add("refer_page_name", AppTracker.getReferer())
                .build()
        )
    }

    /**
     * The id parameter is the one the server returned and shadows the field, so the event and the
     * detail screen use it, while this.id only picks the toast.
     */
    override fun createSuccess(id: Long) {
        if (this.id == 0L) {
            ToastUtil.toastShortMessage("创建成功")
            startActivity<CollectionDetailActivity>("id" to id, "create" to true)
        } else {
            ToastUtil.toastShortMessage("保存成功")
            startActivity<CollectionDetailActivity>("id" to id, "create" to true)
        }
        EventBus.getDefault().post(CollectionEvent(false, id))
        finish()
    }

    override fun createFailed(msg: String) {
        ToastUtil.toastShortMessage(msg)
    }

    override fun deleteSuccess() {
        // This uses the field id, which is the collection this screen was opened to edit.
        EventBus.getDefault().post(CollectionEvent(true, id))
        finish()
        ToastUtil.toastShortMessage("删除成功")
    }

    override fun deleteFailed(msg: String) {
        ToastUtil.toastShortMessage(msg)
    }
}
