/*
 * Maps layout resource ids and layout tag strings to generated binding classes. getDataBinder
 * takes a layout id and an inflated root view and returns the result of the matching binding
 * class's bind call. getLayoutId turns a tag string into a layout id, and convertBrIdToString
 * turns a numeric binding-variable id back into its name. The methods share no state, and the two
 * switches cover the same 36 layouts, so every non-zero id from getLayoutId is handled by
 * getDataBinder.
 */
package android.databinding;

import android.view.View;

import com.app.jilo.databinding.ActivityHowItWorkBinding;
import com.app.jilo.databinding.ActivityInstallTaskBinding;
import com.app.jilo.databinding.ActivityIntroVideoPlayerBinding;
import com.app.jilo.databinding.ActivityLoginBinding;
import com.app.jilo.databinding.ActivityMainBinding;
import com.app.jilo.databinding.ActivityNotificationBinding;
import com.app.jilo.databinding.ActivityNumberVerificationBinding;
import com.app.jilo.databinding.ActivityReferralUserListBinding;
import com.app.jilo.databinding.ActivityShareViewBinding;
import com.app.jilo.databinding.ActivityVidmaniCheckappBinding;
import com.app.jilo.databinding.ActivityYtViewBinding;
import com.app.jilo.databinding.AdChocolateBinding;
import com.app.jilo.databinding.AppExitDialogBinding;
import com.app.jilo.databinding.FragmentCashoutBinding;
import com.app.jilo.databinding.FragmentCategoryBinding;
import com.app.jilo.databinding.FragmentHomeBinding;
import com.app.jilo.databinding.FragmentInviteBinding;
import com.app.jilo.databinding.FragmentPaymentOptionBinding;
import com.app.jilo.databinding.FragmentSearchBinding;
import com.app.jilo.databinding.FragmentSettingBinding;
import com.app.jilo.databinding.FragmentWalletBinding;
import com.app.jilo.databinding.FragmentWithdrawBinding;
import com.app.jilo.databinding.FragmentWithdrawHistoryBinding;
import com.app.jilo.databinding.FregmentVideoViewBinding;
import com.app.jilo.databinding.LanguageItemBinding;
import com.app.jilo.databinding.NotificationItemBinding;
import com.app.jilo.databinding.PlanActivityBinding;
import com.app.jilo.databinding.ReferralListItemBinding;
import com.app.jilo.databinding.ReferralUserListItemBinding;
import com.app.jilo.databinding.SearchItemBinding;
import com.app.jilo.databinding.SendGiftDialogBinding;
import com.app.jilo.databinding.VideoItemBinding;
import com.app.jilo.databinding.VidmaniDialogInstallTaskBinding;
import com.app.jilo.databinding.WalletItemBinding;
import com.app.jilo.databinding.WithdrawItemBinding;
import com.app.jilo.databinding.WithdrawStatusDialogBinding;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 17;
  public DataBinderMapper() {
  }

  /**
   * Returns the binding for a single root view, or null when layoutId matches no case; the caller
   * must treat null as "this layout has no binding here".
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId){
    ViewDataBinding binding = null;
    // Every case label must be a compile-time constant, and two layouts with the same id would not
    // compile, so each id selects exactly one binding class.
    switch(layoutId) {
      case  com.app.jilo.R.layout.activity_how_it_work :{
          return ActivityHowItWorkBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.activity_install_task :{
          return ActivityInstallTaskBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.activity_intro_video_player :{
          return ActivityIntroVideoPlayerBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.activity_login :{
          return ActivityLoginBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.activity_main :{
          return ActivityMainBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.activity_notification :{
          return ActivityNotificationBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.activity_number_verification :{
          return ActivityNumberVerificationBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.activity_referral_user_list :{
          return ActivityReferralUserListBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.activity_share_view :{
          return ActivityShareViewBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.activity_vidmani_checkapp :{
          return ActivityVidmaniCheckappBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.activity_yt_view :{
          return ActivityYtViewBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.ad_chocolate :{
          return AdChocolateBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.app_exit_dialog :{
          return AppExitDialogBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.fragment_cashout :{
          return FragmentCashoutBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.fragment_category :{
          return FragmentCategoryBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.fragment_home :{
          return FragmentHomeBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.fragment_invite :{
          return FragmentInviteBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.fragment_payment_option :{
          return FragmentPaymentOptionBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.fragment_search :{
          return FragmentSearchBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.fragment_setting :{
          return FragmentSettingBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.fragment_wallet :{
          return FragmentWalletBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.fragment_withdraw :{
          return FragmentWithdrawBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.fragment_withdraw_history :{
          return FragmentWithdrawHistoryBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.fregment_video_view :{
          return FregmentVideoViewBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.language_item :{
          return LanguageItemBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.notification_item :{
          return NotificationItemBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.plan_activity :{
          return PlanActivityBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.referral_list_item :{
          return ReferralListItemBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.referral_user_list_item :{
          return ReferralUserListItemBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.search_item :{
          return SearchItemBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.send_gift_dialog :{
          return SendGiftDialogBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.video_item :{
          return VideoItemBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.vidmani_dialog_install_task :{
          return VidmaniDialogInstallTaskBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.wallet_item :{
          return WalletItemBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.withdraw_item :{
          return WithdrawItemBinding.bind(view, bindingComponent);
      }
      case  com.app.jilo.R.layout.withdraw_status_dialog :{
          return WithdrawStatusDialogBinding.bind(view, bindingComponent);
      }
    }
    // Reached only for an unknown layoutId; binding is still null at this point.
    return binding;
  }

  /**
   * Returns null for every input, including valid layout ids, so layouts whose root is several
   * views have no binding through this mapper.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId){
    return null;
  }

  /**
   * Converts a tag to a layout id by exact, case-sensitive string match; null or unknown tags give
   * 0, which is not a valid resource id.
   */
  int getLayoutId(String tag) {
    // A switch on a null String throws NullPointerException, so this guard has to come before the
    // switch.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_home_0" returns R.layout.fragment_home, but "layout/fragment_home"
    // or "layout/fragment_home_1" falls through to 0. A new layout needs a case here and a case in
    // getDataBinder.
    switch(tag) {
      case "layout/fragment_invite_0":
        return  com.app.jilo.R.layout.fragment_invite;
      case "layout/fragment_category_0":
        return  com.app.jilo.R.layout.fragment_category;
      case "layout/activity_how_it_work_0":
        return  com.app.jilo.R.layout.activity_how_it_work;
      case "layout/activity_intro_video_player_0":
        return  com.app.jilo.R.layout.activity_intro_video_player;
      case "layout/activity_notification_0":
        return  com.app.jilo.R.layout.activity_notification;
      case "layout/fragment_search_0":
        return  com.app.jilo.R.layout.fragment_search;
      case "layout/language_item_0":
        return  com.app.jilo.R.layout.language_item;
      case "layout/ad_chocolate_0":
        return  com.app.jilo.R.layout.ad_chocolate;
      case "layout/fragment_home_0":
        return  com.app.jilo.R.layout.fragment_home;
      case "layout/activity_share_view_0":
        return  com.app.jilo.R.layout.activity_share_view;
      case "layout/referral_list_item_0":
        return  com.app.jilo.R.layout.referral_list_item;
      case "layout/activity_install_task_0":
        return  com.app.jilo.R.layout.activity_install_task;
      case "layout/activity_referral_user_list_0":
        return  com.app.jilo.R.layout.activity_referral_user_list;
      case "layout/fragment_cashout_0":
        return  com.app.jilo.R.layout.fragment_cashout;
      case "layout/fragment_withdraw_0":
        return  com.app.jilo.R.layout.fragment_withdraw;
      case "layout/activity_yt_view_0":
        return  com.app.jilo.R.layout.activity_yt_view;
      case "layout/activity_login_0":
        return  com.app.jilo.R.layout.activity_login;
      case "layout/fragment_payment_option_0":
        return  com.app.jilo.R.layout.fragment_payment_option;
      case "layout/plan_activity_0":
        return  com.app.jilo.R.layout.plan_activity;
      case "layout/fragment_setting_0":
        return  com.app.jilo.R.layout.fragment_setting;
      case "layout/withdraw_status_dialog_0":
        return  com.app.jilo.R.layout.withdraw_status_dialog;
      case "layout/notification_item_0":
        return  com.app.jilo.R.layout.notification_item;
      case "layout/search_item_0":
        return  com.app.jilo.R.layout.search_item;
      case "layout/activity_main_0":
        return  com.app.jilo.R.layout.activity_main;
      case "layout/referral_user_list_item_0":
        return  com.app.jilo.R.layout.referral_user_list_item;
      case "layout/activity_vidmani_checkapp_0":
        return  com.app.jilo.R.layout.activity_vidmani_checkapp;
      case "layout/send_gift_dialog_0":
        return  com.app.jilo.R.layout.send_gift_dialog;
      case "layout/activity_number_verification_0":
        return  com.app.jilo.R.layout.activity_number_verification;
      case "layout/fregment_video_view_0":
        return  com.app.jilo.R.layout.fregment_video_view;
      case "layout/vidmani_dialog_install_task_0":
        return  com.app.jilo.R.layout.vidmani_dialog_install_task;
      case "layout/video_item_0":
        return  com.app.jilo.R.layout.video_item;
      case "layout/withdraw_item_0":
        return  com.app.jilo.R.layout.withdraw_item;
      case "layout/wallet_item_0":
        return  com.app.jilo.R.layout.wallet_item;
      case "layout/app_exit_dialog_0":
        return  com.app.jilo.R.layout.app_exit_dialog;
      case "layout/fragment_withdraw_history_0":
        return  com.app.jilo.R.layout.fragment_withdraw_history;
      case "layout/fragment_wallet_0":
        return  com.app.jilo.R.layout.fragment_wallet;
    }
    return 0;
  }

  /**
   * Looks the id up in InnerBrLookup.sKeys; any id outside the array gives null instead of an
   * ArrayIndexOutOfBoundsException.
   */
  String convertBrIdToString(int id) {
    // With the single key, id 0 returns "_all", while -1 or 1 return null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Static holder whose array index equals the binding-variable id, so sKeys must stay in step
   * with the ids declared in BR.
   */
  static class InnerBrLookup {
    /**
     * Index 0 is "_all", matching BR._all = 0.
     */
    static String[] sKeys = new String[]{
            "_all"};

    /**
     * Private constructor, so the class is used only through its static array.
     */
    private InnerBrLookup() {
    }
  }
}
