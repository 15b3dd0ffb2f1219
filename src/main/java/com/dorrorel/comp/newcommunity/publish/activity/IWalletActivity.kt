/*
 * Shows the user's i-dou count, withdrawable money and trade list, which IWalletPresenter delivers
 * through the IWalletInteractor callbacks. The withdraw button opens IWalletWithdrawActivity with
 * the displayed amount. When that screen returns RESULT_OK, the presenter reloads the data.
 * Tapping the failure or empty view of the state layout also triggers the same refresh, and the
 * tips icon opens the optional "url" extra in a web view.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.navigator.groups.toWebView
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.databinding.NewCommunityActivityWalletBinding
import com.dorrorel.comp.newcommunity.publish.adapter.TradeAdapter
import com.dorrorel.comp.newcommunity.publish.data.IDouInfo
import com.dorrorel.comp.newcommunity.publish.data.MyMoney
import com.dorrorel.comp.newcommunity.publish.data.TradeInfo
import com.dorrorel.comp.newcommunity.publish.interactor.IWalletInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.IWalletPresenter
import com.dorrorel.core.AbsActivity
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.zhugeTrackEvent
import java.math.BigDecimal
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.startActivity

@RequiresPresenter(IWalletPresenter::class)
class IWalletActivity: AbsActivity<IWalletPresenter>(), IWalletInteractor {
    private val adapter = TradeAdapter()
    private lateinit var binding: NewCommunityActivityWalletBinding

    /**
     * The launcher is registered in a property initializer because androidx requires
     * registerForActivityResult to run before the activity reaches STARTED. Only a RESULT_OK
     * result refreshes the data; a cancelled withdrawal leaves the current values on screen.
     */
    private val createLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                presenter.refreshData()
            }
        }
    override fun getDayTheme() = R.style.AppTheme
    override fun getNightTheme() = R.style.AppTheme



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //页面浏览
        zhugeTrackEvent("page_view", AssembleMapUtil.get().init().add("page_name", "我-i豆").build())
        StatusBarUtil.transparencyBar(this)
        StatusBarUtil.setLightStatusBar(this, false, true)
        // This may be null. In that case the tips click below does nothing.
        val url = intent.getStringExtra("url")
        binding = NewCommunityActivityWalletBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.rlDetails.setOnClick {
            startActivity<IWalletDetailsActivity>()
        }
        binding.recyclerView.adapter = adapter
        //提现
        binding.linTx.setOnClick {
            //跳转提现界面
            val intent = Intent(this, IWalletWithdrawActivity::class.java)
            // The amount is read back from the displayed text instead of from presenter data. For
            // example, "12.50" is passed as "12.50", while text that is not a number falls back to
            // BigDecimal.ZERO and is passed as "0".
            intent.putExtra("money", (binding.tvTxAmount.text.toString().toBigDecimalOrNull() ?: BigDecimal.ZERO).toString())
            createLauncher.launch(intent)
        }
        binding.ivBack.setOnClick {
            onBackPressed()
        }
        binding.ivTips.setOnClick {
            url?.let{
                context.toWebView(it)
            }
        }
        binding.stateLayout.failureView.setOnClickListener {
            presenter.refreshData()
        }
        binding.stateLayout.emptyView.setOnClickListener {
            presenter.refreshData()
        }
    }

    /**
     * The state value is forwarded unchanged, so its meaning is defined by the state layout.
     */
    override fun updatePageState(state: Int) {
        binding.stateLayout.setState(state)
    }



    override fun getTradeList(list: List<TradeInfo>) {
        // The adapter's data is replaced with the new list rather than appended to.
        adapter.setNewData(list)
    }

    override fun getIDou(data: IDouInfo?) {
        //i豆数量
        binding.tvIDou.text=(data?.count ?: "").ifEmpty { "0.00" }.toFloat().toInt().toString()

    }

    override fun getMoney(data: MyMoney?) {
        // A null or empty value shows "0.00". The withdraw click later parses this text back into
        // a BigDecimal.
        binding.tvTxAmount.text= (data?.money ?: "").ifEmpty { "0.00" }
    }

}
