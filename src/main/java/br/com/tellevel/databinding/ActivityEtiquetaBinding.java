/*
 * Binds the activity_etiqueta layout: a CoordinatorLayout root, the btnNew floating action button
 * and an included content layout, which gets its own ContentEtiquetaBinding. inflate inflates
 * detached and delegates to bind. bind resolves btnNew, then the include's root view, and throws
 * with the resource name of the first id missing.
 */
package br.com.tellevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import br.com.tellevel.R;

/**
 * Binding for activity_etiqueta. The content view is the included layout, bound on its own.
 */
public final class ActivityEtiquetaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton btnNew;

  @NonNull
  public final ContentEtiquetaBinding content;

  private ActivityEtiquetaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton btnNew, @NonNull ContentEtiquetaBinding content) {
    this.rootView = rootView;
    this.btnNew = btnNew;
    this.content = content;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEtiquetaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEtiquetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_etiqueta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEtiquetaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnNew;
      FloatingActionButton btnNew = ViewBindings.findChildViewById(rootView, id);
      if (btnNew == null) {
        break missingId;
      }

      // The include is found by its id on this root, and its inner views are bound from that view,
      // so content's fields point inside it.
      id = R.id.content;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      ContentEtiquetaBinding content = ContentEtiquetaBinding.bind(contentView);

      // The cast expects a CoordinatorLayout root; any other root type fails with
      // ClassCastException rather than the missing-id error.
      return new ActivityEtiquetaBinding((CoordinatorLayout) rootView, btnNew, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
