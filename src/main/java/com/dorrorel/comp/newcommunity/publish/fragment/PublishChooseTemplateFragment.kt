/*
 * Shows the template-choice screen as a plain fragment with no presenter logic of its own.
 * onCreateView inflates the layout and passes it through setContentViewKt, and newInstance creates
 * the fragment with an empty arguments Bundle.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorrorel.comp.newcommunity.R
import com.dorrorel.core.AbsFragment

import nucleus5.presenter.Presenter

/**
 * Description: 选择模版
 */
class PublishChooseTemplateFragment : AbsFragment<Presenter<Any>?>() {

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.fragment_publish_choose_template, container, false)
    return setContentViewKt(view)
  }

  companion object {
    @JvmStatic
    fun newInstance(): PublishChooseTemplateFragment {
      val args = Bundle()
      val fragment = PublishChooseTemplateFragment()
      fragment.setArguments(args)
      return fragment
    }
  }
}
