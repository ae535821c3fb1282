/*
 * Binds the activity_onaloga layout, which has three buttons, an included header, four linear
 * containers, two auto-complete fields, a RecyclerView and a label. inflate creates the view tree
 * and hands the root to bind. bind looks up every child by id in declaration order and wraps the
 * header in a HeaderBinding. It either returns a fully populated binding or stops at the first
 * absent view and throws with its resource name. The fields are assigned once in the private
 * constructor and never change.
 */
package rs.co.ad.magacin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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

public final class ActivityOnalogaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPosalji;

  @NonNull
  public final Button btnPromeniNalog;

  @NonNull
  public final Button btnScanCode;

  /**
   * The header's own views are reached through this nested binding and not through fields here.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final LinearLayout llONaloga;

  @NonNull
  public final LinearLayout llONalogaDugmici;

  @NonNull
  public final LinearLayout llOProjekat;

  @NonNull
  public final LinearLayout llOTrebuje;

  @NonNull
  public final AutoCompleteTextView operaterAC;

  @NonNull
  public final AutoCompleteTextView projekatAC;

  @NonNull
  public final RecyclerView rcvElementi;

  @NonNull
  public final TextView txtNalog;

  private ActivityOnalogaBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPosalji,
      @NonNull Button btnPromeniNalog, @NonNull Button btnScanCode, @NonNull HeaderBinding header,
      @NonNull LinearLayout llONaloga, @NonNull LinearLayout llONalogaDugmici,
      @NonNull LinearLayout llOProjekat, @NonNull LinearLayout llOTrebuje,
      @NonNull AutoCompleteTextView operaterAC, @NonNull AutoCompleteTextView projekatAC,
      @NonNull RecyclerView rcvElementi, @NonNull TextView txtNalog) {
    this.rootView = rootView;
    this.btnPosalji = btnPosalji;
    this.btnPromeniNalog = btnPromeniNalog;
    this.btnScanCode = btnScanCode;
    this.header = header;
    this.llONaloga = llONaloga;
    this.llONalogaDugmici = llONalogaDugmici;
    this.llOProjekat = llOProjekat;
    this.llOTrebuje = llOTrebuje;
    this.operaterAC = operaterAC;
    this.projekatAC = projekatAC;
    this.rcvElementi = rcvElementi;
    this.txtNalog = txtNalog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnalogaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnalogaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root matching layout params. The view is not
    // attached here, so bind sees the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_onaloga, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnalogaBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so at a break id always names the view that
      // was not found. For example, a missing btnScanCode stops the search with id equal to
      // R.id.btnScanCode.
      id = R.id.btnPosalji;
      Button btnPosalji = ViewBindings.findChildViewById(rootView, id);
      if (btnPosalji == null) {
        break missingId;
      }

      id = R.id.btnPromeniNalog;
      Button btnPromeniNalog = ViewBindings.findChildViewById(rootView, id);
      if (btnPromeniNalog == null) {
        break missingId;
      }

      id = R.id.btnScanCode;
      Button btnScanCode = ViewBindings.findChildViewById(rootView, id);
      if (btnScanCode == null) {
        break missingId;
      }

      // The include must exist under its id before HeaderBinding checks the views inside it.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // HeaderBinding.bind throws for any absent child inside the header, which ends this bind
      // before llONaloga and the later views are looked up.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.llONaloga;
      LinearLayout llONaloga = ViewBindings.findChildViewById(rootView, id);
      if (llONaloga == null) {
        break missingId;
      }

      id = R.id.llONalogaDugmici;
      LinearLayout llONalogaDugmici = ViewBindings.findChildViewById(rootView, id);
      if (llONalogaDugmici == null) {
        break missingId;
      }

      id = R.id.llOProjekat;
      LinearLayout llOProjekat = ViewBindings.findChildViewById(rootView, id);
      if (llOProjekat == null) {
        break missingId;
      }

      id = R.id.llOTrebuje;
      LinearLayout llOTrebuje = ViewBindings.findChildViewById(rootView, id);
      if (llOTrebuje == null) {
        break missingId;
      }

      id = R.id.operaterAC;
      AutoCompleteTextView operaterAC = ViewBindings.findChildViewById(rootView, id);
      if (operaterAC == null) {
        break missingId;
      }

      id = R.id.projekatAC;
      AutoCompleteTextView projekatAC = ViewBindings.findChildViewById(rootView, id);
      if (projekatAC == null) {
        break missingId;
      }

      id = R.id.rcvElementi;
      RecyclerView rcvElementi = ViewBindings.findChildViewById(rootView, id);
      if (rcvElementi == null) {
        break missingId;
      }

      id = R.id.txtNalog;
      TextView txtNalog = ViewBindings.findChildViewById(rootView, id);
      if (txtNalog == null) {
        break missingId;
      }

      // Every local here is non-null because each null result left the block earlier. The cast
      // requires the root to be a ConstraintLayout.
      return new ActivityOnalogaBinding((ConstraintLayout) rootView, btnPosalji, btnPromeniNalog,
          btnScanCode, binding_header, llONaloga, llONalogaDugmici, llOProjekat, llOTrebuje,
          operaterAC, projekatAC, rcvElementi, txtNalog);
    }
    // Reached only through a break. The numeric id is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
