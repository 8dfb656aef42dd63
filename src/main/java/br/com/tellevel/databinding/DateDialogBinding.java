/*
 * Binds the date_dialog layout, whose root is a ScrollView holding a DatePicker and a select
 * button. inflate builds the tree and always ends in bind, which can also be called on a root
 * inflated elsewhere. bind looks up both children in order and builds the binding only when both
 * exist.
 */
package br.com.tellevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.tellevel.R;

public final class DateDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnDatePickerSelect;

  @NonNull
  public final DatePicker datePicker1;

  private DateDialogBinding(@NonNull ScrollView rootView, @NonNull Button btnDatePickerSelect,
      @NonNull DatePicker datePicker1) {
    this.rootView = rootView;
    this.btnDatePickerSelect = btnDatePickerSelect;
    this.datePicker1 = datePicker1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the root, not the parent, reaches bind; attaching by hand below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.date_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateDialogBinding bind(@NonNull View rootView) {
    int id;
    // btnDatePickerSelect is checked before datePicker1, so if both are absent the button's id is
    // the one reported.
    missingId: {
      id = R.id.btnDatePickerSelect;
      Button btnDatePickerSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnDatePickerSelect == null) {
        break missingId;
      }

      id = R.id.datePicker1;
      DatePicker datePicker1 = ViewBindings.findChildViewById(rootView, id);
      if (datePicker1 == null) {
        break missingId;
      }

      // Casting to ScrollView ties this binding to a layout whose top element is a ScrollView; any
      // other root type throws a ClassCastException.
      return new DateDialogBinding((ScrollView) rootView, btnDatePickerSelect, datePicker1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
