/*
 * Binds the dialog_impressao layout: a LinearLayout root, exposed both through getRoot and as
 * dialogMainView, plus the listPinters ListView. bind takes the root as dialogMainView without a
 * lookup, so listPinters is the only child whose absence makes it throw. inflate always ends in
 * bind.
 */
package br.com.tellevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.tellevel.R;

public final class DialogImpressaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogMainView;

  /**
   * Found by the id listPinters; it is the one child bind must locate.
   */
  @NonNull
  public final ListView listPinters;

  private DialogImpressaoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogMainView, @NonNull ListView listPinters) {
    this.rootView = rootView;
    this.dialogMainView = dialogMainView;
    this.listPinters = listPinters;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImpressaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImpressaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the layout root; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_impressao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImpressaoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a LinearLayout fails this cast before listPinters is looked up.
      LinearLayout dialogMainView = (LinearLayout) rootView;

      id = R.id.listPinters;
      ListView listPinters = ViewBindings.findChildViewById(rootView, id);
      if (listPinters == null) {
        break missingId;
      }

      return new DialogImpressaoBinding((LinearLayout) rootView, dialogMainView, listPinters);
    }
    // Reached only when listPinters is absent, so that id is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
