/*
 * Binds the image-picker screen, whose RelativeLayout root carries a close ImageView, a finish
 * label, an inner RelativeLayout, a name label, a RecyclerView of folders and a
 * LoadMoreRecyclerView of images. The inflater never attaches the view itself; attaching is a
 * separate addView step. bind then resolves the six children by ID in field order. It either
 * builds the holder or throws, naming the first child that is missing.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView;

public final class FragmentNewPublishChooseImagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView finish;

  /**
   * Found by its own ID through the root's findViewById, which checks the view it is called on
   * first, so this is a separate descendant unless the root itself carries that ID.
   */
  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final TextView mName;

  /**
   * Typed as a plain RecyclerView, unlike rvImages, which uses the LoadMoreRecyclerView subclass.
   */
  @NonNull
  public final RecyclerView rvFolders;

  @NonNull
  public final LoadMoreRecyclerView rvImages;

  private FragmentNewPublishChooseImagesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView close, @NonNull TextView finish, @NonNull RelativeLayout llRoot,
      @NonNull TextView mName, @NonNull RecyclerView rvFolders,
      @NonNull LoadMoreRecyclerView rvImages) {
    this.rootView = rootView;
    this.close = close;
    this.finish = finish;
    this.llRoot = llRoot;
    this.mName = mName;
    this.rvFolders = rvFolders;
    this.rvImages = rvImages;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPublishChooseImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPublishChooseImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build matching layout params; the false flag keeps it from
    // adding the view, so the branch below decides.
    View root = inflater.inflate(R.layout.fragment_new_publish_choose_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPublishChooseImagesBinding bind(@NonNull View rootView) {
    // Holds the name of the view looked up last, reported if it is missing
    String missingId;
    // Lookups run close, finish, llRoot, mName, rvFolders, rvImages; if close and finish resolve
    // but llRoot does not, the break jumps straight to the throw with missingId set to "llRoot".
    missingId: {
      missingId = "close";
      ImageView close = rootView.findViewById(R.id.close);
      if (close == null) {
        break missingId;
      }

      missingId = "finish";
      TextView finish = rootView.findViewById(R.id.finish);
      if (finish == null) {
        break missingId;
      }

      missingId = "llRoot";
      RelativeLayout llRoot = rootView.findViewById(R.id.ll_root);
      if (llRoot == null) {
        break missingId;
      }

      missingId = "mName";
      TextView mName = rootView.findViewById(R.id.mName);
      if (mName == null) {
        break missingId;
      }

      missingId = "rvFolders";
      RecyclerView rvFolders = rootView.findViewById(R.id.rv_folders);
      if (rvFolders == null) {
        break missingId;
      }

      missingId = "rvImages";
      LoadMoreRecyclerView rvImages = rootView.findViewById(R.id.rv_images);
      if (rvImages == null) {
        break missingId;
      }

      return new FragmentNewPublishChooseImagesBinding((RelativeLayout) rootView, close, finish,
          llRoot, mName, rvFolders, rvImages);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
