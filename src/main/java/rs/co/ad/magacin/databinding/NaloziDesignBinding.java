/*
 * Binds the three required children of the nalozi_design layout, whose root must be a CardView, to
 * typed fields. inflate builds the tree from R.layout.nalozi_design and passes its root to bind.
 * bind finds cardLayout, imageview and textView in that order and hands them to the private
 * constructor. The first one missing ends construction with a NullPointerException naming its ID.
 */
package rs.co.ad.magacin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.co.ad.magacin.R;

public final class NaloziDesignBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView textView;

  private NaloziDesignBinding(@NonNull CardView rootView, @NonNull LinearLayout cardLayout,
      @NonNull ImageView imageview, @NonNull TextView textView) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.imageview = imageview;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NaloziDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NaloziDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so the returned root is
    // always the inflated CardView. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.nalozi_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NaloziDesignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it names the first view not found under
    // rootView.
    missingId: {
      id = R.id.cardLayout;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CardView.
      return new NaloziDesignBinding((CardView) rootView, cardLayout, imageview, textView);
    }
    // Converts the failed numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
