/*
 * Drives ThirdFunctions against the BDGameSDK stub, after starting Venus, and checks only what
 * crosses into the game. What Lua would get is read back from the log that the bridge stub writes.
 * Payment outcomes are read from what ThirdFunctions prints to System.out.
 */
package com.melrimex.steamcard.baidu.thirdplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.platformsdk.PayOrderInfo;
import com.melrimex.steamcard.baidu.Venus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ThirdFunctionsTest {

    @Before
    public void startVenus() {
        Robolectric.setupActivity(Venus.class);
    }

    /** What Lua was handed, as "function: value", in order. */
    private static List<String> lua() {
        // Robolectric clears ShadowLog between tests, so this list holds only the current test's
        // calls.
        return ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge").stream().map(log -> log.msg)
                .collect(Collectors.toList());
    }

    /**
     * Swaps System.out for a buffer just for the call and restores it in finally, so a throwing
     * call does not leave output redirected.
     */
    private static String printedBy(Runnable call) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            call.run();
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    public void loginHandsLuaTheTokenAndACancelledLoginNothing() {
        ThirdFunctions.showLogin();
        String token = BDGameSDK.getLoginAccessToken();
        assertNotNull(token);
        assertEquals(List.of("baiduLoginStrCallBack: " + token), lua());

        // -20 is a cancel, and Lua must get nothing for it: the list still holds only the first
        // login.
        BDGameSDK.answerNextLogin(-20);
        ThirdFunctions.showLogin();
        assertEquals(1, lua().size());
    }

    @Test
    public void accountSwitchAndLogOutReachLua() {
        ThirdFunctions.showLogin();
        String first = BDGameSDK.getLoginAccessToken();
        BDGameSDK.fireChangeAccount(0);
        String second = BDGameSDK.getLoginAccessToken();
        assertNotEquals(first, second);
        BDGameSDK.fireChangeAccount(-21);
        // A switch to another account hands Lua the new token, and leaving the account (-21) hands
        // Lua null, both under baiduChangeAccount.
        assertEquals(List.of("baiduLoginStrCallBack: " + first, "baiduChangeAccount: " + second,
                "baiduChangeAccount: null"), lua());
    }

    @Test
    public void onlyAnExpiredSessionReachesLua() {
        ThirdFunctions.showLogin();
        // A non-zero expiry code is ignored; only 0 reaches Lua, as a null under
        // baiduChangeAccount.
        BDGameSDK.fireSessionInvalid(-1);
        assertEquals(1, lua().size());
        BDGameSDK.fireSessionInvalid(0);
        assertEquals("baiduChangeAccount: null", lua().get(1));
    }

    @Test
    public void payIsUnpaidUnlessSetAndSendsTheOrderInCents() {
        // The first argument is a price in whole units, sent as cents: 6 gives 600. The last
        // argument becomes both the order serial and the ext info.
        String unpaid = printedBy(() -> ThirdFunctions.exchangeGoods(6, "60 gems", "p1", "u", "1", "p", "B-42"));
        assertTrue(unpaid, unpaid.contains("百度支付 resultStr:支付失败："));
        PayOrderInfo order = BDGameSDK.getLastOrder();
        assertEquals(600, order.getTotalPriceCent());
        assertEquals("B-42", order.getCooperatorOrderSerial());
        assertEquals("B-42", order.getExtInfo());
        assertEquals("60 gems", order.getProductName());

        // Only the next payment passes, so it must be set just before the call it is meant for.
        BDGameSDK.payNextOrder();
        String paid = printedBy(() -> ThirdFunctions.exchangeGoods(6, "60 gems", "p1", "u", "1", "p", "B-43"));
        assertTrue(paid, paid.contains("百度支付 resultStr:支付成功:"));
    }
}
