/*
 * Collects a title and description for a new album, checks that both have text, and asks
 * CreateAlbumPresenter to create it. The presenter reports back through the CreateAlbumInteractor
 * methods. On success the activity sets RESULT_OK for its caller and closes. On failure it shows
 * the message it was given.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.app.Activity
import android.os.Bundle
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.databinding.NewCommunityActivityCreateAlbumBinding
import com.dorrorel.comp.newcommunity.publish.interactor.CreateAlbumInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.CreateAlbumPresenter
import com.dorrorel.core.AbsActivity
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.ToastUtil
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(CreateAlbumPresenter::class)
class CreateAlbumActivity : AbsActivity<CreateAlbumPresenter>(), CreateAlbumInteractor {

    private lateinit var binding: NewCommunityActivityCreateAlbumBinding

    override fun getDayTheme(): Int = R.style.AppTheme

    override fun getNightTheme(): Int = R.style.AppTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(this, R.color.white)
        StatusBarUtil.setLightStatusBar(this, true, false)
        binding = NewCommunityActivityCreateAlbumBinding.inflate(layoutInflater)

        setContentView(binding.root)
        binding.ivBack.setOnClick { onBackPressed() }
        binding.tvConfirm.setOnClick {
            var title = binding.editTitle.text.toString()
            // A title of only spaces counts as empty, so the request stops here with a toast; the
            // description is checked the same way next.
            if (title.trim() == "") {
                ToastUtil.toastShortMessage("标题不可为空")
                return@setOnClick
            }
            var desc = binding.editDesc.text.toString()
            if (desc.trim() == "") {
                ToastUtil.toastShortMessage("简介不可为空")
                return@setOnClick
            }
            // Both fields are read again without trimming, so leading or trailing spaces reach the
            // presenter as typed.
            presenter.createAlbum(binding.editTitle.text.toString(), binding.editDesc.text.toString())
        }
    }

    override fun createAlbumSuccess() {
        ToastUtil.toastShortMessage("创建成功")
        // RESULT_OK tells an activity that started this one for a result that the album was
        // created.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun createAlbumFailed(msg: String) {
        // The presenter supplies the text, so the toast shows whatever message it passes in.
        ToastUtil.toastShortMessage(msg)
    }
}
