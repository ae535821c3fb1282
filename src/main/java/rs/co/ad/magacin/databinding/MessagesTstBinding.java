/*
 * Binds the views of the messages_tst layout to typed fields, so callers reach them without
 * repeated ID lookups. An instance comes only from inflate or bind. inflate builds the view tree
 * from R.layout.messages_tst and hands its root to bind. bind looks up each required child by ID
 * and passes them all to the private constructor. The root must be a LinearLayout; getRoot returns
 * it, and msgLayout holds the same object. The first missing child stops construction with an
 * exception naming its ID.
 */
package rs.co.ad.magacin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.co.ad.magacin.R;

public final class MessagesTstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btmLayout;

  @NonNull
  public final Button dlgAbort;

  @NonNull
  public final EditText dlgEntry;

  @NonNull
  public final Button dlgOK;

  @NonNull
  public final Button dlgRetry;

  @NonNull
  public final TextView dlgTitle;

  @NonNull
  public final TextView hidden;

  /**
   * Refers to the same view as rootView, because bind fills it from the cast root rather than from
   * a child lookup.
   */
  @NonNull
  public final LinearLayout msgLayout;

  @NonNull
  public final RadioButton rbTrebovanje;

  @NonNull
  public final RadioButton rbUnos;

  @NonNull
  public final RadioGroup rgGroup;

  private MessagesTstBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btmLayout,
      @NonNull Button dlgAbort, @NonNull EditText dlgEntry, @NonNull Button dlgOK,
      @NonNull Button dlgRetry, @NonNull TextView dlgTitle, @NonNull TextView hidden,
      @NonNull LinearLayout msgLayout, @NonNull RadioButton rbTrebovanje,
      @NonNull RadioButton rbUnos, @NonNull RadioGroup rgGroup) {
    this.rootView = rootView;
    this.btmLayout = btmLayout;
    this.dlgAbort = dlgAbort;
    this.dlgEntry = dlgEntry;
    this.dlgOK = dlgOK;
    this.dlgRetry = dlgRetry;
    this.dlgTitle = dlgTitle;
    this.hidden = hidden;
    this.msgLayout = msgLayout;
    this.rbTrebovanje = rbTrebovanje;
    this.rbUnos = rbUnos;
    this.rgGroup = rgGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagesTstBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesTstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from parent
    // but leaves attaching to the check below. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.messages_tst, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesTstBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching. After a break, id therefore holds the ID
    // of the first view not found, for the error message. Lookups run in field order and stop at
    // the first failure.
    missingId: {
      id = R.id.btmLayout;
      LinearLayout btmLayout = ViewBindings.findChildViewById(rootView, id);
      if (btmLayout == null) {
        break missingId;
      }

      id = R.id.dlgAbort;
      Button dlgAbort = ViewBindings.findChildViewById(rootView, id);
      if (dlgAbort == null) {
        break missingId;
      }

      id = R.id.dlgEntry;
      EditText dlgEntry = ViewBindings.findChildViewById(rootView, id);
      if (dlgEntry == null) {
        break missingId;
      }

      id = R.id.dlgOK;
      Button dlgOK = ViewBindings.findChildViewById(rootView, id);
      if (dlgOK == null) {
        break missingId;
      }

      id = R.id.dlgRetry;
      Button dlgRetry = ViewBindings.findChildViewById(rootView, id);
      if (dlgRetry == null) {
        break missingId;
      }

      id = R.id.dlgTitle;
      TextView dlgTitle = ViewBindings.findChildViewById(rootView, id);
      if (dlgTitle == null) {
        break missingId;
      }

      id = R.id.hidden;
      TextView hidden = ViewBindings.findChildViewById(rootView, id);
      if (hidden == null) {
        break missingId;
      }

      // The root itself serves as msgLayout, so this cast, like the one in the constructor call,
      // throws ClassCastException if rootView is not a LinearLayout.
      LinearLayout msgLayout = (LinearLayout) rootView;

      id = R.id.rbTrebovanje;
      RadioButton rbTrebovanje = ViewBindings.findChildViewById(rootView, id);
      if (rbTrebovanje == null) {
        break missingId;
      }

      id = R.id.rbUnos;
      RadioButton rbUnos = ViewBindings.findChildViewById(rootView, id);
      if (rbUnos == null) {
        break missingId;
      }

      id = R.id.rgGroup;
      RadioGroup rgGroup = ViewBindings.findChildViewById(rootView, id);
      if (rgGroup == null) {
        break missingId;
      }

      return new MessagesTstBinding((LinearLayout) rootView, btmLayout, dlgAbort, dlgEntry, dlgOK,
          dlgRetry, dlgTitle, hidden, msgLayout, rbTrebovanje, rbUnos, rgGroup);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full name, in
    // the form package:id/rbUnos, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
