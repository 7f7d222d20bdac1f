/*
 * Ties ChooseLangActivity's banner field to the adView in a view tree. unbind releases it, and a
 * second unbind fails because the target is already cleared.
 */
package altalio.gpscamera;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

/**
 * Binds the language chooser's banner into ChooseLangActivity.mAdView and clears it on unbind.
 */
public class ChooseLangActivity_ViewBinding implements Unbinder {
  private ChooseLangActivity target;

  @UiThread
  public ChooseLangActivity_ViewBinding(ChooseLangActivity target) {
    // The decor view is the default root, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseLangActivity_ViewBinding(ChooseLangActivity target, View source) {
    this.target = target;

    // Throws if adView is missing or is not an AdView.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseLangActivity target = this.target;
    // The target is cleared only once, so this guards a repeat unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdView = null;
  }
}
