/*
 * Binds the activity_nalozi layout, which has buttons, an edit field, an auto-complete field, a
 * RecyclerView, a label, row containers and an included header. inflate builds the layout and
 * passes the root to bind. bind resolves children in a fixed order and wraps the header view in
 * its own HeaderBinding. The first missing id, whether in this layout or inside the header, aborts
 * with a NullPointerException. The resulting binding gives typed access to all of them, with the
 * header's views reachable one level down.
 */
package rs.co.ad.magacin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.co.ad.magacin.R;

public final class ActivityNaloziBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLeave;

  @NonNull
  public final Button btnNoviIzlaz;

  @NonNull
  public final Button btnNoviUlaz;

  @NonNull
  public final EditText etRacun;

  /**
   * This is a nested binding, so the header's spinner and labels are reached through it and not
   * directly from this class.
   */
  @NonNull
  public final HeaderBinding header;

  /**
   * This holds the same object as the private root and is not a separate child view.
   */
  @NonNull
  public final ConstraintLayout llNalozi;

  @NonNull
  public final LinearLayout llNaloziDugmici;

  @NonNull
  public final LinearLayout llOPartnerData;

  @NonNull
  public final LinearLayout llORacunData;

  @NonNull
  public final AutoCompleteTextView partnerAC;

  @NonNull
  public final RecyclerView recycler01;

  @NonNull
  public final TextView txtNalozi;

  private ActivityNaloziBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLeave,
      @NonNull Button btnNoviIzlaz, @NonNull Button btnNoviUlaz, @NonNull EditText etRacun,
      @NonNull HeaderBinding header, @NonNull ConstraintLayout llNalozi,
      @NonNull LinearLayout llNaloziDugmici, @NonNull LinearLayout llOPartnerData,
      @NonNull LinearLayout llORacunData, @NonNull AutoCompleteTextView partnerAC,
      @NonNull RecyclerView recycler01, @NonNull TextView txtNalozi) {
    this.rootView = rootView;
    this.btnLeave = btnLeave;
    this.btnNoviIzlaz = btnNoviIzlaz;
    this.btnNoviUlaz = btnNoviUlaz;
    this.etRacun = etRacun;
    this.header = header;
    this.llNalozi = llNalozi;
    this.llNaloziDugmici = llNaloziDugmici;
    this.llOPartnerData = llOPartnerData;
    this.llORacunData = llORacunData;
    this.partnerAC = partnerAC;
    this.recycler01 = recycler01;
    this.txtNalozi = txtNalozi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNaloziBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNaloziBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching is kept false so that bind
    // receives the layout root.
    View root = inflater.inflate(R.layout.activity_nalozi, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNaloziBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Children are checked top to bottom. The first null result leaves the block with id still
      // set to that child's id.
      id = R.id.btnLeave;
      Button btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
        break missingId;
      }

      id = R.id.btnNoviIzlaz;
      Button btnNoviIzlaz = ViewBindings.findChildViewById(rootView, id);
      if (btnNoviIzlaz == null) {
        break missingId;
      }

      id = R.id.btnNoviUlaz;
      Button btnNoviUlaz = ViewBindings.findChildViewById(rootView, id);
      if (btnNoviUlaz == null) {
        break missingId;
      }

      id = R.id.etRacun;
      EditText etRacun = ViewBindings.findChildViewById(rootView, id);
      if (etRacun == null) {
        break missingId;
      }

      id = R.id.header;
      // The include is found as a plain View first, so its own id must be present before its
      // contents are checked.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // If the header lacks one of its own children, HeaderBinding.bind throws at this point. The
      // remaining ids of this layout are then never checked, and the message names the header's
      // missing id.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      // llNalozi is the root layout itself, so it needs no lookup and can never be reported
      // missing.
      ConstraintLayout llNalozi = (ConstraintLayout) rootView;

      id = R.id.llNaloziDugmici;
      LinearLayout llNaloziDugmici = ViewBindings.findChildViewById(rootView, id);
      if (llNaloziDugmici == null) {
        break missingId;
      }

      id = R.id.llOPartnerData;
      LinearLayout llOPartnerData = ViewBindings.findChildViewById(rootView, id);
      if (llOPartnerData == null) {
        break missingId;
      }

      id = R.id.llORacunData;
      LinearLayout llORacunData = ViewBindings.findChildViewById(rootView, id);
      if (llORacunData == null) {
        break missingId;
      }

      id = R.id.partnerAC;
      AutoCompleteTextView partnerAC = ViewBindings.findChildViewById(rootView, id);
      if (partnerAC == null) {
        break missingId;
      }

      id = R.id.recycler01;
      RecyclerView recycler01 = ViewBindings.findChildViewById(rootView, id);
      if (recycler01 == null) {
        break missingId;
      }

      id = R.id.txtNalozi;
      TextView txtNalozi = ViewBindings.findChildViewById(rootView, id);
      if (txtNalozi == null) {
        break missingId;
      }

      // The same rootView is cast twice, once for the private root and once as llNalozi. A root
      // that is not a ConstraintLayout fails here.
      return new ActivityNaloziBinding((ConstraintLayout) rootView, btnLeave, btnNoviIzlaz,
          btnNoviUlaz, etRacun, binding_header, llNalozi, llNaloziDugmici, llOPartnerData,
          llORacunData, partnerAC, recycler01, txtNalozi);
    }
    // The message carries the resource name of whichever lookup broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
