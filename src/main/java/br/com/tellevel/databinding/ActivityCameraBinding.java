/*
 * Holds typed references to the views of the activity_camera layout: a LinearLayout root, a
 * TextureView and the FrameLayout around it. Both inflate overloads inflate without attaching and
 * hand the root to bind. bind looks up each required child by id and either builds the binding or
 * throws, naming the first id it could not find.
 */
package br.com.tellevel.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.tellevel.R;

/**
 * Binding for activity_camera.
 */
public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final FrameLayout textureViewWap;

  private ActivityCameraBinding(@NonNull LinearLayout rootView, @NonNull TextureView textureView,
      @NonNull FrameLayout textureViewWap) {
    this.rootView = rootView;
    this.textureView = textureView;
    this.textureViewWap = textureViewWap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the returned view the layout's own root rather than the parent.
    // Attaching happens afterwards, and only when asked.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so breaking out of this labelled block reports
    // exactly the view that is absent. For example, R.id.textureViewWap is reported when only the
    // TextureView was found.
    missingId: {
      id = R.id.textureView;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.textureViewWap;
      FrameLayout textureViewWap = ViewBindings.findChildViewById(rootView, id);
      if (textureViewWap == null) {
        break missingId;
      }

      return new ActivityCameraBinding((LinearLayout) rootView, textureView, textureViewWap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
