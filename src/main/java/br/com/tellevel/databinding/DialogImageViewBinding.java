/*
 * Binds the dialog_image_view layout, a LinearLayout root with one required ImageView. inflate
 * builds the tree unattached, adds it to the parent on request, and calls bind. bind returns the
 * binding only when dialogImgView is found below the root. Unlike the other dialog bindings here,
 * the root has no separate field and is reachable only through getRoot.
 */
package br.com.tellevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.tellevel.R;

public final class DialogImageViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogImgView;

  private DialogImageViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogImgView) {
    this.rootView = rootView;
    this.dialogImgView = dialogImgView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; with attachToParent true the parent must be non-null
    // for addView below.
    View root = inflater.inflate(R.layout.dialog_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialogImgView;
      ImageView dialogImgView = ViewBindings.findChildViewById(rootView, id);
      if (dialogImgView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new DialogImageViewBinding((LinearLayout) rootView, dialogImgView);
    }
    // Reached only when dialogImgView is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
