/*
 * Inflates a progress overlay layout and gathers its child views into an object of final fields.
 * inflate looks up each required view in a fixed order inside a labeled block. The first absent
 * one breaks out, and the method throws NullPointerException naming its resource. The guideline
 * and textSubLabel2 lookups only require those views to exist; only the views with matching fields
 * reach the constructor.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.soldebex.bbeta2025.app.ui.cv.ButtonRegular;
import com.soldebex.bbeta2025.app.ui.cv.TextViewExtraBold;
import com.soldebex.bbeta2025.app.ui.cv.TextViewMedium;
import com.soldebex.bbeta2025.app.ui.cv.TextViewRegular;

import androidx.viewbinding.ViewBindings;

public final class ProgressOverlayBinding {
  public final LinearLayoutCompat rootView;

  public final FrameLayout backgroundlayout;

  public final LottieAnimationView downloadBottom;

  public final ImageButton downloadClose;

  public final ButtonRegular downloadContinue;

  public final ButtonRegular downloadSkip;

  public final ImageView downloadTopIcon;

  public final ImageView downloadTopImage;

  public final ConstraintLayout layout;

  public final ProgressBar progressBar;

  public final TextViewExtraBold textLable;

  public final TextViewRegular textSubLabel;

  public final TextViewExtraBold txtNumber;

  /**
   * Only assigns fields. All presence checks have already run in inflate, so every argument it
   * receives is non-null.
   */
  public ProgressOverlayBinding(LinearLayoutCompat rootView,
      FrameLayout backgroundlayout, LottieAnimationView downloadBottom,
      ImageButton downloadClose, ButtonRegular downloadContinue,
      ButtonRegular downloadSkip, ImageView downloadTopIcon,
      ImageView downloadTopImage, ConstraintLayout layout,
      ProgressBar progressBar, TextViewExtraBold textLable,
      TextViewRegular textSubLabel, TextViewExtraBold txtNumber) {
    this.rootView = rootView;
    this.backgroundlayout = backgroundlayout;
    this.downloadBottom = downloadBottom;
    this.downloadClose = downloadClose;
    this.downloadContinue = downloadContinue;
    this.downloadSkip = downloadSkip;
    this.downloadTopIcon = downloadTopIcon;
    this.downloadTopImage = downloadTopImage;
    this.layout = layout;
    this.progressBar = progressBar;
    this.textLable = textLable;
    this.textSubLabel = textSubLabel;
    this.txtNumber = txtNumber;
  }

  /**
   * Returns a complete binding or throws; no field is ever left null.
   */
  public static ProgressOverlayBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back unattached so the caller
    // decides where it goes.
    View rootView = inflater.inflate(2131558431, null, false);
    int id;
    missingId: {
      // id is set before each search, so after any break it names the view that was not found.
      id = 2131361869;
      FrameLayout backgroundlayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (backgroundlayout == null) {
        break missingId;
      }

      id = 2131361886;
      LottieAnimationView downloadBottom =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (downloadBottom == null) {
        break missingId;
      }

      id = 2131361938;
      ImageButton downloadClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (downloadClose == null) {
        break missingId;
      }

      id = 2131361940;
      ButtonRegular downloadContinue = (ButtonRegular) ViewBindings.findChildViewById(rootView, id);
      if (downloadContinue == null) {
        break missingId;
      }

      id = 2131361934;
      ButtonRegular downloadSkip = (ButtonRegular) ViewBindings.findChildViewById(rootView, id);
      if (downloadSkip == null) {
        break missingId;
      }

      // Required to exist but not stored. A missing guideline still aborts inflate with its ID.
      id = 2131362075;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131362145;
      ImageView downloadTopIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (downloadTopIcon == null) {
        break missingId;
      }

      id = 2131362140;
      ImageView downloadTopImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (downloadTopImage == null) {
        break missingId;
      }

      id = 2131362170;
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131362312;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362479;
      TextViewExtraBold textLable = (TextViewExtraBold) ViewBindings.findChildViewById(rootView, id);
      if (textLable == null) {
        break missingId;
      }

      id = 2131362489;
      TextViewRegular textSubLabel = (TextViewRegular) ViewBindings.findChildViewById(rootView, id);
      if (textSubLabel == null) {
        break missingId;
      }

      id = 2131362490;
      TextViewExtraBold txtNumber = (TextViewExtraBold) ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      // Found and checked, then left out of the binding. This is the last required lookup before
      // construction.
      id = 2131362482;
      TextViewMedium textSubLabel2 = (TextViewMedium) ViewBindings.findChildViewById(rootView, id);
      if (textSubLabel2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayoutCompat. Any other root type
      // fails here with ClassCastException, not the missing-view error.
      return new ProgressOverlayBinding((LinearLayoutCompat) rootView, backgroundlayout,
          downloadBottom, downloadClose, downloadContinue, downloadSkip, downloadTopIcon,
          downloadTopImage, layout, progressBar, textLable, textSubLabel, txtNumber);
    }
    // Reached only via break. For example, if every view up to progressBar is found but the one
    // with ID 2131362479 is absent, id holds 2131362479 and getResourceName resolves it into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
