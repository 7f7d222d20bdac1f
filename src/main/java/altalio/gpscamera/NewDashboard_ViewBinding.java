/*
 * Keeps NewDashboard's twelve view fields pointing at views found by id in its layout, and clears
 * them on unbind. It follows the same pattern as the circular dashboard binding: build once the
 * layout is set, then unbind exactly once. It looks up different ids, however, and also binds a
 * floating action button.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class NewDashboard_ViewBinding implements Unbinder {
  private NewDashboard target;

  @UiThread
  public NewDashboard_ViewBinding(NewDashboard target) {
    // Uses the decor view as the search root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewDashboard_ViewBinding(NewDashboard target, View source) {
    this.target = target;

    target.btnCaptureGps = Utils.findRequiredViewAsType(source, R.id.gpscameralayoutbtn, "field 'btnCaptureGps'", LinearLayout.class);
    target.btngallary = Utils.findRequiredViewAsType(source, R.id.gallarylayoutbtn, "field 'btngallary'", LinearLayout.class);
    target.btnshareApp = Utils.findRequiredViewAsType(source, R.id.sharelayotbtn, "field 'btnshareApp'", LinearLayout.class);
    target.btnrateusstheApp = Utils.findRequiredViewAsType(source, R.id.rateuslayoutbtn, "field 'btnrateusstheApp'", LinearLayout.class);
    target.btnContactus = Utils.findRequiredViewAsType(source, R.id.contactlayoutbtn, "field 'btnContactus'", LinearLayout.class);
    target.btnAboutus = Utils.findRequiredViewAsType(source, R.id.aboutuslayoutbtn, "field 'btnAboutus'", LinearLayout.class);
    target.btnGetadFreeVersion = Utils.findRequiredViewAsType(source, R.id.adfreelayoutbtn, "field 'btnGetadFreeVersion'", LinearLayout.class);
    target.chooseLanguage = Utils.findRequiredViewAsType(source, R.id.languagelayoutbtn, "field 'chooseLanguage'", LinearLayout.class);
    target.settings = Utils.findRequiredViewAsType(source, R.id.settingslayoutbtn, "field 'settings'", LinearLayout.class);
    target.vendorLogo = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'vendorLogo'", ImageView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    // This is the only FloatingActionButton binding here; if the layout has another view type
    // under this id, the lookup throws.
    target.captureGPSCamera = Utils.findRequiredViewAsType(source, R.id.addFloatingButton, "field 'captureGPSCamera'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewDashboard target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Matches the constructor's assignments one for one; keep the two lists in step.
    target.btnCaptureGps = null;
    target.btngallary = null;
    target.btnshareApp = null;
    target.btnrateusstheApp = null;
    target.btnContactus = null;
    target.btnAboutus = null;
    target.btnGetadFreeVersion = null;
    target.chooseLanguage = null;
    target.settings = null;
    target.vendorLogo = null;
    target.mAdView = null;
    target.captureGPSCamera = null;
  }
}
