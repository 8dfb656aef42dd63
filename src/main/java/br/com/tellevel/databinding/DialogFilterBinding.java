/*
 * Binds the dialog_filter layout: a LinearLayout root holding an AutoCompleteTextView and a
 * ListView. bind reuses the root as dialogMainView, then looks up list and txtAutocomplete in that
 * order and throws with the first absent id. inflate always goes through bind, so a binding
 * obtained either way has every field non-null.
 */
package br.com.tellevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.tellevel.R;

public final class DialogFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout dialogMainView;

  @NonNull
  public final ListView list;

  @NonNull
  public final AutoCompleteTextView txtAutocomplete;

  private DialogFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogMainView, @NonNull ListView list,
      @NonNull AutoCompleteTextView txtAutocomplete) {
    this.rootView = rootView;
    this.dialogMainView = dialogMainView;
    this.list = list;
    this.txtAutocomplete = txtAutocomplete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root itself is bound; adding it to the parent below requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root needs no lookup because it is the dialogMainView, and a root that is not a
      // LinearLayout fails on this cast first.
      LinearLayout dialogMainView = (LinearLayout) rootView;

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.txtAutocomplete;
      // A view with this id of any type other than AutoCompleteTextView fails with a
      // ClassCastException at this assignment.
      AutoCompleteTextView txtAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (txtAutocomplete == null) {
        break missingId;
      }

      return new DialogFilterBinding((LinearLayout) rootView, dialogMainView, list, txtAutocomplete);
    }
    // The id here is whichever of list or txtAutocomplete was found absent first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
