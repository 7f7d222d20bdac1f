/*
 * Keeps the circular dashboard activity's view fields pointing at the views in its layout, and can
 * clear them again. The constructor looks up each id under a source view, checks the view's type
 * and stores it in the matching field on the activity. unbind sets every one of those fields back
 * to null and drops the activity reference. The content view must be set before construction, and
 * unbind may run only once.
 */
package altalio.gpscamera;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class NewCirculerDashboardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses a null here to detect a second
   * call.
   */
  private NewCirculerDashboardActivity target;

  @UiThread
  public NewCirculerDashboardActivity_ViewBinding(NewCirculerDashboardActivity target) {
    // Searches from the window's decor view, so every id below must already be present in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCirculerDashboardActivity_ViewBinding(NewCirculerDashboardActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the given
    // class, and the quoted field name appears in that error. These ids differ from NewDashboard's
    // even where the field names match.
    target.btnCaptureGps = Utils.findRequiredViewAsType(source, R.id.camera, "field 'btnCaptureGps'", LinearLayout.class);
    target.btngallary = Utils.findRequiredViewAsType(source, R.id.gallarybtn, "field 'btngallary'", LinearLayout.class);
    target.btnshareApp = Utils.findRequiredViewAsType(source, R.id.sharebtn, "field 'btnshareApp'", LinearLayout.class);
    target.btnrateusstheApp = Utils.findRequiredViewAsType(source, R.id.rateusbtn, "field 'btnrateusstheApp'", LinearLayout.class);
    target.btnContactus = Utils.findRequiredViewAsType(source, R.id.contactbtn, "field 'btnContactus'", LinearLayout.class);
    target.btnAboutus = Utils.findRequiredViewAsType(source, R.id.aboutusbtn, "field 'btnAboutus'", LinearLayout.class);
    target.btnGetadFreeVersion = Utils.findRequiredViewAsType(source, R.id.adfreebtn, "field 'btnGetadFreeVersion'", LinearLayout.class);
    target.chooseLanguage = Utils.findRequiredViewAsType(source, R.id.languagebtn, "field 'chooseLanguage'", LinearLayout.class);
    target.settings = Utils.findRequiredViewAsType(source, R.id.settingbtn, "field 'settings'", LinearLayout.class);
    target.nearby_linear = Utils.findRequiredViewAsType(source, R.id.nearby_linear, "field 'nearby_linear'", LinearLayout.class);
    target.getdirections_linear = Utils.findRequiredViewAsType(source, R.id.getdirections_linear, "field 'getdirections_linear'", LinearLayout.class);
    target.more_apps_linear = Utils.findRequiredViewAsType(source, R.id.more_apps_linear, "field 'more_apps_linear'", LinearLayout.class);
    target.vendorLogo = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'vendorLogo'", ImageView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears this.target before the fields, so a repeated call throws below instead of touching
    // the activity again.
    NewCirculerDashboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor field for field, so the activity stops holding its views; a field
    // bound above needs a matching line here.
    target.btnCaptureGps = null;
    target.btngallary = null;
    target.btnshareApp = null;
    target.btnrateusstheApp = null;
    target.btnContactus = null;
    target.btnAboutus = null;
    target.btnGetadFreeVersion = null;
    target.chooseLanguage = null;
    target.settings = null;
    target.nearby_linear = null;
    target.getdirections_linear = null;
    target.more_apps_linear = null;
    target.vendorLogo = null;
    target.mAdView = null;
  }
}
