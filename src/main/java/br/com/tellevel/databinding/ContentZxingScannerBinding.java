/*
 * Binds the content_zxing_scanner layout, whose single required child is a ZXingScannerView from
 * the barcodescanner library. inflate creates the tree without attaching it through the inflater,
 * optionally adds it to the parent, and hands it to bind. bind looks up the scanner view and
 * either returns the binding or throws an exception naming the absent id.
 */
package br.com.tellevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.tellevel.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class ContentZxingScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZXingScannerView zXingScanner;

  private ContentZxingScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZXingScannerView zXingScanner) {
    this.rootView = rootView;
    this.zXingScanner = zXingScanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentZxingScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentZxingScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout root; a true attachToParent
    // with a null parent throws on addView.
    View root = inflater.inflate(R.layout.content_zxing_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentZxingScannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.zXingScanner;
      // A view with this id that is not a ZXingScannerView fails with a ClassCastException at this
      // assignment rather than with the missing-id error.
      ZXingScannerView zXingScanner = ViewBindings.findChildViewById(rootView, id);
      if (zXingScanner == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ContentZxingScannerBinding((ConstraintLayout) rootView, zXingScanner);
    }
    // Reached only when the scanner lookup broke out, so id is always that of zXingScanner here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
