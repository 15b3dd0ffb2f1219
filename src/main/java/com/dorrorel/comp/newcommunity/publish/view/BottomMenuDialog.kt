/*
 * Builds a bottom-sheet menu whose content is created in code from an ordered list of MenuType
 * entries. Builder collects the entries, and build() hands them to a new dialog through setMenus.
 * onCreateView turns each entry into a view stacked vertically, and onActivityCreated then styles
 * the sheet container and makes it open fully. A show overload displays the dialog and stores the
 * callbacks. Item taps report the item's position counted among MenuItem entries only, title taps
 * call titleListener, and every dismissal calls dismissListener.
 */
package com.dorrorel.comp.newcommunity.publish.view

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorrorel.comp.newcommunity.R

class BottomMenuDialog : LifecycleBottomDialog() {

  companion object {
    private const val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT
    private const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT
    /**
     * Horizontal padding applied to both sides of title text.
     */
    private val MENU_PADDING = 20.dp
  }

  /**
   * Receives the zero-based position of the tapped item, counting only MenuItem entries and
   * skipping titles, lines, spaces and cancel.
   */
  private var listener: ((Int) -> Unit)? = null
  private var titleListener: (() -> Unit)? = null
  private var dismissListener: (() -> Unit)? = null
  /**
   * setMenus stores the Builder's own list, not a copy, so entries added to that Builder later
   * still appear if the view is created afterwards.
   */
  private var menus: ArrayList<MenuType> = arrayListOf()

  private fun setMenus(menus: ArrayList<MenuType>) {
    this.menus = menus
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val rootView = LinearLayoutCompat(requireContext()).apply {
      orientation = LinearLayoutCompat.VERTICAL
    }
    // position among the menu items only, reported to the listener
    var order = 0
    // i is the index over all entries and is used only to detect a MenuItem placed first. For
    // [Title, Line, Item A, Item B], A has i = 2 and order 0, and B has order 1.
    menus.forEachIndexed { i, menu ->
      when (menu) {
        is MenuType.MenuTitle -> {
          with(TextView(context)) {
            text = menu.text
            textSize = 14f
            setLineSpacing(21f, 1f)
            gravity = Gravity.CENTER
            setTextColor(colorForRes(R.color.color_b2b2b2))
            setPadding(MENU_PADDING, 0, MENU_PADDING, 0)
            // menu.height goes straight into the layout params, so it is in pixels.
            rootView.addView(
              this,
              MATCH_PARENT,
              menu.height
            )
            // A plain title only notifies titleListener and leaves the dialog open, unlike the
            // two-line title.
            setOnClickListener {
              titleListener?.invoke()
            }
          }
        }
        is MenuType.MenuTitleMulti -> {
          // The multi label lets the inner TextView blocks add themselves to this layout rather
          // than to the TextView receiver.
          with(LinearLayoutCompat(requireContext())) multi@{
            orientation = LinearLayoutCompat.VERTICAL
            gravity = Gravity.CENTER

            with(TextView(context)) {
              text = menu.firstText
              textSize = menu.firstTextSize
              setLineSpacing(21f, 1f)
              gravity = Gravity.CENTER_HORIZONTAL
              setTextColor(menu.firstTextColor)
              setPadding(MENU_PADDING, 0, MENU_PADDING, 0)
              if (menu.firstBold) {
                typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
              }
              this@multi.addView(
                this,
                MATCH_PARENT,
                WRAP_CONTENT
              )
            }

            with(TextView(context)) {
              text = menu.secondText
              textSize = menu.secondTextSize
              setLineSpacing(21f, 1f)
              gravity = Gravity.CENTER_HORIZONTAL
              setTextColor(menu.secondTextColor)
              // The 6dp top padding separates the second line from the first.
              setPadding(MENU_PADDING, 6.dp, MENU_PADDING, 0)
              if (menu.secondBold) {
                typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
              }
              this@multi.addView(
                this,
                MATCH_PARENT,
                WRAP_CONTENT
              )
            }

            rootView.addView(
              this,
              MATCH_PARENT,
              menu.height
            )
            // The Builder passes 0 by default, and setBackgroundResource(0) removes any
            // background.
            setBackgroundResource(menu.background)
            setOnClickListener {
              titleListener?.invoke()
              selfDismiss()
            }
          }
        }
        is MenuType.MenuItem -> {
          with(TextView(context)) {
            text = menu.text
            textSize = 16f
            gravity = Gravity.CENTER
            setTextColor(menu.textColor)
            if (menu.isBold) {
              typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
            }
            // On API 21+ the ripple is drawn over the rounded-top drawable only when this item is
            // the very first entry (i == 0), and over plain white otherwise. Older versions use a
            // state list: light gray while pressed, transparent at other times.
            background = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
              RippleDrawable(
                ColorStateList.valueOf(Color.LTGRAY),
                if (i == 0) ContextCompat.getDrawable(
                  requireContext(),
                  R.drawable.bg_white_tl_tr_12
                ) else ColorDrawable(
                  Color.WHITE
                ),
                null
              )
            } else {
              StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(Color.LTGRAY))
                addState(intArrayOf(), ColorDrawable(Color.TRANSPARENT))
              }
            }
            rootView.addView(
              this,
              MATCH_PARENT,
              50.dp
            )
            // order is a var captured by reference, so it is copied here first. Each click then
            // reports its own position, not the counter's final value.
            val itemOrder = order
            setOnClickListener {
              listener?.invoke(itemOrder)
              selfDismiss()
            }
          }
          // Incremented only for MenuItem entries, so other entry kinds never shift item
          // positions.
          order++
        }
        is MenuType.MenuLine -> {
          with(View(context)) {
            setBackgroundColor(menu.color)
            rootView.addView(
              this,
              MATCH_PARENT,
              1.dp
            )
          }
        }
        is MenuType.MenuSpace -> {
          with(View(context)) {
            rootView.addView(
              this,
              MATCH_PARENT,
              menu.space
            )
            setBackgroundColor(menu.color)
          }
        }
        is MenuType.MenuCancel -> {
          with(TextView(context)) {
            // Cancel only dismisses and never calls listener or titleListener.
            text = stringForRes(R.string.cancel)
            textSize = 16f
            gravity = Gravity.CENTER
            if (menu.isBold) {
              typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
            }
            background = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
              RippleDrawable(
                ColorStateList.valueOf(Color.LTGRAY),
                ColorDrawable(Color.WHITE),
                null
              )
            } else {
              StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(Color.LTGRAY))
                addState(intArrayOf(), ColorDrawable(Color.WHITE))
              }
            }
            setTextColor(colorForRes(R.color.color_787878))
            rootView.addView(
              this,
              MATCH_PARENT,
              50.dp
            )
            setOnClickListener {
              selfDismiss()
            }
          }
        }
      }
    }
    return rootView
  }

  /**
   * Runs after onCreateView, so the view's parent is the sheet container, which gets the
   * rounded-top background.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    (view?.parent as? View)?.setBackgroundResource(R.drawable.bg_white_tl_tr_12)

    // design_bottom_sheet is the Material bottom sheet container. With skipCollapsed and a very
    // large peekHeight, the sheet opens at its full content height and skips the collapsed state
    // when dragged down.
    dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let {
      BottomSheetBehavior.from(it).apply {
        skipCollapsed = true
        peekHeight = 9999
      }
    }
  }

  /**
   * Fires on every dismissal, including those from item taps, multi-title taps and cancel.
   */
  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    dismissListener?.invoke()
  }

  /**
   * The callbacks are stored after selfShow, which works because clicks can only happen once the
   * views exist. Overloads differ only in which callbacks they set; any callback not passed keeps
   * its earlier value, which is null on a fresh dialog.
   */
  fun show(
    activity: androidx.appcompat.app.AppCompatActivity,
    listener: (Int) -> Unit
  ) {
    selfShow(activity)
    this.listener = listener
  }

  fun show(
    fragment: Fragment,
    listener: (Int) -> Unit
  ) {
    selfShow(fragment)
    this.listener = listener
  }

  fun show(
    activity: AppCompatActivity,
    listener: (Int) -> Unit,
    titleListener: () -> Unit
  ) {
    selfShow(activity)
    this.listener = listener
    this.titleListener = titleListener
  }

  fun show(
    fragment: Fragment,
    listener: (Int) -> Unit,
    titleListener: () -> Unit
  ) {
    selfShow(fragment)
    this.listener = listener
    this.titleListener = titleListener
  }

  fun show(
    activity: AppCompatActivity,
    listener: (Int) -> Unit,
    titleListener: () -> Unit,
    dismissListener: () -> Unit
  ) {
    selfShow(activity)
    this.listener = listener
    this.titleListener = titleListener
    this.dismissListener = dismissListener
  }

  fun show(
    fragment: Fragment,
    listener: (Int) -> Unit,
    titleListener: () -> Unit,
    dismissListener: () -> Unit
  ) {
    selfShow(fragment)
    this.listener = listener
    this.titleListener = titleListener
    this.dismissListener = dismissListener
  }

  /**
   * Like the helpers below, this calls requireContext, so it throws if the fragment is not
   * attached.
   */
  private fun colorForRes(@ColorRes id: Int) = ContextCompat.getColor(requireContext(), id)

  private fun dimensionForRes(@DimenRes id: Int) = requireContext().resources.getDimension(id)

  private fun stringForRes(@StringRes id: Int): String = requireContext().resources.getString(id)

  private fun drawableForRes(@DrawableRes id: Int) = requireContext().resources.getDrawable(id)

  /**
   * Entries are rendered in the order they are added. Every method returns the Builder so calls
   * can be chained.
   */
  class Builder {
    private val menuBuilders: ArrayList<MenuType> = arrayListOf()

    fun addMenu(menu: MenuType) = this.apply {
      menuBuilders.add(menu)
    }

    fun addTitle(text: String, height: Int) = this.apply {
      menuBuilders.add(MenuType.MenuTitle(text, height))
    }

    // The default height is 64dp in pixels, and a background of 0 means no background.
    fun addTitleMulti(
      firstText: String,
      firstTextSize: Float = 16f,
      firstTextColor: Int = Color.parseColor("#29253c"),
      firstBold: Boolean = true,
      secondText: String,
      secondTextSize: Float = 12f,
      secondTextColor: Int = Color.parseColor("#7f7c8a"),
      secondBold: Boolean = false,
      height: Int = 64.dp,
      background: Int = 0
    ) = this.apply {
      menuBuilders.add(
        MenuType.MenuTitleMulti(
          firstText,
          firstTextSize,
          firstTextColor,
          firstBold,
          secondText,
          secondTextSize,
          secondTextColor,
          secondBold,
          height,
          background
        )
      )
    }

    // The default text color and non-bold style are applied here, because MenuItem itself requires
    // a color.
    fun addItem(
      text: String,
      textColor: Int = Color.parseColor("#7f7c8a"),
      isBold: Boolean = false
    ) = this.apply {
      menuBuilders.add(MenuType.MenuItem(text, textColor, isBold))
    }

    // The cancel row always uses the shared cancel string and gray text, so only boldness is
    // configurable.
    fun addCancel(isBold: Boolean = false) = this.apply {
      menuBuilders.add(MenuType.MenuCancel(isBold))
    }

    fun addLine(color: Int = Color.parseColor("#f3f3f3")) = this.apply {
      menuBuilders.add(MenuType.MenuLine(color))
    }

    // The space height is in pixels and defaults to 8dp.
    fun addSpace(
      space: Int = 8.dp,
      color: Int = Color.parseColor("#f8f8f8")
    ) = this.apply {
      menuBuilders.add(MenuType.MenuSpace(space, color))
    }

    // Each call creates a new dialog, but all dialogs from one Builder share its single list.
    fun build() = BottomMenuDialog().apply {
      setMenus(menuBuilders)
    }
  }

  /**
   * The class is sealed, so the when in onCreateView covers every subtype and needs no else
   * branch.
   */
  sealed class MenuType {
    class MenuTitle(val text: String, val height: Int) : MenuType()
    class MenuTitleMulti(
      val firstText: String,
      val firstTextSize: Float = 16f,
      val firstTextColor: Int = Color.parseColor("#29253c"),
      val firstBold: Boolean = true,
      val secondText: String,
      val secondTextSize: Float = 12f,
      val secondTextColor: Int = Color.parseColor("#7f7c8a"),
      val secondBold: Boolean = false,
      val height: Int,
      val background: Int
    ) : MenuType()

    class MenuItem(val text: String, val textColor: Int, val isBold: Boolean = false) : MenuType()
    class MenuLine(val color: Int = Color.parseColor("#f3f3f3")) : MenuType()
    class MenuSpace(val space: Int, val color: Int = Color.parseColor("#f8f8f8")) : MenuType()
    class MenuCancel(val isBold: Boolean = false) : MenuType()
  }
}
