/*
 * Binds the dialog_feedback_estoque layout: a LinearLayout root with a message TextView and a
 * ListView. Unlike the other fields, dialogMainView is not looked up. bind takes the root itself
 * for it, so the field and getRoot return the same object and it can never be reported missing.
 * Only dialogMessae and list can make bind throw.
 */
package br.com.tellevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.tellevel.R;

public final class DialogFeedbackEstoqueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView; the public field gives callers typed access without going through
   * getRoot.
   */
  @NonNull
  public final LinearLayout dialogMainView;

  @NonNull
  public final TextView dialogMessae;

  @NonNull
  public final ListView list;

  private DialogFeedbackEstoqueBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogMainView, @NonNull TextView dialogMessae,
      @NonNull ListView list) {
    this.rootView = rootView;
    this.dialogMainView = dialogMainView;
    this.dialogMessae = dialogMessae;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackEstoqueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackEstoqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; a true attachToParent then adds the root by hand and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_feedback_estoque, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackEstoqueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used as dialogMainView, so this cast must hold; a root that is not a
      // LinearLayout throws a ClassCastException before any id lookup.
      LinearLayout dialogMainView = (LinearLayout) rootView;

      // dialogMessae is checked first, so it is the one named when both children are absent.
      id = R.id.dialogMessae;
      TextView dialogMessae = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessae == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new DialogFeedbackEstoqueBinding((LinearLayout) rootView, dialogMainView, dialogMessae,
          list);
    }
    // Only the dialogMessae or list lookups can lead here, since the root itself needs no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
