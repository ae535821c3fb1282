/*
 * Holds typed references to the views of the activity_cam layout: a camera PreviewView, a back
 * image, a flash button, title and subtitle labels, a box view and four edge views. inflate builds
 * the layout from its resource and hands the root to bind. bind looks up each required child by id
 * and either returns a filled binding or throws, naming the first id it could not find. Callers
 * keep the binding, reach views through its final fields, and use getRoot as the content view.
 */
package rs.co.ad.magacin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.co.ad.magacin.R;

/**
 * Only bind calls the private constructor, and bind returns only after every lookup succeeds, so
 * each field is non-null for the life of the binding.
 */
public final class ActivityCamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageButton btnFlash;

  @NonNull
  public final View imgQrBox;

  @NonNull
  public final TextView lblSubTitle;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final View shadowBottom;

  @NonNull
  public final View shadowLeft;

  @NonNull
  public final View shadowRight;

  @NonNull
  public final View shadowTop;

  private ActivityCamBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageButton btnFlash, @NonNull View imgQrBox, @NonNull TextView lblSubTitle,
      @NonNull TextView lblTitle, @NonNull PreviewView previewView, @NonNull View shadowBottom,
      @NonNull View shadowLeft, @NonNull View shadowRight, @NonNull View shadowTop) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFlash = btnFlash;
    this.imgQrBox = imgQrBox;
    this.lblSubTitle = lblSubTitle;
    this.lblTitle = lblTitle;
    this.previewView = previewView;
    this.shadowBottom = shadowBottom;
    this.shadowLeft = shadowLeft;
    this.shadowRight = shadowRight;
    this.shadowTop = shadowTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that bind received, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityCamBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // stays false here so that bind receives the inflated layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_cam, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCamBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // The lookups run in a fixed order. If btn_back and btn_flash were both absent, id would still
    // hold btn_back when the block is left, so the message names the first gap only.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_flash;
      ImageButton btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.img_qr_box;
      View imgQrBox = ViewBindings.findChildViewById(rootView, id);
      if (imgQrBox == null) {
        break missingId;
      }

      id = R.id.lbl_subTitle;
      TextView lblSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblSubTitle == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.shadow_bottom;
      View shadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (shadowBottom == null) {
        break missingId;
      }

      id = R.id.shadow_left;
      View shadowLeft = ViewBindings.findChildViewById(rootView, id);
      if (shadowLeft == null) {
        break missingId;
      }

      id = R.id.shadow_right;
      View shadowRight = ViewBindings.findChildViewById(rootView, id);
      if (shadowRight == null) {
        break missingId;
      }

      id = R.id.shadow_top;
      View shadowTop = ViewBindings.findChildViewById(rootView, id);
      if (shadowTop == null) {
        break missingId;
      }

      // The layout root itself must be a ConstraintLayout. Any other root type fails here with a
      // ClassCastException instead of the missing-view error.
      return new ActivityCamBinding((ConstraintLayout) rootView, btnBack, btnFlash, imgQrBox,
          lblSubTitle, lblTitle, previewView, shadowBottom, shadowLeft, shadowRight, shadowTop);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName turns that
    // number into its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
