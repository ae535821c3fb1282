/*
 * Binds the activity_neposlati layout, which has three buttons, an included header, two linear
 * containers, a RecyclerView and a label. inflate builds the layout and hands its root to bind.
 * bind resolves each id in order and builds a HeaderBinding for the header view. If any view is
 * missing, including one inside the header, it throws with that view's resource name. Callers read
 * the views through the final fields once bind has returned.
 */
package rs.co.ad.magacin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.co.ad.magacin.R;

public final class ActivityNeposlatiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn02;

  @NonNull
  public final Button btnLeaveF;

  @NonNull
  public final Button btnNeposlatiSalji;

  /**
   * A nested binding: the header's spinner and text views are reached through this field.
   */
  @NonNull
  public final HeaderBinding header;

  /**
   * Unlike the root, this container is a separate child found by id, so it can be reported
   * missing.
   */
  @NonNull
  public final LinearLayout llNeposlati;

  @NonNull
  public final LinearLayout llNeposlatiDugmici;

  @NonNull
  public final RecyclerView rcyweb;

  @NonNull
  public final TextView txtNepN;

  private ActivityNeposlatiBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn02,
      @NonNull Button btnLeaveF, @NonNull Button btnNeposlatiSalji, @NonNull HeaderBinding header,
      @NonNull LinearLayout llNeposlati, @NonNull LinearLayout llNeposlatiDugmici,
      @NonNull RecyclerView rcyweb, @NonNull TextView txtNepN) {
    this.rootView = rootView;
    this.btn02 = btn02;
    this.btnLeaveF = btnLeaveF;
    this.btnNeposlatiSalji = btnNeposlatiSalji;
    this.header = header;
    this.llNeposlati = llNeposlati;
    this.llNeposlatiDugmici = llNeposlatiDugmici;
    this.rcyweb = rcyweb;
    this.txtNepN = txtNepN;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNeposlatiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNeposlatiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching is done manually so that bind
    // receives the inflated root.
    View root = inflater.inflate(R.layout.activity_neposlati, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNeposlatiBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookup order fixes which id appears in the error. With btn02 present and btnLeaveF
      // absent, the message names btnLeaveF even if later views are also absent.
      id = R.id.btn02;
      Button btn02 = ViewBindings.findChildViewById(rootView, id);
      if (btn02 == null) {
        break missingId;
      }

      id = R.id.btnLeaveF;
      Button btnLeaveF = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveF == null) {
        break missingId;
      }

      id = R.id.btnNeposlatiSalji;
      Button btnNeposlatiSalji = ViewBindings.findChildViewById(rootView, id);
      if (btnNeposlatiSalji == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // A failure inside the header throws from HeaderBinding.bind before llNeposlati and the
      // later ids are checked.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.llNeposlati;
      LinearLayout llNeposlati = ViewBindings.findChildViewById(rootView, id);
      if (llNeposlati == null) {
        break missingId;
      }

      id = R.id.llNeposlatiDugmici;
      LinearLayout llNeposlatiDugmici = ViewBindings.findChildViewById(rootView, id);
      if (llNeposlatiDugmici == null) {
        break missingId;
      }

      id = R.id.rcyweb;
      RecyclerView rcyweb = ViewBindings.findChildViewById(rootView, id);
      if (rcyweb == null) {
        break missingId;
      }

      id = R.id.txtNepN;
      TextView txtNepN = ViewBindings.findChildViewById(rootView, id);
      if (txtNepN == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, otherwise this cast throws.
      return new ActivityNeposlatiBinding((ConstraintLayout) rootView, btn02, btnLeaveF,
          btnNeposlatiSalji, binding_header, llNeposlati, llNeposlatiDugmici, rcyweb, txtNepN);
    }
    // Only a break from the block reaches here, with id left on the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
