/*
 * Shows a screen for editing a name. It reads the starting name and a title from its arguments,
 * loads personal info through the presenter, and switches mMsl between loading, content and
 * failure states. While the user types, the update menu item is enabled only when the text is
 * non-empty and differs from the starting name. Selecting that item trims the text and rejects
 * names containing TEXT_ILLEGAL before handing the rest to the presenter. The presenter answers
 * through the interactor callbacks, which show a blocking progress dialog, show a failure
 * snackbar, or post a success event and close the screen.
 */
@file:JvmName("ChangeNameFragmentKt")

package com.dorrorel.activity.ui.user

import android.app.ProgressDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.user.Event.ChangeNameEvent
import com.dorrorel.activity.ui.user.interactor.ChangeNameInteractor
import com.dorrorel.activity.ui.user.presenter.ChangeNamePresenter
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.ext.hideSoftInput
import com.dorrorel.basic.ext.setTextChangeListener
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.data.entity.InformationEntity
import com.dorrorel.data.entity.PersonalInfo
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import kotlinx.android.synthetic.main.fragment_change_name.*
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

@RequiresPresenter(ChangeNamePresenter::class)
class ChangeNameFragment : BaseFragment<ChangeNamePresenter>(), ChangeNameInteractor {

    private var mChangeNameFree = false
    private var mDialog: ProgressDialog? = null
    private var mPersonalInfo: PersonalInfo? = null
    private var mConfirmDialog: AlertDialog? = null
    private var mUid = 0L
    private var updateMenuClickable = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectorPresenter()

        // When arguments or a key are missing, each value falls back to a default: 0L, an empty
        // string, false and an empty string.
        mUid = arguments?.getLong(CHANGE_NAME_KEY_UID) ?: 0L
        mName = arguments?.getString(CHANGE_NAME_KEY_NAME) ?: ""
        mChangeNameFree = arguments?.getBoolean(CHANGE_NAME_KEY_CHANGE_FREE) ?: false
        mTitle = arguments?.getString(CHANGE_NAME_KEY_TITLE) ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        setContentViewKt(R.layout.fragment_change_name, inflater, container)

    private val CHANGE_NAME_COIN = 20000
    private var mName = ""
    private var mTitle = ""

    private val TEXT_ILLEGAL = "xuser"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        setTitle(R.string.text_information_change_name_title)
        allowBack(true, getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        // Loading starts as soon as the view exists. Its results come back through the
        // onGetPersonalInfo callbacks, which set the state of mMsl.
        presenter.getPersonalInfo(this, LoginUtil.getInstance().uidLong)
        mEtName.hideSoftInput()
        mEtName.setText(mName)
        // Enables the update item only for a non-empty value that differs from the starting name.
        // With mName "Ann", typing "Ann" keeps it disabled and "Anna" enables it. The clear icon
        // is shown exactly when the field is non-empty.
        mEtName.setTextChangeListener {
            if (TextUtils.isEmpty(it)) {
                mIvClear.visibility = View.GONE
                updateUpdateEnable(false)
            } else {
                mIvClear.visibility = View.VISIBLE
                updateUpdateEnable(mName != it)
            }
        }
        // Disables the update item before clearing. setText("") then fires the text listener as
        // well, which takes its empty branch.
        mIvClear.setOnClickListener {
            updateUpdateEnable(false)
            mEtName.setText("")
        }
        mEtName.setOnClickListener {
            mEtName.isCursorVisible = true
            if (!TextUtils.isEmpty(mEtName.text)) {
                mIvClear.visibility = View.VISIBLE
            } else {
                mIvClear.visibility = View.GONE
            }
        }
        // The reminder line is shown only when the opener supplied a title.
        // onGetPersonalInfoSuccess later replaces its text but not its visibility.
        if (TextUtils.isEmpty(mTitle)) {
            mTvRemin.visibility = View.GONE
        } else {
            mTvRemin.text = mTitle
            mTvRemin.visibility = View.VISIBLE
        }

        layout_failure.setOnClickListener { presenter.getPersonalInfo(this, LoginUtil.getInstance().uidLong) }
        // The confirm dialog is built once per view. Its positive button sends the trimmed text
        // straight to presenter.update.
        mConfirmDialog = AlertDialog.Builder(context!!)
            .setMessage(getString(R.string.text_information_change_name_confirm_dialog_title))
            .setPositiveButton(
                R.string.text_information_change_name_confirm
            ) { _, _ -> presenter.update(this, mEtName.text.toString().trimStart().trimEnd()) }
            .setNegativeButton(R.string.text_cancel) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    /**
     * The dialog is dismissed before super so it does not outlive the view it was created with.
     */
    override fun onDestroyView() {
        if (mConfirmDialog?.isShowing == true) {
            mConfirmDialog?.dismiss()
        }
        super.onDestroyView()
    }

    /**
     * The flag must be set before invalidateOptionsMenu, because rebuilding the menu calls
     * onPrepareOptionsMenu, which reads it.
     */
    private fun updateUpdateEnable(clickEnable: Boolean) {
        updateMenuClickable = clickEnable
        activity?.invalidateOptionsMenu()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Home closes the screen, while menu_update goes through update() for the local check.
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.menu_update -> {
                update()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Consumes the back press only to close a visible confirm dialog. Returning false lets the
     * default back handling run.
     */
    override fun onBackPressedSupport(): Boolean {
        if (mConfirmDialog?.isShowing == true) {
            mConfirmDialog?.dismiss()
            return true
        }
        return false
    }

    private fun update() {
        mEtName.hideSoftInput()
        val name = mEtName.text.toString().trimStart().trimEnd()
        // The check is case-insensitive on the trimmed text. " XUser7 " becomes "xuser7", which
        // contains TEXT_ILLEGAL, so the failure snackbar is shown and the presenter is not called.
        if (name.toLowerCase().contains(TEXT_ILLEGAL)) {
            val text = getString(R.string.text_information_change_name_illegal)
            onUpdateNameFailure(text)
            return
        }
        presenter.update(this, name)

    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val menuItem = menu.findItem(R.id.menu_update)
        // Null-checked because findItem returns null when the menu lacks that id.
        menuItem?.isEnabled = updateMenuClickable
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_change_name, menu)
    }

    /**
     * Creates the progress dialog on first use and reuses it afterwards. It ignores back presses
     * and outside touches, so it stays until a callback dismisses it. If context is null on the
     * first call, nothing is created or shown.
     */
    private fun showDialog() {
        if (mDialog == null) {
            context?.let {
                mDialog = ProgressDialog(it).apply {
                    setMessage(getString(R.string.text_submitting))
                    setCanceledOnTouchOutside(false)
                    setCancelable(false)
                    show()
                }
            }
        } else {
            mDialog?.show()
        }
    }

    private fun dismissDialog() {
        mDialog?.dismiss()
    }

    /**
     * Dismisses before showing, so a repeated start reuses the single dialog instance.
     */
    override fun onUpdateNameStart() {
        dismissDialog()
        showDialog()
    }

    override fun onUpdateNameFailure(errorMsg: String) {
        dismissDialog()
        UIUtils.showFailSnackBar(mCl, errorMsg)
    }

    /**
     * Posts the new name together with the entity's errorMsg on the default EventBus before
     * finishing, so subscribers receive the result as the screen closes.
     */
    override fun onUpdateNameSuccess(newName: String, entity: InformationEntity) {
        dismissDialog()
        EventBus.getDefault().post(ChangeNameEvent.onChangeSuccess(newName, entity.errorMsg))
        finish()
    }

    override fun onGetPersonalInfoStart() {
        // loading state
        mMsl.setState(MultiStateLayout.STATE_LOADING)

    }

    override fun onGetPersonalInfoSuccess(data: PersonalInfo?) {
        mPersonalInfo = data
        // content state
        mMsl.setState(MultiStateLayout.STATE_CONTENT)
        // The server-provided title overwrites any title from the arguments, and null data clears
        // the text.
        mTvRemin.text = data?.chaneNameTitle ?: ""
    }

    /**
     * The retry click on layout_failure, set in onViewCreated, reloads personal info from this
     * state.
     */
    override fun onGetPersonalInfoFailure() {
        // failure state
        mMsl.setState(MultiStateLayout.STATE_FAILURE)
    }
}

/**
 * These keys are shared by changeNameFragmentOpen and onCreate, so both sides must use the same
 * constants.
 */
const val CHANGE_NAME_KEY_UID = "key_uid"
const val CHANGE_NAME_KEY_NAME = "key_name"
const val CHANGE_NAME_KEY_CHANGE_FREE = "key_change_free"
const val CHANGE_NAME_KEY_TITLE = "change_name_key_title"

/**
 * Packs the arguments under the keys that onCreate reads, then opens the fragment by class name in
 * FragmentContainerActivity with request code 1. A null name or title turns into an empty string
 * in onCreate.
 */
fun changeNameFragmentOpen(helper: ContextHelper, uid: Int, name: String?, isChangeFree: Boolean, title: String?) {
    val bundle = Bundle()
    bundle.putInt(CHANGE_NAME_KEY_UID, uid)
    bundle.putString(CHANGE_NAME_KEY_NAME, name)
    bundle.putBoolean(CHANGE_NAME_KEY_CHANGE_FREE, isChangeFree)
    bundle.putString(CHANGE_NAME_KEY_TITLE, title)
    // request code
    FragmentContainerActivity.open(
        helper,
        ChangeNameFragment::class.java.name,
        bundle,
        1
    )
}
