/*
 * Binds the comment_fg_layout view tree to typed fields. inflate creates the tree from that
 * layout, optionally adds it to a parent, and hands it to bind. bind finds eighteen child views by
 * ID and stores them together with the root. An instance exists only if every lookup succeeded;
 * otherwise bind throws, naming the first view it could not find.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorrorel.comp.newcommunity.R;

public final class CommentFgLayoutBinding implements ViewBinding {
  /**
   * Root view, reachable only through getRoot and typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * One of two RecyclerViews in this layout, found by its own ID all_id_rv, separate from
   * recyclerView, so setting an adapter on one does not affect the other.
   */
  @NonNull
  public final RecyclerView allIdRv;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final ImageView imgAllStatus;

  @NonNull
  public final LinearLayout linNewTab;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final LinearLayout selectLl;

  @NonNull
  public final TextView textNewTabNew;

  @NonNull
  public final TextView textNewTabReply;

  @NonNull
  public final TextView textNewTabZan;

  @NonNull
  public final TextView textTabAll;

  @NonNull
  public final TextView textTabNew;

  @NonNull
  public final TextView tvManage;

  /**
   * A LinearLayout despite the tv prefix, so it has to be handled as a container, not as text.
   */
  @NonNull
  public final LinearLayout tvNullData;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind; it stores the references without checking them.
   */
  private CommentFgLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView allIdRv,
      @NonNull TextView deleteTv, @NonNull ImageView imgAllStatus, @NonNull LinearLayout linNewTab,
      @NonNull LinearLayout linearContent, @NonNull LinearLayout llBack,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlView, @NonNull LinearLayout selectLl,
      @NonNull TextView textNewTabNew, @NonNull TextView textNewTabReply,
      @NonNull TextView textNewTabZan, @NonNull TextView textTabAll, @NonNull TextView textTabNew,
      @NonNull TextView tvManage, @NonNull LinearLayout tvNullData, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.allIdRv = allIdRv;
    this.deleteTv = deleteTv;
    this.imgAllStatus = imgAllStatus;
    this.linNewTab = linNewTab;
    this.linearContent = linearContent;
    this.llBack = llBack;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlView = rlView;
    this.selectLl = selectLl;
    this.textNewTabNew = textNewTabNew;
    this.textNewTabReply = textNewTabReply;
    this.textNewTabZan = textNewTabZan;
    this.textTabAll = textTabAll;
    this.textTabNew = textTabNew;
    this.tvManage = tvManage;
    this.tvNullData = tvNullData;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentFgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container-derived layout params until something
    // adds it to a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentFgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's root rather than
    // parent. parent, when given, is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.comment_fg_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the eighteen views in declaration order within rootView's subtree and stops at the
   * first absent one. For example, if select_ll is missing, the ten earlier lookups succeed and
   * the exception names selectLl.
   */
  @NonNull
  public static CommentFgLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by it.
    String name;
    // Any break leaves this block early, skipping the constructor and reaching the throw with name
    // set to the field that failed.
    missingId: {
      name = "allIdRv";
      RecyclerView allIdRv = rootView.findViewById(R.id.all_id_rv);
      if (allIdRv == null) {
        break missingId;
      }

      name = "deleteTv";
      TextView deleteTv = rootView.findViewById(R.id.delete_tv);
      if (deleteTv == null) {
        break missingId;
      }

      name = "imgAllStatus";
      ImageView imgAllStatus = rootView.findViewById(R.id.img_all_status);
      if (imgAllStatus == null) {
        break missingId;
      }

      name = "linNewTab";
      LinearLayout linNewTab = rootView.findViewById(R.id.lin_new_tab);
      if (linNewTab == null) {
        break missingId;
      }

      name = "linearContent";
      LinearLayout linearContent = rootView.findViewById(R.id.linear_content);
      if (linearContent == null) {
        break missingId;
      }

      name = "llBack";
      LinearLayout llBack = rootView.findViewById(R.id.ll_back);
      if (llBack == null) {
        break missingId;
      }

      name = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      name = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      name = "rlView";
      RelativeLayout rlView = rootView.findViewById(R.id.rl_view);
      if (rlView == null) {
        break missingId;
      }

      name = "selectLl";
      LinearLayout selectLl = rootView.findViewById(R.id.select_ll);
      if (selectLl == null) {
        break missingId;
      }

      name = "textNewTabNew";
      TextView textNewTabNew = rootView.findViewById(R.id.text_new_tab_new);
      if (textNewTabNew == null) {
        break missingId;
      }

      name = "textNewTabReply";
      TextView textNewTabReply = rootView.findViewById(R.id.text_new_tab_reply);
      if (textNewTabReply == null) {
        break missingId;
      }

      name = "textNewTabZan";
      TextView textNewTabZan = rootView.findViewById(R.id.text_new_tab_zan);
      if (textNewTabZan == null) {
        break missingId;
      }

      name = "textTabAll";
      TextView textTabAll = rootView.findViewById(R.id.text_tab_all);
      if (textTabAll == null) {
        break missingId;
      }

      name = "textTabNew";
      TextView textTabNew = rootView.findViewById(R.id.text_tab_new);
      if (textTabNew == null) {
        break missingId;
      }

      name = "tvManage";
      TextView tvManage = rootView.findViewById(R.id.tv_manage);
      if (tvManage == null) {
        break missingId;
      }

      name = "tvNullData";
      LinearLayout tvNullData = rootView.findViewById(R.id.tv_null_data);
      if (tvNullData == null) {
        break missingId;
      }

      name = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after every lookup found its view. The cast requires rootView to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new CommentFgLayoutBinding((RelativeLayout) rootView, allIdRv, deleteTv, imgAllStatus,
          linNewTab, linearContent, llBack, recyclerView, refreshLayout, rlView, selectLl,
          textNewTabNew, textNewTabReply, textNewTabZan, textTabAll, textTabNew, tvManage,
          tvNullData, tvTitle);
    }
    // Reached only through a break, for example with the message ending "tvTitle" when tv_title is
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
