/*
 * Drives the personal-center tab. On becoming visible or resuming, it either shows a logged-out
 * state locally or asks MyPresenter to fetch the user, and the presenter answers through
 * setUserInfo. setUserInfo copies the first list entry into SharedPreferences and keeps the bean
 * and houseList in fields. It then calls updateUserInfo, which reads those preferences back to set
 * the IM nickname and the certification badge and labels. Taps routed through onClick require a
 * stored muyetoken, and the stored eamineTenantStatus code decides which certification screen a
 * tap opens.
 */
package com.lornelio.lumbering.module.my;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldevel.lib_base.baseMVP.BaseMVPFragment;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.utils.ToastUtil;
import com.lornelio.lumbering.Contants;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.UI.AccountActivity;
import com.lornelio.lumbering.module.aboutus.AboutUsActivity;
import com.lornelio.lumbering.module.collect.MyCollectActivity;
import com.lornelio.lumbering.module.comment.EvaluateActivity;
import com.lornelio.lumbering.module.feedback.ComplaintsSuggestionsActivity;
import com.lornelio.lumbering.module.identity.AlreadyAuthenticatedActivity;
import com.lornelio.lumbering.module.identity.AuthenticatedActivity;
import com.lornelio.lumbering.module.identity.BackQyIdentityActivity;
import com.lornelio.lumbering.module.identity.QyIdentityActivity;
import com.lornelio.lumbering.module.livestream.goodsselect.LiveGoodsSelectActivity;
import com.lornelio.lumbering.module.my.bean.UserBean;
import com.lornelio.lumbering.module.order.OrderActivity;
import com.lornelio.lumbering.module.setting.SettingActivity;
import com.lornelio.lumbering.utils.LogUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as its own MVP view: createView returns this, so the presenter's getView() delivers
 * fetched data to setUserInfo here.
 */
public class MyFragment extends  BaseMVPFragment<MyContract.IMyView, MyPresenter>
        implements
        MyContract.IMyView, View.OnClickListener {


  private ImageView iv_public_back;
  private TextView tv_public_title;
  /**
   * rl_live is only ever made visible, in updateUserInfo for status "5" with selling type "1";
   * nothing in this class hides it again.
   */
  private RelativeLayout rl_evaluate,rl_order,rl_complaints_suggestions,rl_setting,rl_collect,rl_promote,rl_live;
  /**
   * Bound to id tv_authenticaStatus; it shows the certification badge as a background image chosen
   * per status.
   */
  private ImageView tvAuth;
  private ImageView ivAvator;
  /**
   * Bound to id image_authenticaStatus; it carries the status text, and its taps reach the
   * image_authenticaStatus case in onClick.
   */
  private TextView tv_authenticaStatus;
  private TextView tvUsername;
  /**
   * houseList stays null until the first successful setUserInfo, so extras built before then carry
   * null.
   */
  private String userName,headUrl,houseList,authenticaStatus;
  private LinearLayout ll_qyldentify,ll_username;
  private TextView bt_shop;
  /**
   * Starts as an empty bean so the click handlers never see a null bean before the first response;
   * setUserInfo replaces it.
   */
  private UserBean userBean =new UserBean();
  @Override
  public View initView(LayoutInflater layoutInflater) {
     // Inflated without a parent; MainView is the inherited root view that the base fragment
     // displays.
     MainView = layoutInflater.inflate(R.layout.my_fragment, null);
    iv_public_back = MainView.findViewById(R.id.iv_public_back);
    tv_public_title = MainView.findViewById(R.id.tv_public_title);
    rl_evaluate=MainView.findViewById(R.id.rl_evaluate);
    rl_setting=MainView.findViewById(R.id.rl_setting);
    rl_complaints_suggestions=MainView.findViewById(R.id.rl_complaints_suggestions);
    // Complaints, about-us and promote get their own listeners here, so they skip the login check
    // in onClick and also work when logged out.
    rl_complaints_suggestions.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startActivity(new Intent(getContext(), ComplaintsSuggestionsActivity.class));
      }
    });
    ll_username=MainView.findViewById(R.id.ll_username);
    rl_order=MainView.findViewById(R.id.rl_order);
    rl_collect=MainView.findViewById(R.id.rl_collect);
    rl_promote=MainView.findViewById(R.id.rl_promote);
    rl_live=MainView.findViewById(R.id.rl_live);
    tv_authenticaStatus=MainView.findViewById(R.id.image_authenticaStatus);
    tvAuth=MainView.findViewById(R.id.tv_authenticaStatus);
    bt_shop=MainView.findViewById(R.id.bt_shop);
    tvUsername=MainView.findViewById(R.id.tv_username);
    ivAvator=MainView.findViewById(R.id.iv_avator);
    ll_qyldentify=MainView.findViewById(R.id.ll_qyldentify);
    MainView.findViewById(R.id.rl_aboutus).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startActivity(new Intent(getContext(), AboutUsActivity.class));
      }
    });
    rl_promote.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Hands Contants.PROMOTION_URL to whatever app handles ACTION_VIEW for that URI.
        Uri content_url = Uri.parse(Contants.PROMOTION_URL);
        intent.setData(content_url);
        startActivity(intent);
      }
    });
    return MainView;
  }

  /**
   * 当切换到该页面的时候才加载数据，实现懒加载
   * @param isVisibleToUser
   */
  @Override
  protected void onVisibleChanged(boolean isVisibleToUser) {
    super.onVisibleChanged(isVisibleToUser);
    // Runs the same refresh as onResume, but only when the tab becomes visible; becoming hidden
    // does nothing beyond logging.
    if( isVisibleToUser){
      // An empty token means logged out: the labels are reset locally and no request is made.
      if( TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken")) ) {
        tvUsername.setText("未登录");
        tv_authenticaStatus.setText(" 未认证");
        tvAuth.setBackgroundResource(R.mipmap.certifcation_un);
        ll_qyldentify.setVisibility(View.GONE);
      }else {
        // The presenter returns early on an empty userId, so a token with no stored userId leaves
        // the screen as it was.
        getPresenter().updateUserInfo(SharedPreferencesUtils.getStringData("userId"));
      }
    }
    LogUtils.LOGE("e","onPause");
    LogUtils.LOGE("e","onVisibleChanged");
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // Relies on initView having already bound these views; before that the fields would be null.
    iv_public_back.setVisibility(View.GONE);
    tv_public_title.setText("个人中心");
    // Every view registered below goes through onClick, which checks for login before dispatching.
    rl_evaluate.setOnClickListener(this);
    rl_setting.setOnClickListener(this);
    ll_qyldentify.setOnClickListener(this);
    rl_order.setOnClickListener(this);
    bt_shop.setOnClickListener(this);
    rl_collect.setOnClickListener(this);
    tv_authenticaStatus.setOnClickListener(this);
    tvUsername.setOnClickListener(this);
    ivAvator.setOnClickListener(this);
    tvAuth.setOnClickListener(this);
    rl_live.setOnClickListener(this);
  }

  @Override
  protected MyContract.IMyView createView() {
    return this;
  }

  @Override
  protected MyPresenter createPresenter() {
        return new MyPresenter();
  }

  private void setGone(String tenantstatus){
  }

  @Override
  public void onClick(View v) {
    // Login gate for every view routed here: with no token, a toast is shown and no other action
    // runs.
    if( TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
      ToastUtil.showToastLong("请先登录再继续后续操作");
      // The Timer waits 1500 ms so the toast is seen before the login screen opens. Its task runs
      // on the Timer's own thread, and the fragment may be detached by then, which is why
      // getActivity() is checked for null.
      Timer timer =new Timer();
      timer.schedule(new TimerTask() {
        @Override
        public void run() {
          Context context = getActivity();
          if (context != null) {
              context.startActivity(new Intent(context, AccountActivity.class));
          }
        }
      }, 1500);
      return;
    }
    // Dispatches on the tapped view's id; ids not listed here fall through and do nothing.
    switch (v.getId()) {
      case R.id.image_authenticaStatus:
        authenticaStatus=SharedPreferencesUtils.getStringData("eamineTenantStatus");
        // Status codes map to screens: "0" opens QyIdentityActivity with type 2, "1" does nothing,
        // "2" and "6" open AuthenticatedActivity, "3" reopens the prefilled form, and "5" depends
        // on the selling type. Any other code opens nothing.
        switch (authenticaStatus) {
          case "0":
            startActivity(new Intent(getContext(), QyIdentityActivity.class)
                    .putExtra("type",2));
            break;
          case "1":
            break;
          case "2":
            startActivity(new Intent(getContext(), AuthenticatedActivity.class)
                    .putExtra("houseList",houseList));
            break;
          case "3":
            // Statuses "3" and "5" read the first list entry of userBean, which stays the empty
            // initial bean until setUserInfo succeeds; with a null or empty list the tap does nothing.
            if (userBean.getList() == null || userBean.getList().isEmpty()) break;
            UserBean.ListDTO mingzhong = userBean.getList().get(0);
            // Prefills the resubmission form from the first entry of the last fetched bean.
            Intent intent = new Intent(getContext(), BackQyIdentityActivity.class);
            intent.putExtra("TenantName", mingzhong.getTenantName());
            intent.putExtra("MobilePhone", mingzhong.getMobilePhone());
            intent.putExtra("WxNum", mingzhong.getWxNum());
            intent.putExtra("ReferralCode", mingzhong.getReferralCode());
            intent.putExtra("spinnerStr", mingzhong.getTenantJobType());
            intent.putExtra("TenantFirstName", mingzhong.getTenantFirstName());
            intent.putExtra("tennatProvince", mingzhong.getTennatProvince());
            intent.putExtra("tennatCity", mingzhong.getTennatCity());
            intent.putExtra("tennatArea", mingzhong.getTennatArea());
            intent.putExtra("tennatAddress", mingzhong.getTennatAddress());
            intent.putExtra("BusinessNumUrl", mingzhong.getBusinessNumUrl());
            // Joins the codes in province/area/city order; for example, province "P", area "A" and
            // city "C" give "P/A/C". A null code is concatenated as the text "null".
            intent.putExtra("tennatCode",mingzhong.getTennatProvinceCode()+"/"+mingzhong.getTennatAreaCode()+"/"+mingzhong.getTennatCityCode());
            intent.putExtra("houseList", houseList);
            intent.putExtra("job", mingzhong.getJob());
            intent.putExtra("tenantEmail", mingzhong.getTenantEmail());
            intent.putExtra("legalPersonName", mingzhong.getLegalPersonName());
            intent.putExtra("tenantCode", mingzhong.getTenantCode());
            intent.putExtra("powerOfAttorney", mingzhong.getPowerOfAttorney());
            startActivity(intent);
            break;
          case "5":
            if (userBean.getList() == null || userBean.getList().isEmpty()) break;
            UserBean.ListDTO item = userBean.getList().get(0);
            if (item.getSellingTheType().equals("1")) {// selling type "1" opens nothing here
            } else if (item.getSellingTheType().equals("2")) {
              startActivity(new Intent(getContext(), AlreadyAuthenticatedActivity.class)
                      .putExtra("houseList",houseList));
            }
            break;
          case "6":
            startActivity(new Intent(getContext(), AuthenticatedActivity.class)
                    .putExtra("houseList",houseList));
            break;
        }
        break;
      case R.id.ll_username:
        // Builds the same prefilled BackQyIdentityActivity intent as status "3", except that the
        // job type is passed as its String.valueOf text.
        if (userBean!=null && !userBean.getList().isEmpty()) {
          UserBean.ListDTO listDTO = userBean.getList().get(0);
          Intent intent = new Intent(getContext(), BackQyIdentityActivity.class);
          intent.putExtra("TenantName", listDTO.getTenantName());
          intent.putExtra("MobilePhone", listDTO.getMobilePhone());
          intent.putExtra("WxNum", listDTO.getWxNum());
          intent.putExtra("ReferralCode", listDTO.getReferralCode());
          intent.putExtra("spinnerStr", String.valueOf(listDTO.getTenantJobType()));
          intent.putExtra("TenantFirstName", listDTO.getTenantFirstName());
          intent.putExtra("tennatProvince", listDTO.getTennatProvince());
          intent.putExtra("tennatCity", listDTO.getTennatCity());
          intent.putExtra("tennatArea", listDTO.getTennatArea());
          intent.putExtra("tennatAddress", listDTO.getTennatAddress());
          intent.putExtra("BusinessNumUrl", listDTO.getBusinessNumUrl());
          intent.putExtra("powerOfAttorney", listDTO.getPowerOfAttorney());
          intent.putExtra("job", listDTO.getJob());
          intent.putExtra("tenantEmail", listDTO.getTenantEmail());
          intent.putExtra("legalPersonName", listDTO.getLegalPersonName());
          intent.putExtra("tenantCode", listDTO.getTenantCode());
          intent.putExtra("tennatCode",listDTO.getTennatProvinceCode()+"/"+listDTO.getTennatAreaCode()+"/"+listDTO.getTennatCityCode());
          intent.putExtra("houseList", houseList);
          startActivity(intent);
        }

        break;
      case R.id.rl_evaluate:
        startActivity(new Intent(getContext(), EvaluateActivity.class));
        break;
      case R.id.rl_collect:
        startActivity(new Intent(getContext(), MyCollectActivity.class));
        break;
      case R.id.rl_live:
        // Opens goods selection only for status "5" whose first entry has selling type "1". This
        // is the same condition under which updateUserInfo makes rl_live visible.
        authenticaStatus = SharedPreferencesUtils.getStringData("eamineTenantStatus");
        if (!TextUtils.isEmpty(authenticaStatus)) {
          if (authenticaStatus.equals("5")) {
            UserBean.ListDTO item = userBean.getList().get(0);
            if(item.getSellingTheType().equals("1")){
              startActivity(new Intent(getActivity(),LiveGoodsSelectActivity.class));
            }
          }
        }
        break;
      case R.id.rl_order:
        startActivity(new Intent(getContext(), OrderActivity.class));
        break;
      case R.id.rl_setting:
        startActivity(new Intent(getContext(), SettingActivity.class));
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    LogUtils.LOGE("e","myFragment=onResume");
    // Mirrors onVisibleChanged, so returning from any screen opened here fetches the status again.
    if( TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken")) ) {
      tvUsername.setText("未登录");
      tv_authenticaStatus.setText(" 未认证");
      tvAuth.setBackgroundResource(R.mipmap.certifcation_un);
      ll_qyldentify.setVisibility(View.GONE);
    }else {
      getPresenter().updateUserInfo(SharedPreferencesUtils.getStringData("userId"));
    }
  }

  /**
   * Called only from setUserInfo, after the preferences are saved and userBean is assigned. It
   * therefore reads fresh values, and userBean's list is non-empty.
   */
  private void updateUserInfo() {
    V2TIMUserFullInfo info =new V2TIMUserFullInfo();
    String eamineStatus = SharedPreferencesUtils.getStringData("eamineTenantStatus");
    // Status "0" uses user_name. Otherwise it uses TenantFirstName, joined with tenantName when
    // that is non-empty; for example, "Li" and "Shop" give "Li-Shop".
    info.setNickname(eamineStatus.equals("0")?
            SharedPreferencesUtils.getStringData("user_name") :
            ( TextUtils.isEmpty( SharedPreferencesUtils.getStringData("tenantName")) ?
                    SharedPreferencesUtils.getStringData("TenantFirstName") :
                    SharedPreferencesUtils.getStringData("TenantFirstName") + "-" + SharedPreferencesUtils.getStringData("tenantName") ) );
    // The IM profile update is asynchronous, and its outcome is only logged; the labels below are
    // set without waiting for it.
    V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
      @Override
      public void onError(int i, String s) {
        LogUtils.LOGE("e","onError setSelfInfo");
      }

      @Override
      public void onSuccess() {
        LogUtils.LOGE("e","onSuccess setSelfInfo");
      }
    });

    // A missing token here shows "请登录" and hides the status text and the shop button.
    if( TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken")) ) {
      tvUsername.setText("请登录");
      tv_authenticaStatus.setVisibility(View.GONE);
      bt_shop.setVisibility(View.GONE);
    }else {
      userName = SharedPreferencesUtils.getStringData("user_name");
      headUrl = SharedPreferencesUtils.getStringData("headUrl");
      tvUsername.setText(userName);
      if (!TextUtils.isEmpty(headUrl)) {
        ProjectApplication.getGlide().load(headUrl, ivAvator);
      }
      authenticaStatus=  SharedPreferencesUtils.getStringData("eamineTenantStatus");
      // The shop button is hidden for every status in this branch.
      bt_shop.setVisibility(View.GONE);
      LogUtils.LOGE("e","authenticaStatus="+authenticaStatus);
      // Each case sets only the views it names. For example, "8" leaves ll_qyldentify and tvAuth
      // as an earlier call left them, and the default case handles any code not listed.
      switch (authenticaStatus) {
        case "0":
          ll_qyldentify.setVisibility(View.VISIBLE);
          tv_authenticaStatus.setVisibility(View.VISIBLE);
          tvAuth.setVisibility(View.VISIBLE);
          tv_authenticaStatus.setText("立即认证");
          tvAuth.setBackgroundResource(R.mipmap.certifcation_un);
          break;
        case "1":
          ll_qyldentify.setVisibility(View.GONE);
          tv_authenticaStatus.setVisibility(View.GONE);
          tvAuth.setVisibility(View.VISIBLE);
          tvAuth.setBackgroundResource(R.mipmap.certifcation_review);
          break;
        case "2":
          ll_qyldentify.setVisibility(View.VISIBLE);
          tv_authenticaStatus.setVisibility(View.VISIBLE);
          tvAuth.setVisibility(View.VISIBLE);
          tv_authenticaStatus.setText("入驻商户认证");
          tvAuth.setBackgroundResource(R.mipmap.certfaction_already);
          break;
        case "3":
          ll_qyldentify.setVisibility(View.VISIBLE);
          tv_authenticaStatus.setVisibility(View.VISIBLE);
          tvAuth.setVisibility(View.VISIBLE);
          tv_authenticaStatus.setText("重新认证");
          tvAuth.setBackgroundResource(R.mipmap.certifcation_rejected);
          break;
        case "6":
          ll_qyldentify.setVisibility(View.VISIBLE);
          tv_authenticaStatus.setVisibility(View.VISIBLE);
          tvAuth.setVisibility(View.VISIBLE);
          tv_authenticaStatus.setText("重新认证");
          tvAuth.setBackgroundResource(R.mipmap.certofcaton_business);
          break;
        case "4":
          ll_qyldentify.setVisibility(View.GONE);
          tv_authenticaStatus.setVisibility(View.VISIBLE);
          tvAuth.setVisibility(View.VISIBLE);
          tv_authenticaStatus.setText("商家认证中");
          tvAuth.setBackgroundResource(R.mipmap.merchant_review);
          break;
        case "8":
          tv_authenticaStatus.setVisibility(View.VISIBLE);
          bt_shop.setVisibility(View.GONE);
          break;
        case "5":
          tv_authenticaStatus.setVisibility(View.VISIBLE);
          tvAuth.setVisibility(View.VISIBLE);
          // The list is non-empty here because setUserInfo checks it before calling this method.
          if(userBean.getList().get(0).getSellingTheType().equals("1")){
            rl_live.setVisibility(View.VISIBLE);
            tv_authenticaStatus.setVisibility(View.GONE);
            ll_qyldentify.setVisibility(View.GONE);
          }else {
            tv_authenticaStatus.setText("我的认证信息");
            ll_qyldentify.setVisibility(View.VISIBLE);
          }
          tvAuth.setBackgroundResource(R.mipmap.certification_user);
          break;
        default:
          tv_authenticaStatus.setVisibility(View.VISIBLE);
          tvAuth.setVisibility(View.VISIBLE);
          tv_authenticaStatus.setText("去认证");
          tvAuth.setBackgroundResource(R.mipmap.certifcation_un);
          break;
      }
    }

  }

  @Override
  public void setUserInfo(UserBean t) {
    if (t!=null && !t.getList().isEmpty()) {
      UserBean.ListDTO listDTO = t.getList().get(0);
      // These keys are read back by updateUserInfo and onClick, so they must be written before
      // updateUserInfo runs below.
      SharedPreferencesUtils.saveString("user_name", listDTO.getUserName());
      SharedPreferencesUtils.saveString("userId", listDTO.getUserId());
      SharedPreferencesUtils.saveString("authenticaStatus",""+listDTO.getAuthenticaStatus());
      SharedPreferencesUtils.saveString("headUrl", listDTO.getHeadUrl());
      SharedPreferencesUtils.saveString("tenantId", listDTO.getTenantId());
      // Numeric fields are stored as text through string concatenation; for example, 12 becomes
      // "12".
      SharedPreferencesUtils.saveString("saleCount", ""+listDTO.getSaleCount());
      SharedPreferencesUtils.saveString("orderCount", ""+listDTO.getOrderCount());
      SharedPreferencesUtils.saveString("newStatus", listDTO.getNewStatus());
      SharedPreferencesUtils.saveString("tenantName", listDTO.getTenantName());
      SharedPreferencesUtils.saveString("TenantFirstName", listDTO.getTenantFirstName());
      SharedPreferencesUtils.saveString("tenantLogo",listDTO.getTennatLogoUrl());
      SharedPreferencesUtils.saveString("eamineTenantStatus",listDTO.getEamineTenantStatus());
      SharedPreferencesUtils.saveString("rtcSig",listDTO.getRtcSig());
      SharedPreferencesUtils.saveString("SellingTheType",listDTO.getSellingTheType());
      SharedPreferencesUtils.saveString("ReferralCode",listDTO.getReferralCode());
      // Caches houseList and the whole bean for the click handlers that build the certification
      // intents.
      houseList= listDTO.getHouseList();
      this.userBean = t;
      updateUserInfo();
    }
  }
}
