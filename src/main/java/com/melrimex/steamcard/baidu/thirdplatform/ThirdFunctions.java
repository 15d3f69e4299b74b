/*
 * Forwards every platform call from the game to BaiduFunctions with the same arguments, so the
 * game layer uses one facade and the Baidu-specific code stays in one class. Only exchangeGoods
 * adds work of its own, printing the order before handing it on.
 */
package com.melrimex.steamcard.baidu.thirdplatform;

import com.melrimex.steamcard.baidu.Venus;

public class ThirdFunctions {

    public static void initSDK(Venus _context) {
        BaiduFunctions.initSDK(_context);
    }


    public static void showLogin() {
        BaiduFunctions.showLogin();
    }


    public static void exchangeGoods(int money, String productName,
                                     String productId, String username, String userid, String pID, String billNO) {
        // Only money, product name and bill number are logged; the remaining arguments pass
        // straight through.
        System.out.println("money:" + money + " productName:" + productName + " billNO:" + billNO);
        BaiduFunctions.exchangeGoods(money,productName,productId,username,userid,pID,billNO);
    }

    public static void destroySDK(Venus _context){
        BaiduFunctions.destroySDK(_context);
    }

    public static void quitGameSDK(){

        BaiduFunctions.quitGameSDK();
    }


    public static void changeAccountSDK(){

        BaiduFunctions.changeAccountSDK();
    }

    private static void submitExtendData(String roleId,String roleName,int level,String zoneId,String zoneName){
        BaiduFunctions.submitExtendData(roleId,roleName,level,zoneId,zoneName);
    }

}
