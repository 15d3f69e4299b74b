/*
 * Wraps the Baidu game SDK for a Cocos2d-x Lua game. It covers initialising the SDK, logging in,
 * paying, and relaying account changes back to Lua. initSDK must run first: it stores the activity
 * in the shared static context and, only when the SDK reports init code 0, registers the
 * account-switch and session-expiry listeners. Login success and account changes reach Lua by
 * calling global functions through Cocos2dxLuaJavaBridge, while payment results are only printed
 * to standard output. ThirdFunctions calls these methods on the game's behalf.
 */
package com.melrimex.steamcard.baidu.thirdplatform;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.melrimex.steamcard.baidu.Venus;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class BaiduFunctions {

    /**
     * Activity handed to initSDK and reused as the SDK's init context; it stays null until initSDK
     * has run.
     */
    public static Venus context;
    public BaiduFunctions() {

    }

    public static void initSDK(Venus _context) {
        context = _context;
        BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
        mBDGameSDKSetting.setAppID(0);
        mBDGameSDKSetting.setAppKey("YOUR_APP_KEY");
        mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
        mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);

        // The two listeners are registered inside this callback, so with any nonzero init code no
        // account-switch or session-expiry events reach Lua.
        BDGameSDK.init(context, mBDGameSDKSetting, new IResponse<Void>() {
            @Override
            public void onResponse(int code, String msg, Void extra) {
                switch (code) {

                    // 注册初始化回调接口
                    case 0:

                        // 监听账号切换
                        setSuspendWindowChangeAccountListener();

                        // 监听登录状态过期回调
                        setSessionInvalidListener();

                        break;
                    default:

                        break;
                }
            }
        });
    }
    public static void showLogin() {
        // Result codes: -20 means cancelled, 0 means success, and anything else is treated as
        // failure; only success notifies Lua.
        BDGameSDK.login(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                String callbackMsg = "";
                switch (resultCode) {
                    case -20: // 取消登录

                        callbackMsg = "取消登录";
                        break;
                    case 0: // 登录成功
                        callbackMsg = "登录成功";
                        // The access token is read only after a successful login and passed as the
                        // single string argument to the Lua global baiduLoginStrCallBack.
                        String loginAccessToken = BDGameSDK.getLoginAccessToken();
                        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("baiduLoginStrCallBack",loginAccessToken);
                        break;
                    default: // 登录失败
                        callbackMsg = "登录失败";
                        break;
                }
                // Cancel and failure end with just this log line, so the Lua side gets no call for
                // them.
                System.out.println("百度Login:" + callbackMsg);
            }
        });
    }


    public static void exchangeGoods(int money, String productName,
                                     String productId, String username, String userid, String pID, String billNO) {


        PayOrderInfo payOrderInfo = new PayOrderInfo();
        payOrderInfo.setCooperatorOrderSerial(billNO);// 订单号
        payOrderInfo.setProductName(productName);
        // money is in whole units and the SDK takes cents, so money 6 becomes a total of 600.
        payOrderInfo.setTotalPriceCent(money * 100);
        payOrderInfo.setRatio(1);

        // The bill number is sent again as the custom field, so the order serial and the ext info
        // carry the same value.
        payOrderInfo.setExtInfo(billNO);//自定义信息

        // The outcome is only logged; nothing is passed to Lua from this callback. Code -32 means
        // the order was submitted with an unknown result. Any unlisted code leaves resultStr
        // empty, so the log shows only the prefix.
        BDGameSDK.pay(payOrderInfo, null, new IResponse<PayOrderInfo>() {

            @Override
            public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
                String resultStr = "";
                switch (resultCode) {
                    case 0:
                        resultStr = "支付成功:" + resultDesc;
                        break;
                    case -30:
                        resultStr = "取消支付";
                        break;
                    case -31:
                        resultStr = "支付失败：" + resultDesc;
                        break;
                    case -32:
                        resultStr = "订单已经提交，支付结果未知";
                        break;
                    default:
                        break;
                }
                System.out.println("百度支付 resultStr:" + resultStr);
            }
        });
    }

    public static void destroySDK(Venus _context){
        BDGameSDK.destroy();
    }

    public static void quitGameSDK(){

    }

    public static void changeAccountSDK(){

    }

    public static void submitExtendData(String roleId,String roleName,int level,String zoneId,String zoneName){

    }

    private static void setSessionInvalidListener() {

        // On code 0 the expired session is reported to Lua as baiduChangeAccount with a null
        // token, the same call the logout path makes; other codes return without notifying.
        BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {

            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                if (resultCode != 0) {
                    return;
                }

                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("baiduChangeAccount",null);
            }
        });
    }


    private static void setSuspendWindowChangeAccountListener() {
        // On code 0 the new access token goes to baiduChangeAccount, and on -21 (leaving the Baidu
        // account) null goes instead. A null argument therefore marks logout or expiry rather than
        // a new login. Other codes do nothing.
        BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {

            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                switch (resultCode) {

                    // 切换成功
                    case 0:

                        String accessToken = BDGameSDK.getLoginAccessToken();
                        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("baiduChangeAccount",accessToken);
                        break;

                    // 退出百度账号
                    case -21:
                        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("baiduChangeAccount",null);
                        break;

                    default:

                        break;
                }
            }
        });
    }
}
