/*
 * Shows a side-by-side photo comparison of the chosen car models: a horizontal header list of
 * models with an indicator row under it, and a tabbed ViewPager whose pages show, per tag, the
 * data of the current model and the model to its right. The presenter delivers cached data and
 * then fresh data to fillAdapter, which builds the header, indicator and tab adapters on the first
 * call and only refreshes them after that. Header scrolls, drags, deletes and additions move the
 * presenter's current position, refresh the indicator and the tab pages, and are posted through
 * CompareEvent tagged FROM_EXTERIO_INTERIO. The @Subscribe handlers skip that tag and replay the
 * same changes when sibling pages post them, so every compare page stays on the same model.
 */
package com.dorrorel.activity.ui.cars.comparecar.exterioandinterio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.cars.comparecar.eventbusutil.CompareDeleteEvent
import com.dorrorel.activity.ui.cars.comparecar.eventbusutil.CompareDragEvent
import com.dorrorel.activity.ui.cars.comparecar.eventbusutil.CompareDragRefreshEvent
import com.dorrorel.activity.ui.cars.comparecar.eventbusutil.CompareEvent
import com.dorrorel.activity.ui.cars.comparecar.eventbusutil.CompareEvent.Companion.FROM_EXTERIO_INTERIO
import com.dorrorel.activity.ui.cars.comparecar.eventbusutil.CompareScrollEvent
import com.dorrorel.activity.ui.cars.comparecar.exterioandinterio.adapter.CompareHeaderAdapter
import com.dorrorel.activity.ui.cars.comparecar.exterioandinterio.adapter.CompareHeaderIndicatorAdapter
import com.dorrorel.activity.ui.cars.comparecar.exterioandinterio.entity.CarListResp
import com.dorrorel.activity.ui.cars.comparecar.exterioandinterio.entity.CompareExterioAndInterioResp
import com.dorrorel.activity.ui.cars.comparecar.exterioandinterio.entity.ModelTagResp
import com.dorrorel.activity.ui.cars.comparecar.exterioandinterio.entity.ModelsInfoResp
import com.dorrorel.activity.ui.cars.comparecar.exterioandinterio.tab.ExterioAndInterioTabFragment
import com.dorrorel.activity.ui.cars.comparecar.quote.entity.BaseHeaderEntity
import com.dorrorel.activity.ui.cars.comparecar.recycleviewdrag.DragItemListener
import com.dorrorel.activity.ui.cars.comparecar.recycleviewdrag.DragItemTouchHelper
import com.dorrorel.activity.ui.cars.comparecar.recycleviewdrag.RecycleViewScrollListener
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.activity.ui.pub.CarBrandsSlideFragment
import com.dorrorel.activity.ui.pub.util.CarResult
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.configuration.sGetApplication

import com.dorrorel.lib.widgets.layout.MultiStateLayout
import kotlinx.android.synthetic.main.fragment_compare_exterio_and_interio.*

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Binds ExterioAndInterioPresenter as this fragment's presenter. The fragment also receives the
 * header's drag, scroll and click callbacks, because it passes itself to the header adapter, the
 * drag helper and the scroll listener in fillAdapter.
 */
@RequiresPresenter(ExterioAndInterioPresenter::class)
class ExterioAndInterioFragmnet :BaseFragment<ExterioAndInterioPresenter>(),ExterioAndInterioInterator,DragItemListener,RecycleViewScrollListener.IRecycleViewScrool,CompareHeaderAdapter.HeaderClickListener  {
    /**
     * Set only when a car is added while the header adapter already exists. The next fillAdapter
     * then smooth-scrolls to the end of the header and clears the flag, instead of jumping back to
     * the current position.
     */
    private var isAddCar:Boolean = false
    /**
     * Half of the screen width minus a margin, so two header columns fit side by side. It is
     * passed to the header adapter and to the scroll listener, which uses it to turn scroll
     * distance into a position.
     */
    private var mColumnWidth:Int = 0
    /**
     * True until the first cache or refresh result arrives. It stops onLazyInitView from loading
     * the cache again. It also hides the failure state for a refresh failure that arrives while it
     * is still true.
     */
    private var isFirstRefresh = true
    /**
     * Lets one add-car tap open the brand picker, so repeated taps open nothing more until
     * onResume sets it back to true.
     */
    private var isFirstClick = true
    companion object {
        val KEY_IDS = "ids"
        val KEY_CURRENT_POSITION = "current_position"
        val KEY_SERIES_ID = "series_id"
        val KEY_FROM_TYPE = "from_type"
        val KEY_PATH_SOURCE = "path_source"
        /**
         * Value stored under KEY_PATH_SOURCE by newInstance.
         */
        val PATH_SOURCE_CONTRAST = 1
        val PATH_SOURCE_PARAMS = 2

        /**
         * Packs the compared ids, the starting header position and PATH_SOURCE_CONTRAST into the
         * arguments. onCreate hands these arguments to the presenter.
         */
        fun newInstance(ids:LongArray?,currentPosition:Int):ExterioAndInterioFragmnet{
            val fragmnet = ExterioAndInterioFragmnet()
            val bundle = Bundle()
            bundle.putLongArray(KEY_IDS,ids)
            bundle.putInt(KEY_CURRENT_POSITION,currentPosition)
            bundle.putInt(KEY_PATH_SOURCE,PATH_SOURCE_CONTRAST)
            fragmnet.arguments = bundle
            return fragmnet
        }
        val CAR_SERIES_PARAM = 1
        val OTHER_PARAM = 2
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // The arguments are parsed here, before any view exists, so getIds and getCurrentPosition
        // already hold values when initView and the first load run.
        presenter.resovleArguments(arguments)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setContentViewKt(R.layout.fragment_compare_exterio_and_interio, inflater, container)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Registration comes after initView, so the event handlers find the views configured. The
        // matching unregister in onDestroyView keeps events from reaching a torn-down view.
        CompareEvent.register(this)
    }

    override fun onResume() {
        super.onResume()
        // Re-arms the add-car tap each time the fragment resumes, for example after returning from
        // the brand picker.
        isFirstClick = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        CompareEvent.unregister(this)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // The cache is read only before the first result arrives. A network refresh is started on
        // every lazy init.
        if (isFirstRefresh){
            presenter.loadCache()
        }
        presenter.loadRefersh(this)
    }
    private fun initView() {
        mColumnWidth = getColumnWidth()
        // The failure view acts as a retry button: it shows the loading state and asks the
        // presenter for a new refresh.
        multi_state_layout.failureView.setOnClickListener {
            multi_state_layout.setState(MultiStateLayout.STATE_LOADING)
            presenter.loadRefersh(this)
        }
        val emptyView = multi_state_layout.emptyView
        emptyView.findViewById<Button>(R.id.btn_add_contrast).setOnClickListener {
            // Opens the brand picker with the ids already compared. The chosen car comes back
            // through onReceiveResult, which accepts only path sources 3 and 4.
            CarBrandsSlideFragment.open(this, 3, 3, presenter.getIds())
        }
        rv_header.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        //init指示器
        rv_header_indicator.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        // The indicator items are spaced 3dp apart. The header gets no decoration, so its columns
        // stay exactly mColumnWidth wide.
        val effectValue = dp2px(3)
        val decoration:RecyclerView.ItemDecoration = SpacingDecoration(effectValue, true)
        rv_header_indicator.addItemDecoration(decoration)
    }
    private fun getColumnWidth():Int{
        val screenWidth = sGetApplication().getScreenWidth()
        val margin = resources.getDimensionPixelSize(R.dimen.calculator_margin_top)
        // Example: a 1080px screen with a 40px margin gives (1080 - 40) / 2 = 520px per column.
        return ((screenWidth - margin)/2f).toInt()
    }
    /**
     * A refresh result replaces whatever the cache showed. The same fillAdapter path updates the
     * existing adapters instead of recreating them.
     */
    override fun onRefreshSuccess(data: ModelsInfoResp) {
        isFirstRefresh = false
        multi_state_layout.setState(MultiStateLayout.STATE_CONTENT)
        fillAdapter(data)
    }
    override fun onRefreshFailure(errMsg: String) {
        if (!isFirstRefresh){
            multi_state_layout.setState(MultiStateLayout.STATE_FAILURE)
            UIUtils.showFailSnackBar(multi_state_layout,errMsg)
        }
        isFirstRefresh = false
    }

    override fun onCacheSuccess(data: ModelsInfoResp) {
        isFirstRefresh = false
        multi_state_layout.setState(MultiStateLayout.STATE_CONTENT)
        fillAdapter(data)
    }

    override fun onRefreshEmpty() {
        multi_state_layout.setState(MultiStateLayout.STATE_EMPTY)
    }
    /**
     * Fills the header, then the indicator, then the tabs. The tab pages read their data back from
     * the header adapter through getHeaderDatas, so the header must be filled first.
     */
    private fun fillAdapter(data: ModelsInfoResp) {
        val modelsInfo = data.modelsInfo
        val tagList = data.tagList
        val adapter = rv_header.adapter
        if (adapter == null){
            val headerAdapter = CompareHeaderAdapter(modelsInfo,mColumnWidth, this)
            headerAdapter.setHeaderClickListener(this)
            rv_header.adapter = headerAdapter
            // Long-press dragging of header items goes through DragItemTouchHelper, which ends up
            // calling onDragged. The scroll listener reports the settled column through
            // onScrolled.
            val callback: ItemTouchHelper.Callback = DragItemTouchHelper(headerAdapter)
            ItemTouchHelper(callback).attachToRecyclerView(rv_header)
            rv_header.addOnScrollListener(
                RecycleViewScrollListener(
                    rv_header.layoutManager as LinearLayoutManager,
                    mColumnWidth,
                    this
                )
            )
        }else{
            (adapter as CompareHeaderAdapter).refreshData(modelsInfo)
        }
        val adapterIndicator = rv_header_indicator.adapter
        if (adapterIndicator == null){
            // The indicator is sized to the model count and starts at the presenter's current
            // position.
            val size = modelsInfo.size
            val currentPosition = presenter.getCurrentPosition()
            val indicatorAdapter = CompareHeaderIndicatorAdapter(size, currentPosition)
            rv_header_indicator.adapter = indicatorAdapter
        }else{
            (adapterIndicator as CompareHeaderIndicatorAdapter).refreshData(modelsInfo.size,presenter.getCurrentPosition())
        }
        if (isAddCar){
            // Works out where to scroll after an add. A size of 4 scrolls to index 3, a size of 0
            // stays at 0, and a size of exactly 10 scrolls to position 10 unchanged.
            var size = modelsInfo.size
            val headerAdapter = rv_header
            if (size != 10){
                if (size == 0){
                    size = 0
                }else{
                    size -= 1
                }
            }
            headerAdapter.smoothScrollToPosition(size)
            isAddCar = false
        }else{
            (rv_header.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(presenter.getCurrentPosition(),0)
        }
        //init vp
        val _vp_adapter = vp.adapter
        // The tab adapter and the click listener are set up once. Later loads only swap the tag
        // list and refill the pages that already exist.
        if (_vp_adapter == null){
            val tabAdapter = TabAdapter(childFragmentManager,tagList)
            vp.adapter = tabAdapter
            // Tapping a tab logs a tab-specific click and scrolls that tab's page to the top. Only
            // positions 0 to 4 are handled, and a page that has not been created yet is skipped.
            stl.setOnTabClickListener { position ->
                when(position){
                    0 ->{
                        trackAppClick("CarCompare_photo_Exterior")
                        val itemFragment = tabAdapter.getItemFragment(position)
                        if (itemFragment != null) {
                            (itemFragment as ExterioAndInterioTabFragment).smoothScroollToTop()
                        }
                    }
                    1 ->{
                        trackAppClick("CarCompare_photo_interior")
                        val itemFragment = tabAdapter.getItemFragment(position)
                        if (itemFragment != null) {
                            (itemFragment as ExterioAndInterioTabFragment).smoothScroollToTop()
                        }
                    }
                    2 -> {
                        trackAppClick("CarCompare_photo_detail")
                        val itemFragment = tabAdapter.getItemFragment(position)
                        if (itemFragment != null) {
                            (itemFragment as ExterioAndInterioTabFragment).smoothScroollToTop()
                        }
                    }
                    3 -> {
                        trackAppClick("CarCompare_photo_Seat")
                        val itemFragment = tabAdapter.getItemFragment(position)
                        if (itemFragment != null) {
                            (itemFragment as ExterioAndInterioTabFragment).smoothScroollToTop()
                        }
                    }
                    4 ->{
                        trackAppClick("CarCompare_photo_other")
                        val itemFragment = tabAdapter.getItemFragment(position)
                        if (itemFragment != null) {
                            (itemFragment as ExterioAndInterioTabFragment).smoothScroollToTop()
                        }
                    }
                }
            }
            // Connects the tab strip to the pager only after the adapter is set, so the strip can
            // read the page titles.
            stl.setViewPager(vp)
        }else{
            val tabAdapter = _vp_adapter as TabAdapter
            tabAdapter.refreshData(tagList)
        }

    }
    /**
     * One page per ModelTagResp. Each page shows the CarListResp entries of two neighbouring
     * header models for its tag id.
     */
    internal inner class TabAdapter(fm:FragmentManager,private var tagList:List<ModelTagResp>) :NavAdapter(fm){
        fun refreshData(tagList:List<ModelTagResp>){
            this.tagList = tagList
            refreshTabData(presenter.getCurrentPosition())
        }
        /**
         * Refills only the pages the adapter already holds, because getPage returns null for the
         * others. Pages created later build their own data in getItem.
         */
        fun refreshTabData(position:Int){
            val beans = getHeaderDatas()
            for (i in 0 until tagList.size) {
                val page = getPage(i)
                if (page != null){
                    val modelTagId = tagList[i].modelTagId
                    // Position 9 pairs with the model to its left (models 8 and 9). Any other
                    // position p pairs p with p + 1. For example, position 3 shows models 3 and 4.
                    if (position == 9){
                        val leftData = getRealData(beans, modelTagId, position - 1)
                        val rightData = getRealData(beans, modelTagId, position)
                        (page as ExterioAndInterioTabFragment).fillAdapter(leftData,rightData)
                    }else{
                        val leftData = getRealData(beans, modelTagId, position)
                        val rightData = getRealData(beans, modelTagId, position + 1)
                        (page as ExterioAndInterioTabFragment).fillAdapter(leftData,rightData)
                    }
                }
            }
        }
        /**
         * A new page starts from the current position and the model to its right. It does not use
         * the position-9 pairing that refreshTabData applies.
         */
        override fun getItem(position: Int): Fragment {
            val modelTagId = tagList[position].modelTagId
            val currentPosition = presenter.getCurrentPosition()
            val beans = getHeaderDatas()
            val leftData = getRealData(beans, modelTagId, currentPosition)
            val rightData = getRealData(beans, modelTagId, currentPosition + 1)
            return ExterioAndInterioTabFragment.newInstance(modelTagId, leftData,rightData)
        }
        fun getItemFragment(position:Int):Fragment?{
            return getPage(position)
        }
        override fun getCount(): Int {
           return tagList.size
        }
        override fun getPageTitle(position: Int): CharSequence {
            return tagList[position].modelTag
        }
        /**
         * 获取真实数据
         */
        private fun getRealData(
            modelsInfo: MutableList<out BaseHeaderEntity>?,
            modelTagId: Int,
            showPosition: Int
        ): CarListResp? {
            // Picks the first entry in the carList of the model at showPosition whose modelTagId
            // matches. It returns null when the list is null, the index is past the end
            // (showPosition 2 in a list of 2), the model's carList is null or no entry matches. A
            // missing right-hand model therefore reaches the page as null.
            if (modelsInfo != null && modelsInfo.size > showPosition){
                val carList = (modelsInfo.get(showPosition) as CompareExterioAndInterioResp).carList
                carList?.let {
                    val temps = ArrayList<CarListResp>()
                    for (carListBean in it) {
                        val modelTagId1 = carListBean.modelTagId
                        if (modelTagId1 == modelTagId) {
                            temps.add(carListBean)
                        }
                    }
                    return if (temps.isNotEmpty())
                        temps[0]
                    else
                        null
                }
            }
            return null
        }
    }

    /**
     * The cast requires the header adapter that fillAdapter installs, so this may only be called
     * after the first fillAdapter. An adapter that holds no list yields an empty list.
     */
    fun getHeaderDatas():MutableList<BaseHeaderEntity> {
        val adapter = rv_header.adapter as CompareHeaderAdapter
        return adapter.getItemDatas() ?: mutableListOf()
    }

    override fun onDeleteClick(item: BaseHeaderEntity) {
        // The index is read before deleteItem removes the item, because the presenter and the
        // other pages address the deleted car by this index.
        val indexDelete = (rv_header.adapter as CompareHeaderAdapter).getItemIndex(item)
        var showPosition = getFirstVisibleItemPosition()
        val deletePosition = (rv_header.adapter as CompareHeaderAdapter).deleteItem(item)
        // Moves the shown position back one when it is at or past the returned delete position.
        // Example: first visible 3 and delete position 4 give 4 > 3 and 4 > 1, so 2 is shown. A
        // delete position of 1 or less never moves it.
        if (showPosition + 1 > deletePosition -1 && deletePosition > 1){
            showPosition--
        }
        presenter.setCurrentPosition(showPosition)
        // 刷新头部指示器
        (rv_header_indicator.adapter as CompareHeaderIndicatorAdapter).refreshDelete(indexDelete,showPosition)
        // 刷新空状态
        refreshEmpty()
        // vp刷新数据
        notifyTabFragmentRefresh(showPosition)
        // The presenter is updated after the views: the id is unchecked, its slot is removed by
        // the same index, and then the other compare pages are told to delete that index and show
        // the same position.
        presenter.uncheckId(item.getmId())
        presenter.deleteId(indexDelete)
        CompareEvent.postDelete(FROM_EXTERIO_INTERIO,indexDelete,showPosition)
    }

    private fun getFirstVisibleItemPosition():Int{
        val manager = rv_header.layoutManager as LinearLayoutManager
        return manager.findFirstVisibleItemPosition()
    }

    override fun onAddCarClick() {
        val ids = presenter.getIds()
        if (isFirstClick){
            isFirstClick = false
            // The picker is opened with the ids as they were before this tap. A second tap before
            // onResume does nothing.
            CarBrandsSlideFragment.open(this, 3, 3, ids)
        }
    }

    override fun onDragged(from: Int, to: Int) {
        // The presenter's id order is moved first, so any later reload keeps the dragged order.
        presenter.dragId(from,to)
        // Dragging right lands the item one slot before the target index. For example, 0→3 shows
        // 2, while 3→0 shows 0.
        val showPosition = if(from < to) to - 1 else to
        presenter.setCurrentPosition(showPosition)
        // 刷新指示器
        notifyIndicatorRefresh(showPosition)
        // Posting defers the broadcast to a later main-thread message, after the header has
        // handled the current move.
        rv_header.post {
            CompareEvent.postDrag(FROM_EXTERIO_INTERIO,from,to,showPosition)
        }
    }

    /**
     * Refills the tab pages and realigns the header to the stored position. It then tells the
     * other pages to do the same, through a posted broadcast.
     */
    override fun onRefreshData() {
        val showPosition = presenter.getCurrentPosition()
        notifyTabFragmentRefresh(showPosition)
        (rv_header.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(showPosition,0)
        rv_header.post {
            CompareEvent.postDragRefresh(FROM_EXTERIO_INTERIO,showPosition)
        }
    }

    override fun onScrolled(position: Int) {
        // The current position is stored before the views refresh, because refreshTabData and
        // other readers take it from the presenter.
        presenter.setCurrentPosition(position)
        // 刷新头部指示器
        notifyIndicatorRefresh(position)
        //刷新data
        notifyTabFragmentRefresh(position)
        CompareEvent.postScroll(FROM_EXTERIO_INTERIO,position)
    }

    private fun notifyIndicatorRefresh(showPosition:Int){
        val indicatorAdapter = rv_header_indicator.adapter as CompareHeaderIndicatorAdapter
        indicatorAdapter.refresh(showPosition)
    }
    /**
     * Replays a drag received from another page on this header. The local drag helper already
     * moved the item in onDragged, so this is used only by onDrag.
     */
    private fun notifyHeaderDrag(from: Int, to: Int){
        val headerAdapter = rv_header.adapter as CompareHeaderAdapter
        headerAdapter.drag(from,to)

    }
    private fun refreshEmpty(){
        val headerAdapter = rv_header.adapter as CompareHeaderAdapter
        // Switches between the empty and content states. It runs after a delete, so removing the
        // last car shows the add button.
        val itemEmpty = headerAdapter.isItemEmpty()
        if (itemEmpty){
            multi_state_layout.setState(MultiStateLayout.STATE_EMPTY)
        }else{
            multi_state_layout.setState(MultiStateLayout.STATE_CONTENT)
        }
    }
    private fun notifyTabFragmentRefresh(showPosition:Int){
        val adapter = vp.adapter
        // Before the first fillAdapter there is no tab adapter, and the refresh is skipped.
        adapter?.let {
            (it as TabAdapter).refreshTabData(showPosition)
        }
    }

    /**
     * 滚动  to
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScroll(result:CompareScrollEvent){
        // Events this fragment posted come back to it, so they are ignored here. Only the other
        // pages' events are replayed.
        if (result.fromSource == FROM_EXTERIO_INTERIO)
            return
        val to = result.to
        presenter.setCurrentPosition(to)
        if (null == rv_header || null == rv_header.adapter){
            return
        }
        // When the target is right after the first visible item, it scrolls one further.
        // scrollToPosition only brings an item into view, so this also makes the next column
        // visible. Example: first visible 2 and to 3 scroll to 4.
        if (getFirstVisibleItemPosition() + 1 == to )
            rv_header.scrollToPosition(to +1)
        else
            rv_header.scrollToPosition(to)
        notifyIndicatorRefresh(to)
        notifyTabFragmentRefresh(to)
    }

    /**
     * 删除 deletePosision showPosition
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDelete(result:CompareDeleteEvent){
        if (result.fromSource == FROM_EXTERIO_INTERIO)
            return
        val deletePosition = result.deletePosition
        val showPosition = result.showPosition
        // As with onScroll, the position and the id removal are applied before any view check, so
        // the presenter's list matches the other pages even when this view is gone.
        presenter.setCurrentPosition(showPosition)
        if (null == rv_header){
            return
        }
        // With no header adapter there is nothing on screen to remove, so only the presenter's id
        // list is updated.
        if (null == rv_header.adapter){
            presenter.deleteId(deletePosition)
            return
        }
        presenter.deleteId(deletePosition)
        // 刷新真实数据
        (rv_header.adapter as CompareHeaderAdapter).deleteItem(deletePosition)
        // 刷新头部指示器
        (rv_header_indicator.adapter as CompareHeaderIndicatorAdapter).refreshDelete(deletePosition, showPosition)
        // vp刷新数据
        notifyTabFragmentRefresh(showPosition)
        //刷新空
        refreshEmpty()
    }
    /**
     * 拖拽 from to showPosition
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDrag(result:CompareDragEvent){
        if (result.fromSource == FROM_EXTERIO_INTERIO)
            return
        val from = result.from
        val to = result.to
        val showPosition = result.showPosition
        presenter.setCurrentPosition(showPosition)
        if (null == rv_header || null == rv_header.adapter){
            return
        }
        // The item is moved in this header without calling presenter.dragId. Only the header, the
        // indicator and the tab pages follow the other page's drag.
        notifyHeaderDrag(from,to)
        rv_header.scrollToPosition(showPosition)
        // 刷新头部指示器
        notifyIndicatorRefresh(showPosition)
        // vp刷新数据
        notifyTabFragmentRefresh(showPosition)
    }
    /**
     * 拖拽完成刷新 showPosition
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDragRefresh(result:CompareDragRefreshEvent){
        if (result.fromSource == FROM_EXTERIO_INTERIO)
            return
        val  showPosition = result.showPosition
        // The stored position is updated, then the pages are refilled and the header is realigned,
        // as onRefreshData does after a local drag.
        presenter.setCurrentPosition(showPosition)
        // vp刷新数据
        notifyTabFragmentRefresh(showPosition)
        (rv_header.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(showPosition,0)
    }

    /**
     *  接收车等车参数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveResult(result: CarResult) {
        // Only picker results with path source 3 or 4 are handled. The presenter's addId decides
        // whether the id is taken, and false ends the handling.
        if (result.getPathSource() == 3 || result.getPathSource() == 4){
            val car = result.result
            val id = car.id
            if (!presenter.addId(id)){return}
            var firstVisibleItemPosition = getFirstVisibleItemPosition()
            var size = presenter.getIds()?.size ?: 0
            // findFirstVisibleItemPosition returns -1 when nothing is laid out, and that case is
            // clamped to position 0.
            presenter.setCurrentPosition(if (firstVisibleItemPosition < 0) 0 else firstVisibleItemPosition)
            // isAddCar is set only when the header already exists, so a first load after adding
            // from the empty state does not smooth-scroll.
            if (rv_header?.adapter!= null){
                isAddCar = true
                presenter.loadRefersh(this)
            } else {
                presenter.loadRefersh(this)
            }
        }
    }
}
