/*
 * Inflates the navigation drawer layout and collects its child views into one object of final
 * fields, so callers use typed references instead of repeated lookups. The static inflate method
 * looks up every required view in a fixed order inside a labeled block. The first absent view ends
 * the block with break, and the method throws with that view's resource name. Two included
 * sub-layouts, the header and linearLayout3, are checked in their own nested blocks and wrapped in
 * their own binding objects before the root binding is built. The constructor only assigns fields,
 * so all checks happen before it runs.
 */
package app.ui.databinding;

import app.layouts.ContentLayoutBinding;
import app.layouts.IncludedLayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.soldebex.bbeta2025.app.ui.cv.TextViewBold;
import com.soldebex.bbeta2025.app.ui.cv.TextViewExtraBold;
import com.soldebex.bbeta2025.app.ui.cv.TextViewMedium;
import com.soldebex.bbeta2025.app.ui.cv.TextViewRegular;

import app.views.NavItemBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views found by inflate. Every field is final and is set once in the constructor, so a
 * binding never changes after it is built.
 */
public final class DrawerLayoutBinding {
  /**
   * inflate passes the same object here and to drawer, so rootView and drawer always refer to the
   * one inflated root.
   */
  public final DrawerLayout rootView;

  public final ContentLayoutBinding container;

  public final FrameLayout drawerAdContainer;

  public final ImageView gift;

  public final ImageView imgCoin;

  public final LottieAnimationView kuppyPromo;

  /**
   * Built in inflate with only root, title and subtitle set, even though seven header views are
   * required to be present.
   */
  public final NavItemBinding header;

  public final DrawerLayout drawer;

  public final ImageView icon3;

  public final ImageView icon4;

  public final ImageView icon6;

  public final ImageView icon7;

  public final FrameLayout frameLay;

  public final FrameLayout frameLayout;

  public final FrameLayout fullScreen;

  public final FrameLayout frameLayout2;

  public final FrameLayout frameLayout3;

  public final ImageView icon8;

  public final ImageView icon9;

  public final LinearLayoutCompat linear;

  public final ConstraintLayout linearLayout4;

  /**
   * Wraps the four ConstraintLayouts found inside the included view. The guidelines, icons and
   * texts there are only checked for presence.
   */
  public final IncludedLayoutBinding linearLayout3;

  public final TextViewExtraBold txtAds;

  public final TextViewExtraBold txtAvailableCoins;

  public final TextViewMedium txtCoin;

  public final TextViewExtraBold txtUnlimited;

  public final TextViewRegular txtWatchAds;

  /**
   * Takes more views than it keeps: kuppyBase, kuppyBase2, icon1, icon2 and icon5 are accepted but
   * assigned to no field. Callers pass arguments by position, so the order of this list must match
   * the call in inflate exactly.
   */
  public DrawerLayoutBinding(DrawerLayout rootView, ContentLayoutBinding container,
      FrameLayout drawerAdContainer, LottieAnimationView kuppyBase,
      LottieAnimationView kuppyBase2, ImageView gift, ImageView imgCoin,
      LottieAnimationView kuppyPromo, NavItemBinding header, DrawerLayout drawer,
      ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4, ImageView icon5,
      ImageView icon6, ImageView icon7, FrameLayout frameLay, FrameLayout frameLayout,
      FrameLayout fullScreen, FrameLayout frameLayout2, FrameLayout frameLayout3,
      ImageView icon8, ImageView icon9, LinearLayoutCompat linear,
      ConstraintLayout linearLayout4, IncludedLayoutBinding linearLayout3,
      TextViewExtraBold txtAds, TextViewExtraBold txtAvailableCoins,
      TextViewMedium txtCoin, TextViewExtraBold txtUnlimited,
      TextViewRegular txtWatchAds) {
    this.rootView = rootView;
    this.container = container;
    this.drawerAdContainer = drawerAdContainer;
    this.gift = gift;
    this.imgCoin = imgCoin;
    this.kuppyPromo = kuppyPromo;
    this.header = header;
    this.drawer = drawer;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.frameLay = frameLay;
    this.frameLayout = frameLayout;
    this.fullScreen = fullScreen;
    this.frameLayout2 = frameLayout2;
    this.frameLayout3 = frameLayout3;
    this.icon8 = icon8;
    this.icon9 = icon9;
    this.linear = linear;
    this.linearLayout4 = linearLayout4;
    this.linearLayout3 = linearLayout3;
    this.txtAds = txtAds;
    this.txtAvailableCoins = txtAvailableCoins;
    this.txtCoin = txtCoin;
    this.txtUnlimited = txtUnlimited;
    this.txtWatchAds = txtWatchAds;
  }

  /**
   * Either returns a fully populated binding or throws NullPointerException naming the first
   * required view it could not find. It never returns a partial binding.
   */
  public static DrawerLayoutBinding inflate(LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false returns the layout's root view
    // unattached, so the caller chooses where to add it.
    View rootView = inflater.inflate(2131558434, null, false);
    int id;
    // Each lookup stores its ID in id before searching, so when a break leaves this block, id
    // still holds the ID that failed. The code after the block relies on that to build the error
    // message.
    missingId: {
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // no view has the ID, which is what every check below tests for.
      id = 2131361844;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      // The wrap runs only after the null check, so bind never receives null. A missing container
      // is reported by its own ID.
      ContentLayoutBinding containerBinding = ContentLayoutBinding.bind(container);

      id = 2131361869;
      FrameLayout drawerAdContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerAdContainer == null) {
        break missingId;
      }

      id = 2131361864;
      LinearLayoutCompat linearLayoutCompat1 =
          (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat1 == null) {
        break missingId;
      }

      id = 2131361887;
      LottieAnimationView kuppyBase =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (kuppyBase == null) {
        break missingId;
      }

      id = 2131361888;
      LottieAnimationView kuppyBase2 =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (kuppyBase2 == null) {
        break missingId;
      }

      id = 2131361889;
      LottieAnimationView kuppyAnimation =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (kuppyAnimation == null) {
        break missingId;
      }

      id = 2131361941;
      ImageView gift = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = 2131361949;
      ImageView imgCoin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCoin == null) {
        break missingId;
      }

      id = 2131361950;
      LottieAnimationView kuppyPromo =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (kuppyPromo == null) {
        break missingId;
      }

      // The guideline is fetched only to require that it exists; it is not passed on.
      id = 2131361983;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131361988;
      // Kept as a plain View because it is both searched for its own children and cast to
      // LinearLayoutCompat once those children are confirmed.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Required views inside the included header layout
      NavItemBinding headerBinding = null;
      // A separate ID variable keeps header failures apart from id. After the nested block ends,
      // id still holds the header's own ID, not a child's.
      int headerId;
      headerViews: {
        // Header children are searched under header, not rootView, so an ID matching a view
        // elsewhere in the drawer does not satisfy these checks.
        headerId = 2131362139;
        ImageView headerIcon1 = (ImageView) ViewBindings.findChildViewById(header, headerId);
        if (headerIcon1 == null) {
          break headerViews;
        }

        headerId = 2131362142;
        ImageView headerIcon2 = (ImageView) ViewBindings.findChildViewById(header, headerId);
        if (headerIcon2 == null) {
          break headerViews;
        }

        headerId = 2131362164;
        LinearLayoutCompat headerLinear1 =
            (LinearLayoutCompat) ViewBindings.findChildViewById(header, headerId);
        if (headerLinear1 == null) {
          break headerViews;
        }

        headerId = 2131362172;
        LinearLayoutCompat headerLinear2 =
            (LinearLayoutCompat) ViewBindings.findChildViewById(header, headerId);
        if (headerLinear2 == null) {
          break headerViews;
        }

        headerId = 2131362497;
        TextViewBold headerTitle = (TextViewBold) ViewBindings.findChildViewById(header, headerId);
        if (headerTitle == null) {
          break headerViews;
        }

        headerId = 2131362498;
        TextViewRegular headerText =
            (TextViewRegular) ViewBindings.findChildViewById(header, headerId);
        if (headerText == null) {
          break headerViews;
        }

        headerId = 2131362502;
        TextViewBold headerSubtitle =
            (TextViewBold) ViewBindings.findChildViewById(header, headerId);
        if (headerSubtitle == null) {
          break headerViews;
        }

        // This cast runs only after all seven header children were found. If the header's root is
        // not a LinearLayoutCompat, it throws ClassCastException rather than the missing-view
        // error.
        LinearLayoutCompat headerRoot = (LinearLayoutCompat) header;
        headerBinding = new NavItemBinding();
        headerBinding.root = headerRoot;
        headerBinding.title = headerTitle;
        headerBinding.subtitle = headerSubtitle;
      }
      // headerBinding stays null only when a break left headerViews early, so headerId names the
      // missing child. The throw happens here rather than by breaking to missingId, which would
      // report the wrong ID.
      if (headerBinding == null) {
        String missingHeaderId = header.getResources().getResourceName(headerId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingHeaderId));
      }

      // Casting the inflated root assumes the layout's top element is a DrawerLayout. Any other
      // root type fails here with ClassCastException.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = 2131362088;
      ImageView icon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      // Found and required, but the view is not passed to the constructor. Its absence still
      // aborts inflate.
      id = 2131362103;
      ImageView icon10 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon10 == null) {
        break missingId;
      }

      id = 2131362098;
      ImageView icon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = 2131362104;
      ImageView icon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = 2131362105;
      ImageView icon4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = 2131362101;
      ImageView icon5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon5 == null) {
        break missingId;
      }

      id = 2131362122;
      ImageView icon6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon6 == null) {
        break missingId;
      }

      id = 2131362123;
      ImageView icon7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon7 == null) {
        break missingId;
      }

      id = 2131362133;
      FrameLayout frameLay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLay == null) {
        break missingId;
      }

      id = 2131362134;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131362135;
      FrameLayout fullScreen = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fullScreen == null) {
        break missingId;
      }

      id = 2131362136;
      FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = 2131362137;
      FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = 2131362143;
      ImageView icon8 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon8 == null) {
        break missingId;
      }

      id = 2131362144;
      ImageView icon9 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon9 == null) {
        break missingId;
      }

      id = 2131362158;
      LinearLayoutCompat linear = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = 2131362173;
      ConstraintLayout linearLayout4 =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = 2131362165;
      // Like the header, found as a plain View and then searched for its own children in the
      // includedViews block below.
      View linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      // Required views inside the second included layout
      IncludedLayoutBinding linearLayout3Binding = null;
      int includedId;
      includedViews: {
        // The same pattern as the header block: includedId records each attempted ID, and the
        // search runs under linearLayout3 only.
        includedId = 2131362076;
        Guideline includedGuideline1 =
            (Guideline) ViewBindings.findChildViewById(linearLayout3, includedId);
        if (includedGuideline1 == null) {
          break includedViews;
        }

        includedId = 2131362077;
        Guideline includedGuideline2 =
            (Guideline) ViewBindings.findChildViewById(linearLayout3, includedId);
        if (includedGuideline2 == null) {
          break includedViews;
        }

        includedId = 2131362078;
        Guideline includedGuideline3 =
            (Guideline) ViewBindings.findChildViewById(linearLayout3, includedId);
        if (includedGuideline3 == null) {
          break includedViews;
        }

        includedId = 2131362079;
        Guideline includedGuideline4 =
            (Guideline) ViewBindings.findChildViewById(linearLayout3, includedId);
        if (includedGuideline4 == null) {
          break includedViews;
        }

        includedId = 2131362097;
        ImageView includedIcon1 =
            (ImageView) ViewBindings.findChildViewById(linearLayout3, includedId);
        if (includedIcon1 == null) {
          break includedViews;
        }

        includedId = 2131362099;
        ImageView includedIcon2 =
            (ImageView) ViewBindings.findChildViewById(linearLayout3, includedId);
        if (includedIcon2 == null) {
          break includedViews;
        }

        includedId = 2131362100;
        ImageView includedIcon3 =
            (ImageView) ViewBindings.findChildViewById(linearLayout3, includedId);
        if (includedIcon3 == null) {
          break includedViews;
        }

        includedId = 2131362102;
        ImageView includedIcon4 =
            (ImageView) ViewBindings.findChildViewById(linearLayout3, includedId);
        if (includedIcon4 == null) {
          break includedViews;
        }

        includedId = 2131362162;
        ConstraintLayout includedLayout1 =
            (ConstraintLayout) ViewBindings.findChildViewById(linearLayout3, includedId);
        if (includedLayout1 == null) {
          break includedViews;
        }

        includedId = 2131362166;
        ConstraintLayout includedLayout2 =
            (ConstraintLayout) ViewBindings.findChildViewById(linearLayout3, includedId);
        if (includedLayout2 == null) {
          break includedViews;
        }

        includedId = 2131362169;
        ConstraintLayout includedLayout3 =
            (ConstraintLayout) ViewBindings.findChildViewById(linearLayout3, includedId);
        if (includedLayout3 == null) {
          break includedViews;
        }

        includedId = 2131362171;
        ConstraintLayout includedLayout4 =
            (ConstraintLayout) ViewBindings.findChildViewById(linearLayout3, includedId);
        if (includedLayout4 == null) {
          break includedViews;
        }

        includedId = 2131362448;
        TextViewBold includedText1 =
            (TextViewBold) ViewBindings.findChildViewById(linearLayout3, includedId);
        if (includedText1 == null) {
          break includedViews;
        }

        includedId = 2131362449;
        TextViewBold includedText2 =
            (TextViewBold) ViewBindings.findChildViewById(linearLayout3, includedId);
        if (includedText2 == null) {
          break includedViews;
        }

        includedId = 2131362450;
        TextViewBold includedText3 =
            (TextViewBold) ViewBindings.findChildViewById(linearLayout3, includedId);
        if (includedText3 == null) {
          break includedViews;
        }

        includedId = 2131362451;
        TextViewBold includedText4 =
            (TextViewBold) ViewBindings.findChildViewById(linearLayout3, includedId);
        if (includedText4 == null) {
          break includedViews;
        }

        // The cast requires the included root to be a ConstraintLayout, although the result is not
        // used afterward.
        ConstraintLayout includedRoot = (ConstraintLayout) linearLayout3;
        // Only the four ConstraintLayouts go into the binding. The guidelines, icons and texts
        // above only make the block stop early if they are missing.
        linearLayout3Binding = new IncludedLayoutBinding(includedLayout1, includedLayout2,
            includedLayout3, includedLayout4);
      }
      // Non-null here means all sixteen lookups in includedViews succeeded. Otherwise includedId
      // still names the first one that failed, resolved through linearLayout3's resources.
      if (linearLayout3Binding == null) {
        String missingIncludedId = linearLayout3.getResources().getResourceName(includedId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIncludedId));
      }

      // Lookups resume on rootView after the included layout, so a later missing view is still
      // reported through id by the shared tail of inflate.
      id = 2131362168;
      LinearLayoutCompat linearLayoutCompat2 =
          (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat2 == null) {
        break missingId;
      }

      id = 2131362265;
      LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = 2131362266;
      RecyclerView navigationDrawerList =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerList == null) {
        break missingId;
      }

      id = 2131362490;
      TextViewExtraBold txtAds = (TextViewExtraBold) ViewBindings.findChildViewById(rootView, id);
      if (txtAds == null) {
        break missingId;
      }

      id = 2131362491;
      TextViewExtraBold txtAvailableCoins =
          (TextViewExtraBold) ViewBindings.findChildViewById(rootView, id);
      if (txtAvailableCoins == null) {
        break missingId;
      }

      id = 2131362492;
      TextViewMedium txtCoin = (TextViewMedium) ViewBindings.findChildViewById(rootView, id);
      if (txtCoin == null) {
        break missingId;
      }

      id = 2131362480;
      TextViewExtraBold txtUnlimited =
          (TextViewExtraBold) ViewBindings.findChildViewById(rootView, id);
      if (txtUnlimited == null) {
        break missingId;
      }

      id = 2131362500;
      TextViewRegular txtWatchAds = (TextViewRegular) ViewBindings.findChildViewById(rootView, id);
      if (txtWatchAds == null) {
        break missingId;
      }

      id = 2131362503;
      // The last required view. It is only checked for presence, and its absence still prevents
      // the binding from being built.
      TextView viewAdContainer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewAdContainer == null) {
        break missingId;
      }

      // drawer appears twice, filling both the rootView and drawer parameters. The trailing
      // arguments must stay aligned with the constructor's positional order.
      return new DrawerLayoutBinding(drawer, containerBinding, drawerAdContainer, kuppyBase,
          kuppyBase2, gift, imgCoin, kuppyPromo, headerBinding, drawer, icon1, icon2, icon3,
          icon4, icon5, icon6, icon7, frameLay, frameLayout, fullScreen, frameLayout2,
          frameLayout3, icon8, icon9, linear, linearLayout4, linearLayout3Binding, txtAds,
          txtAvailableCoins, txtCoin, txtUnlimited, txtWatchAds);
    }
    // Reached only through a break. For example, if container is found but the view with ID
    // 2131361869 is not, id still equals 2131361869 here, and getResourceName turns it into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown on purpose, so a layout missing a required view fails at
    // inflate time instead of yielding null fields later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
