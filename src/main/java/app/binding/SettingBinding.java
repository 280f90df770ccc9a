/*
 * Gathers the settings screen's rows and texts into final fields, all set once by the constructor.
 * There are twenty-four references: the root, four rows, the back icon, two account and consent
 * groups, and sixteen texts. Nothing is looked up or checked here.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of activity_setting that the settings screen and its click handlers use.
 */
public final class SettingBinding {
  public final ConstraintLayout root;
  public final ConstraintLayout clyCategorySwitch;
  public final ConstraintLayout clyStartDay;
  public final ConstraintLayout clyTaskOrder;
  public final ConstraintLayout clyUpdate;
  public final ImageView ivBack;
  /**
   * llyAccountSetting and llyGdprSetting are containers, so toggling one shows or hides every row
   * inside it at once.
   */
  public final LinearLayout llyAccountSetting;
  public final LinearLayout llyGdprSetting;
  public final TextView tvAccount;
  public final TextView tvBackUp;
  public final TextView tvCategorySwitch;
  public final TextView tvContact;
  public final TextView tvCurrentVersion;
  public final TextView tvHelp;
  public final TextView tvLicense;
  public final TextView tvLogout;
  public final TextView tvMoreApps;
  public final TextView tvPrivacyPolicy;
  public final TextView tvRestore;
  public final TextView tvReview;
  public final TextView tvStartDay;
  public final TextView tvTaskOrder;
  public final TextView tvTermsOfUse;
  public final TextView tvUnlink;

  /**
   * Sixteen consecutive TextView parameters in alphabetical order by field name. The call must
   * follow that order exactly, because swapping tvLogout and tvUnlink, say, compiles and attaches
   * each action to the other's text.
   */
  public SettingBinding(ConstraintLayout root, ConstraintLayout clyCategorySwitch, ConstraintLayout clyStartDay, ConstraintLayout clyTaskOrder, ConstraintLayout clyUpdate, ImageView ivBack, LinearLayout llyAccountSetting, LinearLayout llyGdprSetting, TextView tvAccount, TextView tvBackUp, TextView tvCategorySwitch, TextView tvContact, TextView tvCurrentVersion, TextView tvHelp, TextView tvLicense, TextView tvLogout, TextView tvMoreApps, TextView tvPrivacyPolicy, TextView tvRestore, TextView tvReview, TextView tvStartDay, TextView tvTaskOrder, TextView tvTermsOfUse, TextView tvUnlink) {
    this.root = root;
    this.clyCategorySwitch = clyCategorySwitch;
    this.clyStartDay = clyStartDay;
    this.clyTaskOrder = clyTaskOrder;
    this.clyUpdate = clyUpdate;
    this.ivBack = ivBack;
    this.llyAccountSetting = llyAccountSetting;
    this.llyGdprSetting = llyGdprSetting;
    this.tvAccount = tvAccount;
    this.tvBackUp = tvBackUp;
    this.tvCategorySwitch = tvCategorySwitch;
    this.tvContact = tvContact;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvHelp = tvHelp;
    this.tvLicense = tvLicense;
    this.tvLogout = tvLogout;
    this.tvMoreApps = tvMoreApps;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRestore = tvRestore;
    this.tvReview = tvReview;
    this.tvStartDay = tvStartDay;
    this.tvTaskOrder = tvTaskOrder;
    this.tvTermsOfUse = tvTermsOfUse;
    this.tvUnlink = tvUnlink;
  }
}
