/*
 * Bottom-sheet dialog that lets the user pick items to add to a collection. It is driven by a
 * presenter that reports back through the AddCollectionContentInteractor callbacks. show() stores
 * the collection id in the arguments, and onViewCreated reads it, attaches the dialog to the
 * presenter and starts loading the first page. The overridden callbacks pass page state, list
 * pages and load-more status on to the state layout and adapter. Save sends the adapter's
 * selection to the presenter, and on success the dialog posts a CollectionEvent and closes.
 */
package com.dorrorel.comp.newcommunity.publish.collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorrorel.comp.newcommunity.databinding.NewCommunityDialogAddCollectionContentBinding
import com.dorrorel.comp.newcommunity.publish.event.CollectionEvent
import nucleus5.factory.ReflectionPresenterFactory
import nucleus5.factory.RequiresPresenter
import nucleus5.view.PresenterLifecycleDelegate
import org.greenrobot.eventbus.EventBus

@RequiresPresenter(AddCollectionContentPresenter::class)
class AddCollectionContentDialog : BottomSheetDialogFragment(), AddCollectionContentInteractor {

    private lateinit var binding: NewCommunityDialogAddCollectionContentBinding
    private val presenterDelegate = PresenterLifecycleDelegate<AddCollectionContentPresenter>(ReflectionPresenterFactory.fromViewClass(javaClass))
    val presenter: AddCollectionContentPresenter get() = presenterDelegate.presenter
    private val adapter = AddCollectionContentAdapter()
    private var collectionId: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Outside touches and back presses can't close the dialog, so it closes only through
        // Cancel or a successful save.
        isCancelable = false
        binding = NewCommunityDialogAddCollectionContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenterDelegate.onDropView()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenterDelegate.onDestroy(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hands this dialog to the presenter delegate as its view, and must run before the
        // presenter calls below so their results have a view to reach.
        presenterDelegate.onResume(this)
        // A missing id falls back to 0, and that value is what the presenter sends with both of
        // its requests.
        collectionId = arguments?.getLong("id") ?: 0L
        presenter.setId(collectionId)
        binding.recyclerView.adapter = adapter
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvSave.setOnClickListener {
            // The presenter ignores an empty selection, so tapping Save with nothing picked does
            // nothing.
            presenter.addContent(adapter.selectList)
        }
        binding.stateLayout.failureView.setOnClickListener {
            presenter.refreshContent()
        }
        adapter.setOnLoadMoreListener({
            presenter.loadMoreContent()
        }, binding.recyclerView)
        presenter.refreshContent()
    }

    fun show(fragmentManager: FragmentManager, id: Long) {
        arguments = bundleOf("id" to id)
        show(fragmentManager, "add_collection_content")
    }

    override fun updatePageState(state: Int) {
        binding.stateLayout.setState(state)
    }

    override fun refreshList(list: List<CollectionContent>) {
        adapter.setNewData(list)
    }

    override fun loadMoreList(list: List<CollectionContent>) {
        adapter.addData(list)
    }

    override fun loadMoreComplete() {
        adapter.loadMoreComplete()
    }

    override fun loadMoreEnd() {
        adapter.loadMoreEnd()
    }

    override fun loadMoreFailed() {
        adapter.loadMoreFail()
    }

    override fun addContentSuccess() {
        EventBus.getDefault().post(CollectionEvent(false, collectionId))
        dismiss()
    }
}
