// Stand-in for the Baidu game SDK's answer callback (the SDK is a sign-in and billing service, not rebuilt).
package com.baidu.gamesdk;

public interface IResponse<T> {
    void onResponse(int resultCode, String resultDesc, T extraData);
}
