/*
 * Binds the header layout, whose root is a LinearLayout holding a spinner and two text labels. It
 * is used both on its own through inflate and, nested, through bind on the header view found by
 * the activity bindings. bind looks up the three children in order and throws with the resource
 * name of the first one missing.
 */
package rs.co.ad.magacin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.co.ad.magacin.R;

/**
 * When built through the activity bindings, rootView is the included header view found by its id
 * and not an inflated layout.
 */
public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner magSpinner;

  @NonNull
  public final TextView txtMagacin;

  @NonNull
  public final TextView txtMagacioner;

  private HeaderBinding(@NonNull LinearLayout rootView, @NonNull Spinner magSpinner,
      @NonNull TextView txtMagacin, @NonNull TextView txtMagacioner) {
    this.rootView = rootView;
    this.magSpinner = magSpinner;
    this.txtMagacin = txtMagacin;
    this.txtMagacioner = txtMagacioner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params. Attaching is separate and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Searched only beneath rootView, so these ids must sit inside the header's own tree.
      id = R.id.magSpinner;
      Spinner magSpinner = ViewBindings.findChildViewById(rootView, id);
      if (magSpinner == null) {
        break missingId;
      }

      id = R.id.txtMagacin;
      TextView txtMagacin = ViewBindings.findChildViewById(rootView, id);
      if (txtMagacin == null) {
        break missingId;
      }

      id = R.id.txtMagacioner;
      TextView txtMagacioner = ViewBindings.findChildViewById(rootView, id);
      if (txtMagacioner == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the view passed in is not a LinearLayout.
      return new HeaderBinding((LinearLayout) rootView, magSpinner, txtMagacin, txtMagacioner);
    }
    // id still holds the lookup that returned null, which is the first missing child in order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
